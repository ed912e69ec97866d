package app.core

import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean

/**
 * Where the use case gets the payment priority ("ocher") list from.
 */
interface OcherListRepositoryPort {
    suspend fun getOcherList(): Outcome<OcherListBean>
}
