/*
 * Implements PayKindUseCase by delegating to the injected SuspendInfoSource on the IO dispatcher
 * and returning its PayKindResult unchanged.
 */
package by.st.bmobile.payment_val.paykindlist_arch

import app.core.PayKindResult
import app.core.PayKindUseCase
import app.core.SuspendInfoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayKindListUseCase(private val rep: SuspendInfoSource): PayKindUseCase {
  override suspend fun getPayKindList(): PayKindResult = withContext(Dispatchers.IO) {
    rep.load()
  }
}
