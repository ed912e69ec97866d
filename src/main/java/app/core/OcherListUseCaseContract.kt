package app.core

import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import by.st.bmobile.payment_val.ocher_arch.OcherListUseCaseProvider

/**
 * Loads the payment priority ("ocher") list; execute and load are the same call.
 */
interface OcherListUseCaseContract : OcherListUseCaseProvider {
    suspend fun getOcherList(): Outcome<OcherListBean>

    suspend fun execute(): Outcome<OcherListBean> = getOcherList()

    override suspend fun load(): Outcome<OcherListBean> = getOcherList()
}
