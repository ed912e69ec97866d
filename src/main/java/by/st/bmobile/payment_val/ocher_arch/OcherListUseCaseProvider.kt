package by.st.bmobile.payment_val.ocher_arch

import app.core.Outcome
import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean

/**
 * What a view asks for the payment priority ("ocher") list; the Koin module binds the use case to
 * it.
 */
interface OcherListUseCaseProvider {
    suspend fun load(): Outcome<OcherListBean>
}
