/*
 * Forwards getOcherList to the injected repository port on the IO dispatcher and returns its
 * Outcome unchanged.
 */
package by.st.bmobile.payment_val.ocher_arch

import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import app.core.AppDispatchers
import app.core.OcherListRepositoryPort
import app.core.OcherListUseCaseContract
import app.core.Outcome
import kotlinx.coroutines.withContext

class OcherListUseCase(private val repo: OcherListRepositoryPort) : OcherListUseCaseContract {
    override suspend fun getOcherList(): Outcome<OcherListBean> =
        withContext(AppDispatchers.ioDispatcher) {
            repo.getOcherList()
        }
}
