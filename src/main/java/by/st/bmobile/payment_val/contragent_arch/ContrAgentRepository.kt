/*
 * Koin module wrapping the container's Manager in a new ManagerWrapper for each ManagerSource
 * request.
 */
package by.st.bmobile.payment_val.contragent_arch

import app.core.Manager
import app.core.ManagerSource
import app.core.ManagerWrapper
import org.koin.dsl.module

val ContrAgentRepositoryModule = module {
    factory<ManagerSource> {
        val item: Manager = get()
        ManagerWrapper(item)
    }
}
