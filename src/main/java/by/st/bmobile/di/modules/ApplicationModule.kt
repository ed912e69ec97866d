/*
 * Collects every Koin module of the app into one list that defines its dependency graph. The first
 * inline module binds core interfaces to their implementations for deals, quotes and saved rates,
 * with a lifetime chosen per binding. The other entries are modules defined elsewhere, grouped by
 * feature. Each get() inside a definition is resolved by type from whatever modules are loaded
 * with it, so these bindings work only when the whole list is loaded together.
 */
package by.st.bmobile.di.modules

import androidx.annotation.Keep
import app.core.AccountDataLoader
import app.core.CurrencyPairSource
import app.core.CurrencyService
import app.core.DealDataSource
import app.core.DealDataSourceImpl
import app.core.DealRepositoryContract
import app.core.EmployeeSelectionViewModel
import app.core.PersonalDataAgreementSource
import app.core.RateSavingCallback
import app.core.RateSavingRepository
import app.core.RateSavingStorage
import app.core.RateSavingStore
import by.st.bmobile.module_analytic.AnalyticByTypeModule
import by.st.bmobile.module_app_version_update.AppUpdateVersionDIModule
import by.st.bmobile.module_conversion.DealUseCase
import by.st.bmobile.module_conversion.data.DealRepository
import by.st.bmobile.module_conversion.domain.usecase.GetRatesAllUseCase
import by.st.bmobile.module_conversion.presentation.fragments.DealViewModel
import by.st.bmobile.module_conversion.presentation.fragments.QuotesViewModel
import by.st.bmobile.module_corpcard.CorpCardModule
import by.st.bmobile.payment_val.contragent_arch.ContrAgentManagerModule as contragentListModule
import by.st.bmobile.payment_val.contragent_arch.ContrAgentRepositoryModule as contragentRepositoryModule
import by.st.bmobile.payment_val.contragent_arch.ContrAgentUseCaseModule as contragentUseCaseModule
import by.st.bmobile.payment_val.createquery_arch.CreateQueryManagerModule as createQueryManagerModule
import by.st.bmobile.payment_val.createquery_arch.CreateQueryRepositoryModule as createQueryRepositoryModule
import by.st.bmobile.payment_val.createquery_arch.CreateQueryUseCaseModule as createQueryUseCaseModule
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorManagerModule as foreignContractorManagerModule
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorRepositoryModule as foreignContractorRepositoryModule
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorViewModelModule as foreignContractorSelectionViewModelModule
import by.st.bmobile.payment_val.foreigncontractor_arch.ForeignContractorUseCaseModule as foreignContractorUseCaseModule
import by.st.bmobile.payment_val.ocher_arch.OcherListManagerModule as ocherListManagerModule
import by.st.bmobile.payment_val.ocher_arch.OcherListRepositoryModule as ocherListRepositoryModule
import by.st.bmobile.payment_val.ocher_arch.OcherListUseCaseModule as ocherListUsecaseModule
import by.st.bmobile.payment_val.paykindlist_arch.PayKindListManagerModule as payKindListModule
import by.st.bmobile.payment_val.paykindlist_arch.PayKindListRepositoryModule as paykindListRepositoryModule
import by.st.bmobile.payment_val.paykindlist_arch.PayKindListUseCaseModule as paykindListUseCaseModule
import by.st.bmobile.payment_val.paykindlist_arch.PayKindListViewModelModule as paykindListViewmodelModule
import by.st.bmobile.payment_val.ValPaymentViewModelModule as valPaymentViewModelModule
import by.st.bmobile.payment_val_nonresident.ValPaymentNonResidentViewModelModule as valPaymentNonResidentViewModelModule
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Keeps this property from being removed or renamed when R8 or ProGuard shrinks the code.
 */
@Keep
val applicationModules = listOf(
        module {

            // Singleton: Koin creates one DealDataSourceImpl for the container and returns that
            // same instance to every consumer of DealDataSource.
            single<DealDataSource> { DealDataSourceImpl() }
            // Also a singleton, so every consumer of PersonalDataAgreementSource shares one
            // AccountDataLoader instance.
            single<PersonalDataAgreementSource> { AccountDataLoader() }
            // Factory: each request builds a new RateSavingStorage. androidApplication() returns
            // the Application registered through androidContext when Koin starts, and fails if
            // none was registered.
            factory<RateSavingStore> { RateSavingStorage(androidApplication()) }
            // A new GetRatesAllUseCase is built on each request, and its two constructor arguments
            // are resolved by type at that moment.
            factory<CurrencyPairSource> { GetRatesAllUseCase(get(), get()) }
            // A new RateSavingRepository is built each time, and its one argument is resolved by
            // type.
            factory<RateSavingCallback> { RateSavingRepository(get()) }
            // The viewModel definition ties each QuotesViewModel to an Android ViewModel store, so
            // it survives configuration changes instead of being rebuilt on every injection.
            viewModel { QuotesViewModel(get(), get()) }

            // A singleton, so all users of DealRepositoryContract share one DealRepository
            // instance.
            single<DealRepositoryContract> { DealRepository(get()) }
            // A new DealUseCase is built for each consumer of CurrencyService.
            factory<CurrencyService> { DealUseCase(get()) }
            // Here the Application is passed as the second constructor argument, between two
            // dependencies resolved by type.
            viewModel { DealViewModel(get(), androidApplication(), get()) }
        },
        createQueryManagerModule,
        createQueryRepositoryModule,
        createQueryUseCaseModule,
        payKindListModule,
        paykindListRepositoryModule,
        paykindListUseCaseModule,
        paykindListViewmodelModule,
        ocherListManagerModule,
        ocherListRepositoryModule,
        ocherListUsecaseModule,
        contragentListModule,
        contragentRepositoryModule,
        contragentUseCaseModule,
        foreignContractorManagerModule,
        foreignContractorRepositoryModule,
        foreignContractorUseCaseModule,
        foreignContractorSelectionViewModelModule,
        AnalyticByTypeModule.analyticModule,
        CorpCardModule.module,

        useCasesModule,
        repositoryModule,
        viewModelModule,

        module {
            // EmployeeSelectionViewModel takes no dependencies. It sits in its own inline module,
            // separate from the bindings above.
            viewModel { EmployeeSelectionViewModel() }
        },
        valPaymentViewModelModule,
        valPaymentNonResidentViewModelModule,
        AppUpdateVersionDIModule().module

)
