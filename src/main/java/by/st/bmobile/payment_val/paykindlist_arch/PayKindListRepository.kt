/*
 * Caches the first successful load from a SuspendLoader in memory; any non-Success result is
 * returned uncached, so the next call loads again.
 */
package by.st.bmobile.payment_val.paykindlist_arch

import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean
import app.core.PayKindResult
import app.core.SuspendInfoSource
import app.core.SuspendLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayKindListRepository(private val manager: SuspendLoader): SuspendInfoSource {
  /**
   * Null until a Success arrives, then never reset, so later calls skip the loader.
   */
  private var cachedBean: PayKindListBean? = null
  // Serves the cached list when present; otherwise loads it and caches a successful result.
  override suspend fun load(): PayKindResult = withContext(Dispatchers.IO) {

    if (cachedBean != null) return@withContext PayKindResult.Success(cachedBean!!)
      else {
        val result = manager.load()
        if (result is PayKindResult.Success) {
          cachedBean = result.value
        }
        result
    }
  }
}
