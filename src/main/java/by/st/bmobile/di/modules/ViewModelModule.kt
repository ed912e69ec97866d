package by.st.bmobile.di.modules

import androidx.annotation.Keep
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.domain.entity.PaymentType
import by.st.bmobile.enumes.documents.QueryTypes
import by.st.bmobile.payment_val_rus_nonresident.MandatoryReportingModel
import by.st.bmobile.payment_val_rus_nonresident.MandatoryReportingViewModel
import by.st.bmobile.payment_val_rus_nonresident.PaymentValRusNonResidentViewModel
import by.st.bmobile.ui.dictionary.BasisOfTaxPaymentDictionaryViewModel
import by.st.bmobile.ui.dictionary.CodeTypeOperationDictionaryViewModel
import by.st.bmobile.ui.dictionary.CountryAnalyticDictionaryViewModel
import by.st.bmobile.ui.dictionary.KvartalDictionaryViewModel
import by.st.bmobile.ui.dictionary.MonthDictionaryViewModel
import by.st.bmobile.ui.dictionary.TaxPeriodTypeNalogDictionaryViewModel
import by.st.bmobile.ui.dictionary.TypeDocumentDictionaryViewModel
import by.st.bmobile.ui.dictionary.iso.CategoryPurposeCodePaymentDictionaryViewModel
import by.st.bmobile.ui.dictionary.iso.CodifierNaznPaymentDictionaryViewModel
import by.st.bmobile.ui.dictionary.iso.TaxPeriodTypeViewModel
import by.st.bmobile.ui.viewModel.PaymentViewModel
import app.core.AccountQueries
import app.core.AnalyticsLoader
import app.core.AnalyticsSource
import app.core.ContractorSource
import app.core.DocumentQueryService
import app.core.ItemSource
import app.core.OcherListUseCaseContract
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Keep
val viewModelModule = module(override = true) {
    // Parameters are positional, so callers must pass type and then simplePayment in this order to
    // parametersOf.
    viewModel { (type: PaymentType, simplePayment: Boolean) ->
        PaymentViewModel(
            ocherListUseCase = get<OcherListUseCaseContract>(),
            analyticsFetch = get<AnalyticsLoader>(),
            paymentType = type,
            simplePayment = simplePayment
        )
    }

    viewModel { (paymentType: PaymentType) ->
        CategoryPurposeCodePaymentDictionaryViewModel(
            analyticsLoader = get<AnalyticsLoader>(),
            paymentType = paymentType
        )
    }

    viewModel {
        // The bound reference fixes the loader instance resolved when the view model is created.
        CodifierNaznPaymentDictionaryViewModel(get<AnalyticsLoader>()::execute)
    }

    viewModel {
        TaxPeriodTypeViewModel(get<AnalyticsLoader>()::execute)
    }

    // Services are resolved once here and captured by the lambdas. Each fetch reuses them rather
    // than looking them up again.
    viewModel { (document: DocumentBean) ->
        val documentQueryService = get<DocumentQueryService>()
        // Resource "18" here and "6089" below must match the codes used by the country and
        // operation-type dictionaries.
        val analyticsSource = get<AnalyticsSource>()
        val ocherListUseCase = get<OcherListUseCaseContract>()
        val itemSource = get<ItemSource>()
        val contractorSource = get<ContractorSource>()
        PaymentValRusNonResidentViewModel(
            document = document,
            fetchDocument = { documentQueryService.fetchDocuments(QueryTypes.VAL_RUS_NON_RESIDENT) },
            fetchAccount = { AccountQueries.getAccountsForUser(this@viewModel.androidContext()) ?: arrayListOf() },
            fetchCurrentAccount = { AccountQueries.getCurrentAccounts(this@viewModel.androidContext()) ?: arrayListOf() },
            fetchCountry = { analyticsSource.loadAnalytics(resource = "18") },
            fetchCodeTypeOperation = {
                analyticsSource.loadAnalytics(resource = "6089")
            },
            fetchOperator = ocherListUseCase::getOcherList,
            fetchCodeIsoValute = itemSource::getList,
            fetchCodeClassifierSpentSourceFunds = contractorSource::getAllList,
        )
    }

    // component1() reads the first injected parameter, so callers must pass at least one. The
    // loader is resolved on every fetch, not at creation.
    viewModel {
        CountryAnalyticDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "18") },
            initial = it.component1()
        )
    }
    viewModel {
        BasisOfTaxPaymentDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "6091") },
            initial = it.component1()
        )
    }
    viewModel {
        TaxPeriodTypeNalogDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "6095") },
            initial = it.component1()
        )
    }
    viewModel {
        MonthDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "920") },
            initial = it.component1()
        )
    }
    viewModel {
        KvartalDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "921") },
            initial = it.component1()
        )
    }

    viewModel {
        CodeTypeOperationDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "6089") },
            initial = it.component1()
        )
    }

    // A null source becomes an empty string. The four resource codes match the dictionary view
    // models above and must change together with them.
    viewModel { (source: String?, data: MandatoryReportingModel) ->
        MandatoryReportingViewModel(
            data = data, source = source ?: "",
            fetchBasisTaxPayment = {
                this@viewModel.get<AnalyticsLoader>().execute(resource = "6091")
            },
            fetchPeriodTypeTaxPayment = {
                this@viewModel.get<AnalyticsLoader>().execute(resource = "6095")
            },
            fetchMonth = {
                this@viewModel.get<AnalyticsLoader>().execute(resource = "920")
            },
            fetchKvartal = {
                this@viewModel.get<AnalyticsLoader>().execute(resource = "921")
            }
        )
    }

    viewModel {
        TypeDocumentDictionaryViewModel(
            fetch = { this@viewModel.get<AnalyticsLoader>().execute(resource = "1000") },
            initial = it.component1()
        )
    }
}
