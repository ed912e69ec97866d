/*
 * Holds the state behind a currency deal screen: the deal list and its load status, the selected
 * deal, the propose and register results, and the buy and sell analytic codes with their
 * validation. getDeals fetches deals with the current filter, publishes them to deals, reselects
 * the previous selection by id and maps the outcome to a status string that StatusObserver turns
 * into listener callbacks. proposeDeal stores its result in proposeResult, and dealRegister reads
 * the deal id from it, so a successful propose must come first. Analytic codes load only when
 * isIsoDealCurrency holds, and the validate methods match typed text against them.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.domain.AnalyticValidationResult
import by.st.bmobile.domain.entity.PaymentIndication
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import app.core.AnalyticItemEntity
import app.core.AnalyticsLoader
import app.core.BaseViewModel
import app.core.CurrencyService
import app.core.DataResult
import app.core.DealListBean as DealList
import app.core.DepositListBean
import app.core.Log2
import app.core.PathSplitter
import app.core.SingleLiveEvent
import app.core.Outcome
import app.core.RegisterBean
import app.core.ResultUtils
import app.core.ResultWrapper
import app.core.StatusListener
import app.core.addTo
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DealViewModel(
    private val dealUseCase: CurrencyService,
    private val apl: Application,
    private val getAnalyticsUseCase: AnalyticsLoader
) : BaseViewModel() {
    /**
     * Starts as the empty status, so an observer attached before any load is told onEmpty.
     */
    private val status: MutableLiveData<String> = run {
        val data = MutableLiveData<String>()
        data.value = STAUS_EMPTY
        data
    }

    /**
     * One shared empty list, published whenever a load starts or fails so that no stale deals stay
     * visible.
     */
    private val dealList = DealList().apply {
        deals = arrayListOf()
    }

    val deals: MutableLiveData<DealList> = MutableLiveData<DealList>().apply { value = dealList }

    private val paymentState: MutableLiveData<PaymentIndication> = MutableLiveData<PaymentIndication>()
    private val buyCodeData: MutableLiveData<AnalyticItemEntity> = MutableLiveData<AnalyticItemEntity>()
    private val sellCodeData: MutableLiveData<AnalyticItemEntity> = MutableLiveData<AnalyticItemEntity>()

    private var buyCodes: List<AnalyticItemEntity> = listOf()
    private var sellCodes: List<AnalyticItemEntity> = listOf()

    private val buyValidation: SingleLiveEvent<AnalyticValidationResult> = SingleLiveEvent<AnalyticValidationResult>()
    private val sellValidation: SingleLiveEvent<AnalyticValidationResult> = SingleLiveEvent<AnalyticValidationResult>()
    private val buyRefresh: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()
    private val sellRefresh: SingleLiveEvent<Unit> = SingleLiveEvent<Unit>()

    val buyRefreshEvents: LiveData<Unit> = buyRefresh
    val sellRefreshEvents: LiveData<Unit> = sellRefresh

    val payment: LiveData<PaymentIndication>
        get() = paymentState
    val buyCode: LiveData<AnalyticItemEntity> = buyCodeData
    val sellCode: LiveData<AnalyticItemEntity> = sellCodeData
    val buyValidationResult: LiveData<AnalyticValidationResult> = buyValidation
    val sellValidationResult: LiveData<AnalyticValidationResult> = sellValidation

    val selectedDeal: MutableLiveData<DealBean?> = run {
        val data = MutableLiveData<DealBean?>()
        data.value = null
        data
    }
    /**
     * Passed to filterDocuments on every getDeals call; findNewDealAfterRegistration resets it to
     * the default.
     */
    var dealFilter = DealFilterBean.createDefaultFilter()

    val proposeResult: MutableLiveData<ResultWrapper?> = run {
        val data = MutableLiveData<ResultWrapper?>()
        data.value = null
        data
    }
    val dealRegisterResult: MutableLiveData<DataResult<RegisterBean>> =
        MutableLiveData<DataResult<RegisterBean>>()
    val depositResult: MutableLiveData<DataResult<DepositListBean?>?> =
        MutableLiveData<DataResult<DepositListBean?>?>()


    fun currencyPairs() = dealUseCase.getCurrencyPairs()

    /**
     * True only when the current user has iso set and a deal is selected whose currCodeBuy is 933;
     * a null user or no selection gives false.
     */
    fun isIsoDealCurrency(): Boolean {
        var result = false
        if (BMobileApp.instance.requireUser()?.iso ?: false) {
            selectedDeal.value?.let { bean ->
                result = (bean.currCodeBuy == 933)
            }
        }
        return result
    }

    /**
     * The two requests run independently and their subscriptions go into disposables. Each refresh
     * event fires in doFinally, on success or error alike, so the UI refreshes even when a load
     * fails, and the earlier code list is then kept.
     */
    fun loadAnalyticRequests() {
        if (isIsoDealCurrency()) {

            getAnalyticsUseCase.loadAnalytics("6991")
                .doFinally { buyRefresh.call() }
                .subscribeBy(
                    onError = { Log2.debug("onError DealViewModel") },
                    onSuccess = { codes ->
                        Log2.debug("onSuccess DealViewModel")
                        buyCodes = codes
                    }
                ).addTo(disposables)

            getAnalyticsUseCase.loadAnalytics("6994")
                .doFinally { sellRefresh.call() }
                .subscribeBy(
                    onError = { Log2.debug("onError DealViewModel") },
                    onSuccess = { codes ->
                        Log2.debug("onSuccess DealViewModel")
                        sellCodes = codes
                    }
                ).addTo(disposables)
        }
    }

    /**
     * Publishes Loading, then either Success with the returned value or NetworkError with the
     * error. It runs on Main because LiveData.value may only be set on the main thread.
     */
    suspend fun proposeDeal(
        currencyPair: ClientCurrencyPairModel,
        isBuy: Boolean,
        cur: Double
    ): Unit =
        withContext(Dispatchers.Main) {
            proposeResult.value = ResultWrapper.Loading()
            val result =
                dealUseCase.updateCurrencyPair(apl, currencyPair, isBuy, cur)
            when (result) {
                is DataResult.DataSuccess -> {
                    proposeResult.value = ResultWrapper.Success(result.value)
                }
                is DataResult.DataError -> {
                    proposeResult.value = ResultWrapper.NetworkError(result.error)
                }
            }
        }

    /**
     * Launches on a fresh MainScope, stores the result in depositResult and then reloads the
     * deals. The job is wrapped in a disposable, so clearing disposables cancels it.
     */
    fun refusedDeal(id: Long) {
        val job = MainScope().launch {
            val result = dealUseCase.loadCurrencyRates(apl, id)
            depositResult.value = result
            getDeals()
        }
        Disposables.fromAction { job.cancel() }.addTo(disposables)
    }

    fun selectDeal(deal: DealBean) = selectedDeal.setValue(deal)

    fun selectPaymentIndication() {
        paymentState.value = PaymentIndication.PAYMENT
    }

    fun observeStatus(life: LifecycleOwner, obj: StatusListener) {
        status.observe(life, StatusObserver(obj))
    }

    /**
     * Empty input emits EMPTY_DATA and returns false. Otherwise buyCodes is scanned in order, and
     * the first entity whose firstSegment equals either the whole input or the input before its
     * first "-", trimmed, wins. For example, "123 - Name" is compared as "123". A match sets
     * buyCode and emits no validation event. No match, including before the codes have loaded,
     * emits INVALID_DICTIONARY_TYPE.
     */
    fun validateBuyCode(inputText: String): Boolean {
        if (inputText.isEmpty()) {
            buyValidation.setValue(AnalyticValidationResult.EMPTY_DATA)
            return false
        }
        var code: AnalyticItemEntity? = null
        // A code matches the whole input or the trimmed part taken at the "-" delimiter
        for (buyCodeEntity in buyCodes) {
            code = when {
                PathSplitter.firstSegment(buyCodeEntity) == inputText -> {
                    buyCodeEntity
                }
                PathSplitter.firstSegment(buyCodeEntity) == inputText.substringBefore("-").trim() -> {
                    buyCodeEntity
                }
                else -> null
            }
            if (code != null) {
                break
            }
        }
        if (code != null) {
            buyCodeData.setValue(code)
            return true
        }
        buyValidation.setValue(AnalyticValidationResult.INVALID_DICTIONARY_TYPE)
        return false
    }

    /**
     * Same matching rules as validateBuyCode, applied to sellCodes; it sets sellCode or emits on
     * sellValidation.
     */
    fun validateSellCode(inputText: String): Boolean {
        if (inputText.isEmpty()) {
            sellValidation.setValue(AnalyticValidationResult.EMPTY_DATA)
            return false
        }
        var code: AnalyticItemEntity? = null
        // A code matches the whole input or the trimmed part taken at the "-" delimiter
        for (buyCodeEntity in sellCodes) {
            code = when {
                PathSplitter.firstSegment(buyCodeEntity) == inputText -> {
                    buyCodeEntity
                }
                PathSplitter.firstSegment(buyCodeEntity) ==
                        inputText.substringBefore("-").trim() -> {
                    buyCodeEntity
                }
                else -> null
            }
            if (code != null) {
                break
            }
        }
        if (code != null) {
            sellCodeData.setValue(code)
            return true
        }
        sellValidation.setValue(AnalyticValidationResult.INVALID_DICTIONARY_TYPE)
        return false
    }

    /**
     * Sets empty or success from whether the list has items. It leaves the status alone while a
     * load is running or after an error, so getDeals keeps control of those two states.
     */
    fun updateStatus(t: List<DealBean>) {
        if (status.value != STATUS_LOAD && status.value != STAUS_ERROR) {
            if (t.isEmpty()) {
                status.value = STAUS_EMPTY
            } else {
                status.value = STAUS_SUCCES
            }
        }
    }

    fun clearCodes() {
        buyCodeData.setValue(null)
        sellCodeData.setValue(null)
    }

    suspend fun dealRegister(): Unit =
        withContext(Dispatchers.Main) {
            proposeResult.value?.let { value ->
                if (value is ResultWrapper.Success) {
                    val id = value.value?.dealId ?: 0
                    val result =
                        dealUseCase.loadDictionary(apl, id)
                    dealRegisterResult.value = result
                }
            }
        }

    /**
     * Replaces the selection with the listed deal that has this id, or with null when none
     * matches.
     */
    fun selectDealById(id: Long) {
        selectedDeal.value = deals.value?.deals?.find { it.fxDealId == id }
    }

    /**
     * Resets the filter to the default and selects a placeholder deal carrying only the id. The
     * reselect step in getDeals then swaps it for the fully loaded deal. Returns that deal, or
     * null if the reloaded list does not contain the id.
     */
    suspend fun findNewDealAfterRegistration(id: Long): DealBean? {
        return withContext(Dispatchers.Main) {
            dealFilter = DealFilterBean.createDefaultFilter()
            val newDeal = DealBean().apply { fxDealId = id }
            selectedDeal.value = newDeal
            getDeals()
            selectedDeal.value
        }
    }

    /**
     * Clears the list and sets loading, then fetches with dealFilter. Any data in the result
     * replaces the list, and the selection is looked up again by id, using 0 when nothing is
     * selected. Failure clears the list again and sets error, while Success and Empty set their
     * own statuses. The raw result is returned to the caller.
     */
    suspend fun getDeals(): Outcome<out DealList?> {
        return withContext(Dispatchers.Main) {
            deals.value = dealList
            status.value = STATUS_LOAD
            val result = dealUseCase.filterDocuments(apl, dealFilter)
            ResultUtils.dataOrNull(result)?.let { deals.value = it }
            selectDealById(selectedDeal.value?.fxDealId ?: 0L)
            when (result) {
                is Outcome.Success -> status.value = STAUS_SUCCES
                is Outcome.Failure -> {
                    deals.value = dealList
                    status.value = STAUS_ERROR
                }
                is Outcome.Empty -> status.value = STAUS_EMPTY
            }
            result
        }
    }

    /**
     * Values held in status and matched by StatusObserver.
     */
    companion object {
        const val STATUS_LOAD = "STATUS_LOAD"
        const val STAUS_EMPTY = "STAUS_EMPTY"
        const val STAUS_ERROR = "STAUS_ERROR"
        const val STAUS_SUCCES = "STAUS_SUCCES"
    }

}
