/*
 * Keeps the first successfully loaded ocher list in memory and serves it on later calls, with the
 * lookup run on the IO dispatcher.
 */
package by.st.bmobile.payment_val.ocher_arch

import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import app.core.AppDispatchers
import app.core.OcherListLoader
import app.core.OcherListRepositoryPort
import app.core.Outcome
import app.core.ResultUtils
import kotlinx.coroutines.withContext

class OcherListRepository(private val manager: OcherListLoader) : OcherListRepositoryPort {
    private var cachedList: OcherListBean? = null

    override suspend fun getOcherList(): Outcome<OcherListBean> =
        withContext(AppDispatchers.ioDispatcher) {
            // Reading the property into a local lets the null check smart-cast it.
            val cached = cachedList
            if (cached != null) return@withContext Outcome.Success(cached)
            val result: Outcome<OcherListBean> = manager.getOcherList()
            // Only successes are cached, so after a failure the next call loads again.
            if (ResultUtils.isSuccess(result)) {
                cachedList = ResultUtils.getData(result)
            }
            result
        }
}
