/*
 * Declares the Koin bindings that build the payment and reference-list view models, each from
 * parameters passed at injection time plus shared services from the container. The list view
 * models receive a lambda that loads analytics for one fixed code, along with a list the caller
 * supplies as the first parameter. Some definitions resolve their services once, when the view
 * model is created, and capture them. Others call get inside each lambda, so the lookup repeats on
 * every call.
 */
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
import app.core.AnalyticsLoader as AnalyticsSource
import app.core.ContractorRepository
import app.core.DocumentQueryService
import app.core.ItemSource
import app.core.OcherListUseCaseContract
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@Keep
val viewModelModule = module(override = true) {
    // The caller must pass parametersOf(type, simplePayment) in this order, since the parameters
    // are destructured by position; simplePayment becomes loadTypeCodes.
    viewModel { (type: PaymentType, simplePayment: Boolean) ->
        PaymentViewModel(
            getOcherListUseCase = get<OcherListUseCaseContract>(),
            getAnalyticsUseCase = get<AnalyticsLoader>(),
            paymentType = type,
            loadTypeCodes = simplePayment
        )
    }

    viewModel { (paymentType: PaymentType) ->
        CategoryPurposeCodePaymentDictionaryViewModel(
            getAnalyticsUseCase = get<AnalyticsLoader>(),
            paymentType = paymentType
        )
    }

    viewModel {
        // The bound reference resolves AnalyticsLoader once, at creation, and hands the view model
        // only its loadAnalytics function.
        CodifierNaznPaymentDictionaryViewModel(get<AnalyticsLoader>()::loadAnalytics)
    }

    viewModel {
        TaxPeriodTypeViewModel(get<AnalyticsLoader>()::loadAnalytics)
    }

    // The services below are resolved once per created view model and captured by the lambdas that
    // follow.
    viewModel { (document: DocumentBean) ->
        val documentQueryService = get<DocumentQueryService>()
        // AnalyticsSource is an import alias of AnalyticsLoader, so this resolves the same binding
        // as the other definitions.
        val analyticsSource = get<AnalyticsSource>()
        val ocherListUseCase = get<OcherListUseCaseContract>()
        val itemSource = get<ItemSource>()
        val contractorSource = get<ContractorRepository>()
        // Both account lambdas call androidContext() each time they run and replace a null result
        // with an empty ArrayList.
        PaymentValRusNonResidentViewModel(
            bean = document,
            getCreateQueryUseCase = { documentQueryService.fetchDocuments(QueryTypes.VAL_RUS_NON_RESIDENT) },
            getAccountListUseCase = { AccountQueries.getAccountsForUser(this@viewModel.androidContext()) ?: arrayListOf() },
            getAccountCurrentForYurUseCase = { AccountQueries.getCurrentAccounts(this@viewModel.androidContext()) ?: arrayListOf() },
            getCountyAnalyticUseCase = { analyticsSource.loadAnalytics(code = "18").toObservable() },
            getTypeOperationAnalyticUseCase = {
                analyticsSource.loadAnalytics(code = "6089").toObservable()
            },
            getOcherListUseCase = ocherListUseCase::getOcherList,
            getListOfBudgetAccountMasksRFUseCase = itemSource::getList,
            getForeignContractorListUseCase = contractorSource::getAllList,
        )
    }

    // it.component1() takes the first injection parameter as the source list, so callers must pass
    // one; the loader is looked up inside the lambda each time it runs.
    viewModel {
        CountryAnalyticDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "18") },
            sourceList = it.component1()
        )
    }
    // This uses the same code as getBasisOfTaxAnalyticUseCase in MandatoryReportingViewModel, so
    // both load the same analytics.
    viewModel {
        BasisOfTaxPaymentDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "6091") },
            originalList = it.component1()
        )
    }
    viewModel {
        TaxPeriodTypeNalogDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "6095") },
            inputList = it.component1()
        )
    }
    // Codes "920" and "921" here and below are also passed by MandatoryReportingViewModel's month
    // and Kvartal lambdas.
    viewModel {
        MonthDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "920") },
            inputList = it.component1()
        )
    }
    viewModel {
        KvartalDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "921") },
            sourceList = it.component1()
        )
    }

    // This uses the same code as getTypeOperationAnalyticUseCase above, but returns the loader's
    // result unconverted.
    viewModel {
        CodeTypeOperationDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "6089") },
            originalList = it.component1()
        )
    }

    // A null source becomes an empty titleName. The four lambdas repeat the codes of the list
    // definitions above, so a code changed there must also change here.
    viewModel { (source: String?, data: MandatoryReportingModel) ->
        MandatoryReportingViewModel(
            model = data, titleName = source ?: "",
            getBasisOfTaxAnalyticUseCase = {
                this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "6091")
            },
            getNalogTypeAnalyticUseCase = {
                this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "6095")
            },
            getMontAnalyticUseCase = {
                this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "920")
            },
            getKvartalAnalyticUseCase = {
                this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "921")
            }
        )
    }

    // This follows the list pattern: a fixed code "1000" and a required first parameter used as
    // inputList.
    viewModel {
        TypeDocumentDictionaryViewModel(
            getAnalyticsUseCase = { this@viewModel.get<AnalyticsLoader>().loadAnalytics(code = "1000") },
            inputList = it.component1()
        )
    }
}
