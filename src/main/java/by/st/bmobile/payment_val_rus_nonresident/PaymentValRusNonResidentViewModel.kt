package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import quavavel.MBAccount

import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentValPaymentRusNonResidentBean
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import by.st.bmobile.utils.LoadingLiveData
import by.st.mbank_utils.exceptions.MBNetworkException

import app.core.AnalyticItemEntity
import app.core.AppDispatchers
import app.core.BaseViewModel
import app.core.ContractorListResult
import app.core.IbanValidator
import app.core.SingleLiveEvent
import app.core.Outcome
import app.core.Response2 as Outcome2
import app.core.ParamDocument
import io.reactivex.schedulers.Schedulers as SchedulerHolder
import app.core.setLiveValue
import app.core.toLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen state for a rouble payment to a non-resident. Each use case fills one LiveData and, where
 * needed, writes defaults or values copied from the optional source document into creator.
 */
class PaymentValRusNonResidentViewModel(
    private val bean: DocumentBean?,
    private val getCreateQueryUseCase: CreateQueryUseCase,
    private val getAccountListUseCase: AccountListUseCase,
    private val getAccountCurrentForYurUseCase: AccountCurrentForYurUseCase,
    private val getCountyAnalyticUseCase: GetBankCountyListUseCase,
    private val getTypeOperationAnalyticUseCase: GetTypesOperationListUseCase,
    private val getOcherListUseCase: OcherListUseCase,
    private val getListOfBudgetAccountMasksRFUseCase: BudgetReceiverMasksUseCase,
    private val getForeignContractorListUseCase: ForeignContractorListCase
) : BaseViewModel() {

    /**
     * Public document builder that the loaders fill with defaults or copied values.
     * updateDocumentIfValid later validates it and turns it into the bean.
     */
    val creator = PaymentValRusNonResidentCreator()

    /**
     * Query parameters from createQuery; a bean is built only once this holds a value.
     */
    private val form = MutableLiveData<ParamDocument>()
    private val formLive = form.toLiveData()

    private val countries: MutableLiveData<List<AnalyticItemEntity>> = MutableLiveData()
    val countriesLive = countries.toLiveData()

    private val foreignContractors = MutableLiveData<ForeignContractorListBean>()
    val foreignContractorsLive = foreignContractors.toLiveData()

    private val operationTypes: MutableLiveData<List<AnalyticItemEntity>> = MutableLiveData()
    val operationTypesLive = operationTypes.toLiveData()

    private val error = MutableLiveData<MBNetworkException>()
    val errorLive = error.toLiveData()

    private val payerAccounts = MutableLiveData<List<MBAccount>>()
    val payerAccountsLive = payerAccounts.toLiveData()

    private val currentAccounts = MutableLiveData<List<MBAccount>>()
    val currentAccountsLive = currentAccounts.toLiveData()

    private val ocherList = MutableLiveData<List<PaymentOcherBean>>()
    val ocherListLive = ocherList.toLiveData()

    /**
     * One-shot event that carries the finished document bean once validation passes.
     */
    private val documentEvent = SingleLiveEvent<DocumentValPaymentRusNonResidentBean>()
    val documentEventLive = documentEvent.toLiveData()

    private val queryLoading = MutableLiveData<Boolean>()
    private val countryLoading = MutableLiveData<Boolean>()
    private val ocherLoading = MutableLiveData<Boolean>()
    private val budgetLoading = MutableLiveData<Boolean>()
    private val operationTypeLoading = MutableLiveData<Boolean>()
    private val foreignContractorLoading = MutableLiveData<Boolean>()
    /**
     * Combines the six loading flags. Payer account loading sets no flag, so it is not reflected
     * here.
     */
    val loading = LoadingLiveData(
        queryLoading,
        countryLoading,
        ocherLoading,
        budgetLoading,
        operationTypeLoading,
        foreignContractorLoading
    ).toLiveData()

    init {
        // Detached context whose handler ignores errors
        val exceptionContext = SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
        // coroutineScope suspends until its child coroutines finish, so copying the source bean
        // happens only after accounts and contractors have had a chance to load.
        viewModelScope.launch {
            coroutineScope {
                launch { createQuery() }
                launch { loadPayerAccList() }
                launch(exceptionContext) { loadCountryAnalytic() }
                launch { loadOcherList() }
                launch { loadingBudgetMasksForRFAccount() }
                launch(exceptionContext) { loadTypeCodeOperationAnalytic() }
                launch { loadForeignContractors() }
            }

            // A failed loader leaves its LiveData null, and orEmpty then passes empty lists to
            // copyDocument instead of failing.
            if (bean != null) {
                val accounts = payerAccounts.value.orEmpty()
                val contractors = foreignContractors.value?.contractors.orEmpty()
                creator.copyDocument(bean, accounts, contractors)
            }
        }
    }

    private fun loadCountryAnalytic() {
        countryLoading.setLiveValue(true)
        // The work runs on the computation scheduler and results are delivered on the main thread.
        // doFinally clears the flag on completion, on error, and on dispose through disposables.
        getCountyAnalyticUseCase()
            .subscribeOn(SchedulerHolder.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { countryLoading.setLiveValue(false) }
            .subscribeBy(onNext = {
                countries.setLiveValue(it)

                bean?.let { b ->
                    creator.copyBankBenNR(b)
                    // Bank country matching needs the freshly loaded country list, so it is copied
                    // here rather than in init.
                    creator.copyBankCountry(b, it)
                }
            }, onError = {
                error.setLiveValue(MBNetworkException.generateNewInstance(Exception(it)))
            }).addTo(disposables)
    }

    private fun loadTypeCodeOperationAnalytic() {
        operationTypeLoading.setLiveValue(true)
        getTypeOperationAnalyticUseCase()
            .subscribeOn(SchedulerHolder.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { operationTypeLoading.setLiveValue(false) }
            .subscribeBy(onNext = {
                operationTypes.setLiveValue(it)

                if (bean == null) {
                    // For a new document, the operation type with code 1 is preselected. If no
                    // item has that code, the field is left unset.
                    it.find { item -> item.code == 1 }?.let { creator.setCodeTypeOperation(it) }
                } else {
                    creator.copyCodeTypeOperation(bean, it)
                }
            }, onError = {
                error.setLiveValue(MBNetworkException.generateNewInstance(Exception(it)))
            }).addTo(disposables)
    }

    /**
     * Unlike the Outcome-based loaders, a failure here comes back as a ready exception and is
     * published as is.
     */
    suspend fun loadForeignContractors() = withContext(AppDispatchers.dispatcherScope) {
        foreignContractorLoading.setLiveValue(true)
        when (val result = getForeignContractorListUseCase()) {
            is ContractorListResult.Success -> foreignContractors.setLiveValue(result.bean)
            is ContractorListResult.Failure -> error.setLiveValue(result.error)
        }
        foreignContractorLoading.setLiveValue(false)
    }

    suspend fun loadOcherList() = withContext(AppDispatchers.dispatcherScope) {
        ocherLoading.setLiveValue(true)
        when (val result = getOcherListUseCase()) {
            is Outcome.Success -> {
                ocherList.setLiveValue(result.value.items)

                if (bean == null) {
                    // For a new document, the payment order entry with code 21 becomes the default
                    // if the list contains it. An edited document copies its own value instead.
                    result.value.items.find { it.code == 21 }?.run(creator::setOchPlatBean)
                } else {
                    creator.copyOchPlat(bean, result.value.items)
                }
            }
            is Outcome.Failure -> error.setLiveValue(result.error)
            is Outcome.Empty -> error.setLiveValue(MBNetworkException.generateNewInstance(Exception("empty List")))
        }
        ocherLoading.setLiveValue(false)
    }

    /**
     * Current accounts are published unfiltered. Payer accounts keep only rouble accounts whose
     * number passes both the IBAN length check and the IBAN validity check.
     */
    suspend fun loadPayerAccList() = withContext(AppDispatchers.dispatcherScope) {
        currentAccounts.setLiveValue(getAccountCurrentForYurUseCase())
        payerAccounts.setLiveValue(
            getAccountListUseCase()
                .filter { acc ->
                    acc.currCode == NbrbRates.RUB.code &&
                        IbanValidator.hasIbanLength(acc.number) &&
                        IbanValidator.isValidIban(acc.number)
                }
        )
        // The payer is preselected only when exactly one account survives the filter. With zero
        // accounts or with several, the user must choose.
        payerAccounts.value?.let { accounts ->
            if (accounts.isNotEmpty() && accounts.size == 1) {
                creator.setPayerAccount(accounts.first())
            }
        }
    }

    /**
     * The masks are not exposed to the view. They only become contractor filters inside creator.
     */
    suspend fun loadingBudgetMasksForRFAccount() = withContext(AppDispatchers.dispatcherScope) {
        budgetLoading.setLiveValue(true)
        when (val result = getListOfBudgetAccountMasksRFUseCase()) {
            is Outcome2.Success -> creator.setContractorFilters(result.data)
            is Outcome2.Failure -> error.setLiveValue(result.exception)
        }
        budgetLoading.setLiveValue(false)
    }

    fun updateDocumentIfValid(isFileValid: Boolean) {
        // Boolean.and is not short-circuit, so every creator check runs even after an earlier one
        // fails. For example, with isFileValid false all eight checks are still evaluated. A
        // missing payment order list is checked as an empty list.
        val isValidDocument = isFileValid
            .and(creator.checkBankCountry())
            .and(creator.checkOchPlat(ocherList.value ?: arrayListOf()))
            .and(creator.checkVO())
            .and(creator.checkMandatoryReporting())
            .and(creator.checkForeign())
            .and(creator.checkCodeTypeOperation())
            .and(creator.checkValueDate())
            .and(creator.checkBenIdNumber())

        if (isValidDocument) {
            // If createQuery has not yet produced parameters, a valid document emits nothing.
            form.value?.let { re ->
                documentEvent.setLiveValue(creator.buildPaymentBean(re))
            }
        }
    }

    /**
     * Runs first in init. Its result is the input that buildPaymentBean needs.
     */
    suspend fun createQuery() = withContext(AppDispatchers.dispatcherScope) {
        queryLoading.setLiveValue(true)
        when (val result = getCreateQueryUseCase()) {
            is Outcome2.Success -> form.setLiveValue(result.data)
            is Outcome2.Failure -> error.setLiveValue(result.exception)
        }
        queryLoading.setLiveValue(false)
    }

    companion object
}
