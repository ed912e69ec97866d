/*
 * Koin module wrapping the resolved ManagerSource in a new RepWrapper whenever
 * ContractAgentUseCases is requested.
 */
package by.st.bmobile.payment_val.contragent_arch

import app.core.ContractAgentUseCases
import app.core.ManagerSource
import app.core.RepWrapper
import org.koin.dsl.module

val ContrAgentUseCaseModule = module {
    factory<ContractAgentUseCases> {
        val item: ManagerSource = get()
        RepWrapper(item)
    }
}
