/*
 * Keeps the state of a payment form's reference fields. It loads several analytics dictionaries by
 * numeric id through AnalyticsLoader, and an ОЧЭР list through OcherListUseCaseContract. It
 * exposes those lists, the user's selections and validation results as LiveData, checks typed
 * input against the cached lists, and copies the selections into a document parameter map. Loading
 * starts in init: when loadTypeCodes is true, the 6975 request runs first, and the 6991 and 6994
 * requests start only after it ends, because their budget-payment defaults read typeCodes. When a
 * source document is given, country, document kind and OchPlat are restored from its paramsInMap
 * as their lists arrive.
 */
package by.st.bmobile.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.domain.AnalyticValidationResult
import by.st.bmobile.domain.MaxLengthForPhysIdNum
import by.st.bmobile.domain.PhysIdNumValidationResult
import by.st.bmobile.domain.entity.PaymentType
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import app.core.AnalyticItemEntity
import app.core.AnalyticsLoader
import app.core.AppDispatchers
import app.core.BaseViewModel
import app.core.BudgetCodeHelper
import app.core.DocTypeCodeHelper
import app.core.Log2
import app.core.SingleLiveEvent
import app.core.OcherListUseCaseContract
import app.core.Outcome
import app.core.PurposeCodeHelper
import app.core.TaxPeriodCodeHelper
import app.core.TextNormalizer
import app.core.addTo
import app.core.filterByPaymentType
import app.core.toLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.regex.Pattern

/**
 * paymentType picks the default ОЧЭР code and decides whether the budget-only defaults and the
 * country rule apply; document, when non-null, seeds restored values from its paramsInMap.
 */
class PaymentViewModel(
    private val getAnalyticsUseCase: AnalyticsLoader,
    private val paymentType: PaymentType,
    private val getOcherListUseCase: OcherListUseCaseContract,
    loadTypeCodes: Boolean,
    initialWithDocument: Boolean = false,
    val document: DocumentBean? = null
) : BaseViewModel() {

    /**
     * Both helpers take the part of contents after the first "/": code 10 with contents "A/B/C"
     * gives "10 - B" and "B"; contents without "/" raise an index error that runCatching turns
     * into null.
     */
    companion object {
        // "10 - SOME_NAME"
        @JvmStatic
        fun formatCodeLabel(item: AnalyticItemEntity): String? = runCatching { "${item.code} - ${item.contents.split("/")[1]}" }.getOrNull()
        // "SOME_NAME"
        fun extractCodeName(item: AnalyticItemEntity): String? = runCatching { item.contents.split("/")[1] }.getOrNull()
    }

    /**
     * Each loading flag is set true before its request and false afterwards; the Rx-based ones
     * reset in doFinally, so error and success both clear them.
     */
    val countryLoading = MutableLiveData<Boolean>()
    val typeDocLoading = MutableLiveData<Boolean>()
    val ochPlatLoading = MutableLiveData<Boolean>()
    private val countryList = MutableLiveData<List<AnalyticItemEntity>>()
    private val ochErrorMessage = MutableLiveData<Int>()
    private val ochPlat = MutableLiveData<String>()
    /**
     * Cached dictionaries start empty and are replaced only on a successful load, so validation
     * and name lookups find nothing until then.
     */
    private var purposeCodes: List<AnalyticItemEntity> = listOf()
    private var paymentCodes: List<AnalyticItemEntity> = listOf()
    private var taxPeriodCodes: List<AnalyticItemEntity> = listOf()
    /**
     * One-shot events for observers; a successful validation posts nothing here, only a failed one
     * does.
     */
    private val codeValidation = SingleLiveEvent<AnalyticValidationResult>()
    private val purposeValidation = SingleLiveEvent<AnalyticValidationResult>()
    /**
     * The refresh events carry no data; each is fired in doFinally after its dictionary request,
     * on success or error, so observers re-read the cached list.
     */
    private val purposeRefresh = SingleLiveEvent<Unit>()
    private val paymentCodeRefresh = SingleLiveEvent<Unit>()
    private val taxPeriodRefresh = SingleLiveEvent<Unit>()

    private var typeCodes: List<AnalyticItemEntity> = listOf()
    private val typeCodesRefresh = SingleLiveEvent<Unit>()
    private val selectedType = MutableLiveData<AnalyticItemEntity>()
    private val selectedPurpose = MutableLiveData<AnalyticItemEntity>()

    val codeValidationLive: LiveData<AnalyticValidationResult> = codeValidation
    val purposeValidationLive: LiveData<AnalyticValidationResult> = purposeValidation
    val purposeRefreshLive: LiveData<Unit> = purposeRefresh
    val paymentCodeRefreshLive: LiveData<Unit> = paymentCodeRefresh
    val taxPeriodRefreshLive: LiveData<Unit> = taxPeriodRefresh
    val typeCodesRefreshLive: LiveData<Unit> = typeCodesRefresh
    val selectedTypeLive: LiveData<AnalyticItemEntity> = selectedType
    val selectedPurposeLive: LiveData<AnalyticItemEntity> = selectedPurpose

    val countryListLive: LiveData<List<AnalyticItemEntity>> = countryList.toLiveData()
    private val ocherList = MutableLiveData<List<PaymentOcherBean>>()
    val ocherListLive: LiveData<List<PaymentOcherBean>> = ocherList.toLiveData()
    private val typeDocList = MutableLiveData<List<AnalyticItemEntity>>()
    val typeDocListLive: LiveData<List<AnalyticItemEntity>> = typeDocList.toLiveData()
    private val error = MutableLiveData<MBNetworkException>()
    val errorLive = error.toLiveData()

    /**
     * Holds the beneficiary country choice and its error on its own, apart from the dictionary
     * state of the outer view model.
     */
    class BeneficiaryCountry {
        private val country = MutableLiveData<AnalyticItemEntity>()
        val countryLive: LiveData<AnalyticItemEntity> = country.toLiveData()
        private val countryError = SingleLiveEvent<Int>()
        val countryErrorLive: LiveData<Int> = countryError.toLiveData()
        // Country code for which a country must be chosen explicitly, except on budget payments.
        private val defaultCountryCode = "999999999"

        // Matches the stored BenCountryCode against each item's code in string form; a missing key
        // or no match leaves the current selection as it is.
        fun restoreCountry(copyDoc: DocumentBean, list: List<AnalyticItemEntity>) {
            val selectedCountryCode = copyDoc.paramsInMap["BenCountryCode"]
            if (selectedCountryCode != null) {
                list.firstOrNull { it.code.toString() == selectedCountryCode }?.let {
                    country.value = it
                }
            }
        }

        // With no country selected the map is left untouched; BenCountryName becomes empty when
        // contents lack a "/".
        fun fillCountry(paramsInMap: MutableMap<String, String>) {
            val value = country.value ?: return
            paramsInMap["BenCountryCode"] = value.code.toString()
            paramsInMap["BenCountryName"] = extractCodeName(value).orEmpty()
        }

        // True only for non-budget payments whose code equals the default code.
        fun isDefaultCountry(countryCode: String?, paymentType: PaymentType): Boolean {
            return paymentType != PaymentType.PAYMENT_BUDG && countryCode == defaultCountryCode
        }

        fun setCountry(item: AnalyticItemEntity?) {
            country.value = item
        }

        // Valid when a country is chosen, the payment is budget, or the code differs from the
        // default; e.g. PAYMENT_FIZ with "999999999" and no country gives false and posts the
        // country error.
        fun validateCountry(beneficiaryCountryCode: String?, paymentType: PaymentType): Boolean {
            val isValid = country.value != null
                    ||paymentType == PaymentType.PAYMENT_BUDG
                    || beneficiaryCountryCode != defaultCountryCode

            if (!isValid) {
                countryError.value = R.string.payment_code_bank_country_error
            }

            return isValid
        }
    }

    val beneficiaryCountry = BeneficiaryCountry()

    val ochPlatLive = ochPlat.toLiveData()
    val ochErrorMessageLive = ochErrorMessage.toLiveData()

    private val selectedCode = MutableLiveData<AnalyticItemEntity>()
    val selectedCodeLive = selectedCode.toLiveData()

    // привязка к физ лицам
    private val physIdNum = MutableLiveData<String>()
    val physIdNumLive = physIdNum.toLiveData()

    private val maxLength = MutableLiveData<MaxLengthForPhysIdNum>()
    val maxLengthLive = maxLength.toLiveData()

    private val physIdNumValidation = SingleLiveEvent<PhysIdNumValidationResult>()
    val physIdNumValidationLive = physIdNumValidation.toLiveData()


    /**
     * Starts every load at construction, so the first observers may see empty lists and loading
     * flags still set.
     */
    init {
        if (loadTypeCodes) {
            // doFinally runs after success or error, so the refresh and the two dependent loads
            // start either way; after a failure typeCodes stays empty and the budget defaults
            // select nothing.
            getAnalyticsUseCase.loadAnalytics("6975")
                .doFinally {
                    typeCodesRefresh.call()
                    getPurposeCodeAnalytic()
                    getPaymentCodeAnalytic()
                }
                .subscribeBy(
                    onError = PaymentViewModelErrorLogger,
                    onSuccess = {
                        Log2.f("onSuccess PaymentViewModel")
                        typeCodes = it
                    }
                )
                .addTo(disposables)

            // The tax period load does not wait for 6975; it runs alongside it.
            getTaxPeriodTypeAnalytic()
        }
        loadCountryAnalytic()
        loadTypeDocAnalytic()
        // The ОЧЭР load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            listOf(
                async { loadOchPlatAnalytic() }
            ).awaitAll()
        }
    }

    // ==== Фабрика ====

    class PaymentViewModelFactory(
        private val getAnalyticsUseCase: AnalyticsLoader,
        private val paymentType: PaymentType,
        private val loadTypeCodes: Boolean,
        private val initialWithDocument: Boolean,
        private val document: DocumentBean?,
        private val ochelUC: OcherListUseCaseContract
    ) : ViewModelProvider.Factory {
        /**
         * The requested class is ignored; the result is always a PaymentViewModel cast to T, with
         * the arguments reordered to fit the constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentViewModel(
                getAnalyticsUseCase, paymentType, ochelUC,
                loadTypeCodes, initialWithDocument, document
            ) as T
    }

    /**
     * Возвращает подпись элемента аналитики 6975 с кодом 7 для ИП, иначе с кодом 6
     *
     */
    fun getDocTypeName(): String? {
        // Returns null when typeCodes is not loaded yet or has no item with the target code.
        val targetCode = if (BMobileApp.instance.requireUser()?.isIp == true) 7 else 6
        return typeCodes.firstOrNull { it.code == targetCode }?.let { DocTypeCodeHelper.nameOf(it) }
    }

    /**
     * Возвращает название элемента аналитики 6993 по коду
     *
     * @param paymentCode код
     */
    fun getPurposeName(paymentCode: String?): String {
        if (paymentCode == null) return ""
        // The lookup goes through taxPeriodCodes, matching TaxPeriodCodeHelper.codeOf; a null code
        // or no match gives "".
        return taxPeriodCodes.firstOrNull { TaxPeriodCodeHelper.codeOf(it) == paymentCode }?.name.orEmpty()
    }

    /**
     * Проверяет, содержит ли код начиная с девятого символа "3014"
     *
     * @param paymentCode код
     */
    fun isSpecialCode(paymentCode: String?): Boolean {
        // Skips the first eight characters: a 12-character code ending in 3014 gives true, exactly
        // eight characters give an empty tail and false, and null gives false; a non-null code
        // shorter than eight characters makes substring throw.
        return paymentCode?.substring(8)?.contains("3014") ?: false
    }

    /**
     * Получает аналитику типа налогового периода
     *
     */
    fun getTaxPeriodTypeAnalytic() {
        // On error taxPeriodCodes keeps its previous value; the refresh event fires either way.
        getAnalyticsUseCase.loadAnalytics("6993")
            .doFinally {
                taxPeriodRefresh.call()
            }
            .subscribeBy(
                onError = TaxPeriodTypeErrorLogger,
                onSuccess = {
                    Log2.f("onSuccess PaymentViewModel")
                    taxPeriodCodes = it
                }
            )
            .addTo(disposables)

    }

    /**
     * Загрузка списка стран
     *
     */
    fun loadCountryAnalytic() {
        // Results are observed on the main thread, which LiveData.value assignments require.
        countryLoading.value = true
        getAnalyticsUseCase.loadAnalytics("18")
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { countryLoading.value = false }
            .subscribeBy(
                onError = { error.value = MBNetworkException.generateNewInstance(Exception(it)) },
                onSuccess = {
                    countryList.value = it
                    document?.let { document -> beneficiaryCountry.restoreCountry(document, it) }
                }
            )
            .addTo(disposables)
    }

    /**
     * Загрузка списка ОК ОЧЭР плательщика и выбор значения по умолчанию для типа платежа
     *
     */
    suspend fun loadOchPlatAnalytic() {
        withContext(AppDispatchers.dispatcherScope) {
            // Set through value, not postValue, inside the dispatcher context.
            ochPlatLoading.value = true
            val result = getOcherListUseCase.execute()
            when (result) {
                is Outcome.Empty -> {
                    error.value = MBNetworkException.generateNewInstance(Exception("empty List"))
                }
                is Outcome.Success -> {
                    // Items whose contents are "61" are dropped from the published list, so
                    // validateOchPlat rejects "61"; the default lookup below still searches the
                    // unfiltered items.
                    ocherList.value = result.value.items.filter {it.contents != "61"}
                    // Default ОЧЭР code by payment type: 21 for YUR, FIZ and TRANSFER, 13 for
                    // budget payments.
                    val ochId = when (paymentType) {
                        PaymentType.PAYMENT_YUR, PaymentType.PAYMENT_FIZ, PaymentType.TRANSFER -> 21
                        PaymentType.PAYMENT_BUDG -> 13
                    }
                    result.value.items.firstOrNull {
                        it.code == ochId
                    }?.let { applyOcherItem(it) }
                    // Posted after the default, so a document value replaces it; postValue
                    // delivers only the last of several pending posts.
                    document?.paramsInMap?.run{ get("OchPlat")?.let { setOchPlat(it) } }//Загрузка из значения ochPlat из документа
                }
                is Outcome.Failure -> {
                    error.value = result.error
                }
            }
            // Reset after any of the three outcomes, but not if execute throws.
            ochPlatLoading.value = false
        }
    }

    /**
     * Загрузка списка типов документов
     *
     */

    fun loadTypeDocAnalytic() {
        typeDocLoading.value = true
        // Without a source document the "03" kind is chosen by default; with one, selectDocKind
        // restores its kind or falls back to "03".
        getAnalyticsUseCase.loadAnalytics("1000")
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                typeDocLoading.value = false
            }
            .subscribeBy(
                onError = { error.value = MBNetworkException.generateNewInstance(Exception(it)) },
                onSuccess = {
                    typeDocList.value = it
                    document?.let { document ->
                        selectDocKind(document, it)
                    }?: run {
                        selectDefaultDocKind()
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Получает аналитику кода платежа
     *
     */
    private fun getPaymentCodeAnalytic() {
        // On success caches the 6994 list in paymentCodes and then picks the budget default into
        // selectedPurpose.
        getAnalyticsUseCase.loadAnalytics("6994")
            .doFinally {
                paymentCodeRefresh.call()
            }
            .subscribeBy(
                onError = PaymentCodeErrorLogger,
                onSuccess = {
                    Log2.f("onSuccess PaymentViewModel")
                    paymentCodes = it
                    selectPurposeCode(paymentType, paymentCodes)
                }
            )
            .addTo(disposables)
    }

    /**
     * Получает аналитику кода назначения платежа
     *
     */
    private fun getPurposeCodeAnalytic() {
        // On success caches the 6991 list in purposeCodes and then picks the budget default into
        // selectedType.
        getAnalyticsUseCase.loadAnalytics("6991")
            .doFinally {
                purposeRefresh.call()
            }
            .subscribeBy(
                onError = PurposeCodeErrorLogger,
                onSuccess = {
                    Log2.f("onSuccess PaymentViewModel")
                    purposeCodes = it
                    selectTypeCode(paymentType, purposeCodes)
                }
            )
            .addTo(disposables)
    }

    /**
     * Budget payments only: formats the typeCodes item with code 1 through BudgetCodeHelper and
     * selects the first entry whose code equals it and that BudgetCodeHelper accepts as valid;
     * with no such item or an empty format, selectedType keeps its value.
     */
    private fun selectTypeCode(paymentType: PaymentType, purposeCodes: List<AnalyticItemEntity>) {
        if (paymentType == PaymentType.PAYMENT_BUDG) {
            val typeCodeParam =
                BudgetCodeHelper.formattedOf(typeCodes.firstOrNull { it.code == 1  })
            if (typeCodeParam.isNullOrEmpty().not()) {
                val typeCode = purposeCodes.firstOrNull { item ->
                    val actualCode = BudgetCodeHelper.codeOf(item)
                    actualCode == typeCodeParam && BudgetCodeHelper.isValid(item)
                }
                if (typeCode != null) {
                    selectedType.value = typeCode
                }
            }
        }
    }

    /**
     * Same scheme as selectTypeCode but with the typeCodes item of code 3, PurposeCodeHelper and
     * no validity check, setting selectedPurpose.
     */
    private fun selectPurposeCode(paymentType: PaymentType, paymentCodes: List<AnalyticItemEntity>) {
        if (paymentType == PaymentType.PAYMENT_BUDG) {
            val typeCodeParam =
                PurposeCodeHelper.formattedOf(typeCodes.firstOrNull { it.code == 3  })
            if (typeCodeParam.isNullOrEmpty().not()) {
                val paymentCode = paymentCodes.firstOrNull { item ->
                    PurposeCodeHelper.codeOf(item) == typeCodeParam
                }
                if (paymentCode != null) {
                    selectedPurpose.value = paymentCode
                }
            }
        }
    }

    /**
     * postValue works from any thread, but the new value shows up only after a main-thread
     * dispatch, so reading ochPlat.value right away may still return the old text.
     */
    fun applyOcherItem(item: PaymentOcherBean) {
        ochPlat.postValue(item.contents)
    }

    fun setOchPlat(text: String) {
        ochPlat.postValue(text)
    }

    fun setPhysIdNum(value: String?) {
        physIdNum.postValue(value)
    }

    /**
     * Leaves the selection unchanged when the list is not loaded or holds no "03" item.
     */
    fun selectDefaultDocKind() {
        typeDocList.value?.firstOrNull { it.contents == "03" }?.let {
            selectedCode.value = it
        }
    }

    fun setSelectedCode(value: AnalyticItemEntity) {
        this.selectedCode.value = value
    }

    /**
     * Kinds 03, 06, 15, 16 and 17 get the 14-character limit; any other kind, or none, gets 35.
     */
    fun updateMaxLength() {
        val newLength = when (selectedCode.value?.contents) {
            "03", "06", "15", "16", "17" -> MaxLengthForPhysIdNum.MAX_LENGTH_FOURTEEN
            else -> MaxLengthForPhysIdNum.MAX_LENGTH_THIRTY_FIVE
        }
        maxLength.value = newLength
    }

    /**
     * Accepts either a bare code or a "code - label" entry: "10 - NAME" is cut at the first "-" to
     * "10 " and trimmed to "10". Only the purpose codes allowed for the payment type are searched.
     */
    fun validateCode(inputText: String): Boolean {
        if (inputText.isEmpty()) {
            codeValidation.value = AnalyticValidationResult.EMPTY_DATA
            return false
        }
        val codes = filterByPaymentType(paymentType, purposeCodes)
        val typeCode = codes
            .firstOrNull { code ->
                BudgetCodeHelper.codeOf(code).let {
                    it == inputText || it == inputText.substringBefore("-").trim()
                }
            }
        return if (typeCode != null) {
            selectedType.value = typeCode
            true
        } else {
            codeValidation.value = AnalyticValidationResult.INVALID_DICTIONARY_TYPE
            false
        }
    }

    /**
     * Same matching as validateCode, but against the whole paymentCodes list with
     * PurposeCodeHelper.
     */
    fun validatePurpose(inputText: String): Boolean {
        if (inputText.isEmpty()) {
            purposeValidation.value = AnalyticValidationResult.EMPTY_DATA
            return false
        }
        val paymentCode = paymentCodes
            .firstOrNull { code ->
                PurposeCodeHelper.codeOf(code).let {
                    it == inputText || it == inputText.substringBefore("-").trim()
                }
            }
        return if (paymentCode != null) {
            selectedPurpose.value = paymentCode
            true
        } else {
            purposeValidation.value = AnalyticValidationResult.INVALID_DICTIONARY_TYPE
            false
        }
    }

    /**
     * Валидация ОЧПлат (ОК ОЧЭР плательщика)
     *
     * @return `true`, если ошибок нет, иначе `false`
     */
    fun validateOchPlat(): Boolean {

        val curValue = this.ochPlat.value

        // A one-character value is padded: "5" becomes "05" before the list lookup.
        if (curValue != null) {
            if (curValue.length == 1) {
                // добавляем '0' в начале однозначного значения
                this.ochPlat.value = "0$curValue"
            }
        }

        // Checks in order: empty first, then absence from the filtered ОЧЭР list, which is also
        // the case while that list is still null.
        val errorId = when {
            this.ochPlat.value.isNullOrEmpty() -> R.string.payment_req_ocher_empty_error
            (ocherList.value?.firstOrNull{it.contents == this.ochPlat.value}) == null -> R.string.payment_req_ocher_invalid_error
            else -> null
        }

        // A null error id clears a shown error; the result is read back from the value just set.
        ochErrorMessage.value = errorId
        return ochErrorMessage.value == null
    }

    /**
     * An empty or unset number posts the empty error and stops before any pattern is tried.
     */
    fun validatePhysIdNum(): Boolean {
        if (physIdNum.value.isNullOrEmpty()) {
            physIdNumValidation.value =
                PhysIdNumValidationResult.EMPTY_ERROR_PERSONAL_NUMBER
            return false
        }
        // Kinds 03 and 15 need 7 digits, a letter, 3 digits, 2 letters and a digit, e.g.
        // "1234567A123BC1"; kinds 06, 16 and 17 take any 14 word characters; otherwise 1 to 35 of
        // uppercase Latin, the listed Cyrillic capitals, digits, "/", "_" and "-".
        val codePattern = when (selectedCode.value?.contents) {
            "03", "15" -> Pattern.compile("\\d{7}[a-zA-Z]\\d{3}[a-zA-Z]{2}\\d")
            "06", "16", "17" -> Pattern.compile("\\w{14}")
            else -> Pattern.compile("[A-ZБГДЁЖЗИЙЛПУФЦЧШЩЪЫЬЭЮЯ0-9/[_-]]{1,35}")
        }
        var isValid = true
        // The whole normalized text must match, not a part of it.
        if (!codePattern.matcher(
                TextNormalizer.normalize(physIdNum.value.toString())
            ).matches()
        ) {
            physIdNumValidation.value =
                PhysIdNumValidationResult.INVALID_PERSONAL_NUMBER_FORMAT
            isValid = false
        }
        return isValid
    }

    fun restorePhysIdNum(copyDoc: DocumentBean) {
        // Sets null when the document has no PhysIdNum entry.
        physIdNum.value = copyDoc.paramsInMap["PhysIdNum"]
    }

    /**
     * Matches the stored PhysDocKindID against contents, the same field fillPhysDocKind writes; a
     * missing key or unknown kind falls back to "03".
     */
    private fun selectDocKind(document: DocumentBean, kindList: List<AnalyticItemEntity>) {
        val selectedCode = document.paramsInMap["PhysDocKindID"]
        if (selectedCode == null) {
            selectDefaultDocKind()
        } else {
            val doc = kindList.firstOrNull { it.contents == selectedCode }
            if (doc != null) {
                this.selectedCode.value = doc
            } else {
                selectDefaultDocKind()
            }
        }
    }

    // ==== Заполнение параметров документа ====

    /**
     * Заполняет поле ОКОЧЭР Платильщика
     *
     * @param paramsInMap параметры
     */
    fun fillOchPlat(paramsInMap: MutableMap<String, String>) {
        // Writes an empty string when no value is set, while fillPhysIdNum and fillPhysDocKind
        // leave their keys out instead.
        paramsInMap["OchPlat"] = this.ochPlat.value ?: ""
    }

    fun fillPhysIdNum(paramsInMap: MutableMap<String, String>) {
        physIdNum.value?.let { paramsInMap["PhysIdNum"] = it }
    }

    /**
     * Заполняет поле тип документа
     *
     * @param paramsInMap параметры
     */
    fun fillPhysDocKind(paramsInMap: MutableMap<String, String>) {
        // Stores the item's contents, not its code, so selectDocKind can find it again.
        selectedCode.value?.let { code -> paramsInMap["PhysDocKindID"] = code.contents }
    }

}
