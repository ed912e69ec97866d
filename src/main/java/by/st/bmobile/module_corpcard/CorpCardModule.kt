/*
 * Registers the corporate card view models and data sources with Koin. Callers supply a contract
 * id or a CorpContract as a parameter when resolving the matching view model. Each view model gets
 * a method reference from a freshly built repository: getAccount for contracts, loadRates for
 * contract info. Rates come from a RatesSource that wraps a new StatementLoader2's loadStatement.
 */
package by.st.bmobile.module_corpcard

import by.st.bmobile.BMobileApp
import by.st.bmobile.module_corpcard.data.CorpCardDescRepositoryImpl
import by.st.bmobile.module_corpcard.data.CorpCardRepositoryImpl
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpCardContractViewModel
import by.st.bmobile.module_corpcard.ui.viewmodels.CorpContractInfoViewModel
import app.core.AccountRepository
import app.core.CorpCardsRepository
import app.core.CorpContract
import app.core.CorpFilterViewModel
import app.core.RatesSource
import app.core.StatementLoader2
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object CorpCardModule {
    val module = module {
        // The contractId is destructured from the parameters passed at injection time.
        viewModel { (contractId: Int) -> CorpCardContractViewModel(get<AccountRepository>()::getAccount, contractId) }
        factory<AccountRepository> {
            val application = androidApplication()
            // The lambda reads BMobileApp.instance only when a request runs, so a null instance
            // throws then, not at construction.
            CorpCardRepositoryImpl(
                { request -> requireNotNull(BMobileApp.instance).dependencies.execute(request) },
                application
            )
        }
        viewModel { (contract: CorpContract) -> CorpContractInfoViewModel(contract, get<RatesSource>()::loadRates) }
        viewModel { CorpFilterViewModel() }
        factory<StatementLoader2> {
            // Each requireNotNull throws IllegalArgumentException during resolution if its value
            // is null.
            val app = requireNotNull(BMobileApp.instance)
            val user = requireNotNull(app.requireUser())
            val dependencies = requireNotNull(app.dependencies)
            CorpCardsRepository(androidApplication(), user, dependencies)
        }
        // Building this resolves a fresh StatementLoader2, so any RatesSource lookup also fails
        // unless the app instance, user and dependencies are present.
        factory<RatesSource> { CorpCardDescRepositoryImpl(get<StatementLoader2>()::loadStatement) }
    }
}
