/*
 * Drives a form that edits a six-part reporting code and rebuilds it as a MandatoryReportingModel.
 * On creation it starts four list requests and applies the optional incoming model. The list
 * callbacks arrive later on the main thread and pick default or model-derived selections from the
 * loaded lists. Choosing a basis or period recomputes which period input is visible and which date
 * fields count. buildModel reads that state back, using the visibility flags to choose the period
 * segment's format, and publishModel emits the result as a one-shot event.
 */
package by.st.bmobile.payment_val_rus_nonresident

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.bmobile.domain.entity.TaxablePeriod
import by.st.bmobile.domain.entity.YearsTaxType
import by.st.bmobile.utils.LoadingLiveData
import by.st.mbank_utils.exceptions.MBNetworkException
import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.ListBottomSheet
import app.core.SingleLiveEvent
import app.core.addTo
import app.core.assign
import app.core.readOnly
import app.core.update
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.util.Calendar

/**
 * model is null when there is nothing to prefill; then only the list defaults and the initial
 * field values apply. Each use-case lambda is called once from init, and again whenever its load
 * method is called, and supplies one picker list.
 */
class MandatoryReportingViewModel(
    private val model: MandatoryReportingModel?,
    val titleName: String,
    private val getBasisOfTaxAnalyticUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val getNalogTypeAnalyticUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val getMontAnalyticUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val getKvartalAnalyticUseCase: () -> Single<List<AnalyticItemEntity>>
) : BaseViewModel() {

    /**
     * All three defaults are "0". A "0" segment in the incoming model is skipped, and an empty
     * field is written out as "0".
     */
    companion object {
        private const val PRIMARY_CODE_DEF_VALUE = "0"
        private const val SECONDARY_CODE_DEF_VALUE = "0"
        private const val PERIOD_DEFAULT_VALUE = "0"
    }

    /**
     * Set by any of the four loaders on failure, which wraps the throwable in an Exception before
     * converting it; only the latest error is held.
     */
    private val errorData = MutableLiveData<MBNetworkException>()
    val errorLive: LiveData<MBNetworkException> = errorData.readOnly()

    private val modelSubject = SingleLiveEvent<MandatoryReportingModel>()
    val modelLive: LiveData<MandatoryReportingModel> = modelSubject.readOnly()

    private val basisLoading = MutableLiveData<Boolean>()
    private val nalogTypeLoading = MutableLiveData<Boolean>()
    private val monthLoading = MutableLiveData<Boolean>()
    private val quarterLoading = MutableLiveData<Boolean>()

    /**
     * Combined from the four per-request flags. Each flag is true from the moment its request
     * starts until doFinally runs on success, error or disposal.
     */
    val loading: LiveData<Boolean> = LoadingLiveData(
        basisLoading,
        nalogTypeLoading,
        monthLoading,
        quarterLoading
    ).readOnly()

    private val basisList = MutableLiveData<List<AnalyticItemEntity>>()
    val basisListLive: LiveData<List<AnalyticItemEntity>> = basisList.readOnly()

    private val nalogTypeList = MutableLiveData<List<AnalyticItemEntity>>()
    val nalogTypeListLive: LiveData<List<AnalyticItemEntity>> = nalogTypeList.readOnly()

    private val primaryCode = MutableLiveData<String>()
    val primaryCodeLive: LiveData<String> = primaryCode.readOnly()

    private val secondaryCode = MutableLiveData<String>()
    val secondaryCodeLive: LiveData<String> = secondaryCode.readOnly()

    private val selectedBasis = MutableLiveData<AnalyticItemEntity>()
    val selectedBasisLive: LiveData<AnalyticItemEntity> = selectedBasis.readOnly()

    private val selectedPeriod = MutableLiveData<AnalyticItemEntity>()
    val selectedPeriodLive: LiveData<AnalyticItemEntity> = selectedPeriod.readOnly()

    /**
     * Starts true, so before any basis is chosen buildPeriodCode already produces the dotted
     * period form; setSelectedBasis recomputes it.
     */
    private val isTpZd = MutableLiveData(true)
    val isTpZdLive: LiveData<Boolean> = isTpZd.readOnly()

    private val tpZdCodes = listOf(TaxablePeriod.Basis.TP.code, TaxablePeriod.Basis.ZD.code)

    /**
     * Runs the same membership test as isTpZd against an identical code list but starts false, so
     * the two flags differ only until the first basis selection.
     */
    private val isTpZdAlt = MutableLiveData(false)
    val isTpZdAltLive: LiveData<Boolean> = isTpZdAlt.readOnly()

    private val tpZdCodesAlt = listOf(TaxablePeriod.Basis.TP.code, TaxablePeriod.Basis.ZD.code)

    private val isPeriodOneShown = MutableLiveData<Boolean>()
    val isPeriodOneShownLive: LiveData<Boolean> = isPeriodOneShown.readOnly()

    private val isPeriodTwoShown = MutableLiveData<Boolean>()
    val isPeriodTwoShownLive: LiveData<Boolean> = isPeriodTwoShown.readOnly()

    private val isPeriodThreeShown = MutableLiveData<Boolean>()
    val isPeriodThreeShownLive: LiveData<Boolean> = isPeriodThreeShown.readOnly()

    /**
     * Changed only in the PL/GD branch of updateSelectionVisibility: PL shows the years-type
     * picker and GD hides it.
     */
    private val isYearsPeriodShown = MutableLiveData(true)
    val isYearsPeriodShownLive: LiveData<Boolean> = isYearsPeriodShown.readOnly()

    private val isPeriodFourShown = MutableLiveData<Boolean>()
    val isPeriodFourShownLive: LiveData<Boolean> = isPeriodFourShown.readOnly()

    private val monthList = MutableLiveData<List<AnalyticItemEntity>>()
    val monthListLive: LiveData<List<AnalyticItemEntity>> = monthList.readOnly()

    private val selectedMonth = MutableLiveData<AnalyticItemEntity>()
    val selectedMonthLive: LiveData<AnalyticItemEntity> = selectedMonth.readOnly()

    private val quarterList = MutableLiveData<List<AnalyticItemEntity>>()
    val quarterListLive: LiveData<List<AnalyticItemEntity>> = quarterList.readOnly()

    private val selectedQuarter = MutableLiveData<AnalyticItemEntity>()
    val selectedQuarterLive: LiveData<AnalyticItemEntity> = selectedQuarter.readOnly()

    /**
     * Starts at FIRST. GD forces ALL, PL swaps ALL back to FIRST, and the picker never offers ALL.
     */
    private val selectedYearsType = MutableLiveData(YearsTaxType.FIRST)
    val selectedYearsTypeLive: LiveData<YearsTaxType> = selectedYearsType.readOnly()

    private val dateText = MutableLiveData<String>()
    val dateTextLive: LiveData<String> = dateText.readOnly()

    /**
     * Captured once at construction, so the default year and the picker range stay fixed if the
     * calendar year changes while the view model lives.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val selectedYear = MutableLiveData(currentYear)
    val selectedYearLive: LiveData<Int> = selectedYear.readOnly()

    /**
     * Null until the first basis selection, and buildFirstDateText treats null as false.
     */
    private val hasFirstDate = MutableLiveData<Boolean>()
    val hasFirstDateLive: LiveData<Boolean> = hasFirstDate.readOnly()

    /**
     * Bases with these codes turn the first date off; oarCodesAlt holds the same three codes for
     * the second date.
     */
    private val oarCodes = listOf(
        TaxablePeriod.Basis.O.code,
        TaxablePeriod.Basis.AP.code,
        TaxablePeriod.Basis.AR.code
    )

    private val firstDateText = MutableLiveData<String>()
    val firstDateTextLive: LiveData<String> = firstDateText.readOnly()

    private val hasSecondDate = MutableLiveData<Boolean>()
    val hasSecondDateLive: LiveData<Boolean> = hasSecondDate.readOnly()

    private val oarCodesAlt = listOf(
        TaxablePeriod.Basis.O.code,
        TaxablePeriod.Basis.AP.code,
        TaxablePeriod.Basis.AR.code
    )

    private val secondDateText = MutableLiveData<String>()
    val secondDateTextLive: LiveData<String> = secondDateText.readOnly()

    /**
     * Each load subscribes on the computation scheduler and observes on the main thread, so no
     * callback runs inside init. applyInitialModel therefore sets the codes, years type, year and
     * dates first. List-based selections follow as each response arrives, in any order.
     */
    init {
        loadBasisOfTaxAnalytic()
        loadNalogTypeAnalytic()
        loadMonthAnalytic()
        loadKvartalAnalytic()
        applyInitialModel()
    }

    /**
     * Selects the item whose measure is "0" as the default, then overrides it with the item
     * matching model.segment3 when one exists. setSelectedBasis ignores the current item, so an
     * equal default and override run the update chain once.
     */
    fun loadBasisOfTaxAnalytic() {
        basisLoading assign true
        getBasisOfTaxAnalyticUseCase()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { basisLoading assign false }
            .subscribeBy(onSuccess = { list ->
                basisList assign list
                list.firstOrNull { it.measure == "0" }?.also { setSelectedBasis(it) }
                model?.segment3
                    ?.let { segment3 -> list.firstOrNull { it.measure == segment3 } }
                    ?.also { setSelectedBasis(it) }
            }, onError = {
                errorData assign MBNetworkException.generateNewInstance(Exception(it))
            })
            .addTo(disposables)
    }

    /**
     * The model's period is read only when its basis (segment3) is TP or ZD; otherwise the "0"
     * item stays selected.
     */
    fun loadNalogTypeAnalytic() {
        nalogTypeLoading assign true
        getNalogTypeAnalyticUseCase()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { nalogTypeLoading assign false }
            .subscribeBy(onSuccess = { list ->
                nalogTypeList assign list
                list.firstOrNull { it.measure == "0" }?.also { setSelectedPeriod(it) }
                if (tpZdCodes.contains(model?.segment3)) {
                    // Takes the part before the first dot, so segment4 "A.03.<year>" selects the
                    // item whose measure is "A". A segment4 without dots is used whole.
                    model?.segment4?.split(".")?.getOrNull(0)?.let { segment4 ->
                        list.firstOrNull { it.measure == segment4 }?.also { setSelectedPeriod(it) }
                    }
                }
            }, onError = {
                errorData assign MBNetworkException.generateNewInstance(Exception(it))
            })
            .addTo(disposables)
    }

    /**
     * Defaults to the item with code 1, then, for a TP or ZD basis, to the item whose code equals
     * the middle part of segment4 read as an integer.
     */
    fun loadMonthAnalytic() {
        monthLoading assign true
        getMontAnalyticUseCase()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { monthLoading assign false }
            .subscribeBy(onSuccess = { list ->
                monthList assign list
                list.firstOrNull { it.code == 1 }?.also { setSelectedMonth(it) }
                if (tpZdCodes.contains(model?.segment3)) {
                    // "A.03.<year>" gives "03", which parses to 3. A missing or non-numeric middle
                    // part leaves the code-1 default.
                    model?.segment4?.split(".")?.getOrNull(1)?.toIntOrNull()
                        ?.let { segment4 ->
                            list.firstOrNull { it.code == segment4 }?.also { setSelectedMonth(it) }
                        }
                }
            }, onError = {
                errorData assign MBNetworkException.generateNewInstance(Exception(it))
            })
            .addTo(disposables)
    }

    /**
     * Uses the same selection rule as the month list and reads the same middle part. For
     * "A.03.<year>", month 3 and quarter 3 are both selected if present, and buildPeriodCode later
     * uses only the one whose flag is shown.
     */
    fun loadKvartalAnalytic() {
        quarterLoading assign true
        getKvartalAnalyticUseCase()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                quarterLoading assign false
            }
            .subscribeBy(onSuccess = { list ->
                quarterList assign list
                list.firstOrNull { it.code == 1 }?.also { setSelectedQuarter(it) }
                if (tpZdCodes.contains(model?.segment3)) {
                    model?.segment4?.split(".")?.getOrNull(1)?.toIntOrNull()
                        ?.let { segment4 ->
                            list.firstOrNull { it.code == segment4 }?.also {
                                setSelectedQuarter(
                                    it
                                )
                            }
                        }
                }
            }, onError = {
                errorData assign MBNetworkException.generateNewInstance(Exception(it))
            })
            .addTo(disposables)
    }

    /**
     * Runs before any list arrives, so it sets only values that need no list: the two codes, years
     * type and year, period date and both date texts. A "0" code segment leaves its field unset.
     */
    fun applyInitialModel() {
        model?.apply {
            if (segment1 != PRIMARY_CODE_DEF_VALUE) primaryCode assign segment1
            if (segment2 != SECONDARY_CODE_DEF_VALUE) secondaryCode assign segment2
            // For a TP or ZD basis, the middle part of segment4 is matched against YearsTaxType
            // codes whatever the period type. Any other basis takes a 10-character segment4 as the
            // period date instead.
            if (tpZdCodes.contains(segment3)) {
                YearsTaxType.values()
                    .firstOrNull { it.code == segment4.split(".").getOrNull(1)?.toIntOrNull() }
                    ?.also { type ->
                        setSelectedYearsType(type)
                    }
                // "A.03.<year>" yields its last part. A missing or non-numeric last part falls
                // back to currentYear.
                val year = segment4.split(".").getOrNull(2)?.toIntOrNull()
                selectedYear assign (year ?: currentYear)
            } else if (segment4.length == 10) {
                //segment4 is date
                setDateText(segment4)
            }
            // segment5 is checked only against "0", while segment6 is taken only at exactly 10
            // characters, the same length rule setSecondDateText enforces.
            if (segment5 != PRIMARY_CODE_DEF_VALUE) firstDateText assign segment5
            if (segment6.length == 10) secondDateText assign segment6
        }
    }

    /**
     * Emits only when call is true; false does nothing.
     */
    fun publishModel(call: Boolean) {
        if (call) {
            modelSubject assign buildModel()
        }
    }

    /**
     * Segments go in this order: primary code, secondary code, basis measure, period code, first
     * date, second date. Every builder except buildPeriodCode falls back to "0" when its input is
     * missing.
     */
    fun buildModel() = MandatoryReportingModel(
        buildPrimaryCode(),
        buildSecondaryCode(),
        currentBasisCode(),
        buildPeriodCode(),
        buildFirstDateText(),
        buildSecondDateText()
    )

    /**
     * Null or empty text becomes "0"; any other text passes through unchanged.
     */
    fun buildPrimaryCode() = if (primaryCode.value.isNullOrEmpty())
        PRIMARY_CODE_DEF_VALUE
    else
        primaryCode.value ?: ""

    fun buildSecondaryCode() = if (secondaryCode.value.isNullOrEmpty())
        SECONDARY_CODE_DEF_VALUE
    else
        secondaryCode.value ?: ""

    fun currentBasisCode() = selectedBasis.value?.measure ?: "0"

    /**
     * Returns the text only when the basis allows a first date and the text is non-empty. A null
     * hasFirstDate, meaning no basis chosen yet, gives "0".
     */
    fun buildFirstDateText() = if (hasFirstDate.value == true && !firstDateText.value.isNullOrEmpty()) firstDateText.value ?: "" else "0"

    /**
     * Uses the same rule, gated by hasSecondDate.
     */
    fun buildSecondDateText() = if (hasSecondDate.value == true && !secondDateText.value.isNullOrEmpty()) secondDateText.value ?: "" else "0"

    /**
     * For a TP/ZD basis the result is "<period>.<NN>.<year>", where NN is the code of whichever
     * picker is shown (month, quarter or years type), padded to two digits. Example: period "A",
     * month code 3, year X gives "A.03.X". With no picker shown, NN comes from "0" and becomes
     * "00". Other bases give the date text when the date input is shown and "0" otherwise.
     */
    fun buildPeriodCode(): String {
        var segment5 = PERIOD_DEFAULT_VALUE
        if (isTpZd.value == true) {
            val segment4 = selectedPeriod.value?.measure ?: ""
            val segment3 = when {
                isPeriodOneShown.value == true -> {
                    selectedMonth.value?.code?.toString() ?: ""
                }
                isPeriodTwoShown.value == true -> {
                    selectedQuarter.value?.code?.toString() ?: ""
                }
                isPeriodThreeShown.value == true -> {
                    selectedYearsType.value?.code?.toString() ?: ""
                }
                else -> PERIOD_DEFAULT_VALUE
            }
            // Pads to at least two integer digits with no fraction, so 3 becomes "03" and 12 stays
            // "12".
            val segment11 = DecimalFormat("00")
            // An empty or non-numeric code yields a null Double, which DecimalFormat rejects with
            // an exception. runCatching turns that into an empty middle part, as in "A..X".
            val segment12 = runCatching {
                segment11.format(segment3.toDoubleOrNull())
            }.getOrDefault("")

            val segment2 = selectedYear.value?.toString() ?: ""
            segment5 = StringBuilder().apply {
                append(segment4)
                append(".")
                append(segment12)
                append(".")
                append(segment2)
            }.toString()
        } else if (isPeriodFourShown.value == true) {
            // A null dateText yields "", not the "0" default.
            segment5 = dateText.value ?: ""
        }
        return segment5
    }

    /**
     * Decides which single period input is shown (month, quarter, years type or date), or none,
     * from the selected basis and period measures. A combination no branch matches, such as a TP
     * basis with no period yet, leaves all four flags unchanged. Both setters call this, so the
     * outcome does not depend on which list arrives first.
     */
    fun updateSelectionVisibility() {
        val basisCode = selectedBasis.value?.measure
        val periodCode = selectedPeriod.value?.measure

        // O, AP and AR bases show no period input, whatever the period.
        if (basisCode == TaxablePeriod.Basis.O.code || basisCode == TaxablePeriod.Basis.AP.code || basisCode == TaxablePeriod.Basis.AR.code) {
            isPeriodOneShown assign false
            isPeriodTwoShown assign false
            isPeriodThreeShown assign false
            isPeriodFourShown assign false
        } else if ((basisCode == TaxablePeriod.Basis.TP.code || basisCode == TaxablePeriod.Basis.ZD.code) && periodCode == TaxablePeriod.Period.O.code) {
            // TP or ZD with the O period also shows none, so buildPeriodCode fills NN with "00".
            isPeriodOneShown assign false
            isPeriodTwoShown assign false
            isPeriodThreeShown assign false
            isPeriodFourShown assign false
        } else if ((basisCode == TaxablePeriod.Basis.TP.code || basisCode == TaxablePeriod.Basis.ZD.code) && (periodCode == TaxablePeriod.Period.D1.code || periodCode == TaxablePeriod.Period.D2.code || periodCode == TaxablePeriod.Period.D3.code || periodCode == TaxablePeriod.Period.MS.code)) {
            // The D1, D2, D3 and MS periods use the month picker.
            isPeriodOneShown assign true
            isPeriodTwoShown assign false
            isPeriodThreeShown assign false
            isPeriodFourShown assign false
        } else if ((basisCode == TaxablePeriod.Basis.TP.code || basisCode == TaxablePeriod.Basis.ZD.code) && (periodCode == TaxablePeriod.Period.KV.code)) {
            isPeriodOneShown assign false
            isPeriodTwoShown assign true
            isPeriodThreeShown assign false
            isPeriodFourShown assign false
        } else if ((basisCode == TaxablePeriod.Basis.TP.code || basisCode == TaxablePeriod.Basis.ZD.code) && (periodCode == TaxablePeriod.Period.PL.code || periodCode == TaxablePeriod.Period.GD.code)) {
            // PL and GD use the years-type code. The extra step below keeps selectedYearsType
            // consistent with whether its picker is visible.
            isPeriodOneShown assign false
            isPeriodTwoShown assign false
            isPeriodThreeShown assign true
            isPeriodFourShown assign false

            if (periodCode == TaxablePeriod.Period.PL.code) {
                isYearsPeriodShown assign true
                // PL can follow a GD choice that forced ALL, which the picker cannot offer, so ALL
                // is reset to FIRST.
                if (selectedYearsType.value == YearsTaxType.ALL)
                    setSelectedYearsType(YearsTaxType.FIRST)
            } else if (periodCode == TaxablePeriod.Period.GD.code) {
                isYearsPeriodShown assign false
                if (selectedYearsType.value != YearsTaxType.ALL)
                    // GD hides the picker, so ALL is set directly and always supplies NN.
                    setSelectedYearsType(YearsTaxType.ALL)
            }
        } else if (basisCode == TaxablePeriod.Basis.TR.code || basisCode == TaxablePeriod.Basis.RS.code || basisCode == TaxablePeriod.Basis.OT.code || basisCode == TaxablePeriod.Basis.RT.code || basisCode == TaxablePeriod.Basis.VU.code || basisCode == TaxablePeriod.Basis.PR.code) {
            // These six bases use the date text as the whole period segment.
            isPeriodOneShown assign false
            isPeriodTwoShown assign false
            isPeriodThreeShown assign false
            isPeriodFourShown assign true
        }
    }

    /**
     * Reselecting the current item does nothing. Otherwise it recomputes both TP/ZD flags,
     * visibility and both date flags from the new basis.
     */
    fun setSelectedBasis(item: AnalyticItemEntity) {
        if (item != selectedBasis.value) {
            selectedBasis assign item
            updateTpZdFlag()
            updateSelectionVisibility()
            updateTpZdAltFlag()
            updateOarFlag()
            updateNotOarFlag()
        }
    }

    /**
     * Uses the same repeat guard; only visibility depends on the period.
     */
    fun setSelectedPeriod(item: AnalyticItemEntity) {
        if (selectedPeriod.value != item) {
            selectedPeriod assign item
            updateSelectionVisibility()
        }
    }

    /**
     * Accepts only a full 10-character value or an empty one, so partial input is ignored and the
     * previous date stays.
     */
    fun setDateText(text: String) {
        if (text.length == 10 || text.isEmpty()) {
            dateText update text
        }
    }

    fun setSelectedMonth(item: AnalyticItemEntity) {
        selectedMonth update item
    }

    fun setSelectedQuarter(item: AnalyticItemEntity) {
        selectedQuarter update item
    }

    fun updateTpZdFlag() {
        isTpZd update (selectedBasis.value?.measure in tpZdCodes)
    }

    fun setSelectedYearsType(type: YearsTaxType) {
        selectedYearsType update type
    }

    fun setSelectedYear(year: Int) {
        selectedYear update year
    }

    /**
     * Offers ten years, from two before to seven after currentYear inclusive. Each item's select
     * callback writes its year into selectedYear.
     */
    fun generateYearBottomSheet(): List<ListBottomSheet.Item> {
        val currentYear = currentYear
        val years = (currentYear - 2..currentYear + 7).map { year ->
            ListBottomSheet.Item(
                text = year.toString(),
                select = {
                    setSelectedYear(year)
                }
            )
        }
        return years
    }

    /**
     * Lists every YearsTaxType except ALL, labelled "code - localized name"; ALL is reached only
     * through the GD period.
     */
    fun generateYearsPeriodBottomSheet(context: Context) =
        YearsTaxType.values()
            .asSequence()
            .filterNot { it == YearsTaxType.ALL }
            .map { item ->
                ListBottomSheet.Item(
                    text = "${item.code} - ${context.getString(item.nameRes)}",
                    select = {
                        setSelectedYearsType(item)
                    }
                )
            }
            .toList()

    fun updateTpZdAltFlag() {
        isTpZdAlt update (selectedBasis.value?.measure in tpZdCodesAlt)
    }

    /**
     * True for any basis outside O, AP and AR, and only then does buildFirstDateText emit the
     * first date.
     */
    fun updateOarFlag() {
        hasFirstDate update (selectedBasis.value?.measure !in oarCodes)
    }

    /**
     * Unlike setDateText and setSecondDateText, it accepts any text without a length check.
     */
    fun setFirstDateText(text: String) {
        firstDateText update text
    }

    /**
     * oarCodesAlt holds the same codes, so after a basis change hasSecondDate always equals
     * hasFirstDate.
     */
    fun updateNotOarFlag() {
        hasSecondDate update (selectedBasis.value?.measure !in oarCodesAlt)
    }

    fun setSecondDateText(text: String) {
        if (text.length == 10 || text.isEmpty()) {
            secondDateText update text
        }
    }

    /**
     * Text is stored as typed; empty text becomes "0" only when the model is built.
     */
    fun setPrimaryCode(text: String) {
        primaryCode update text
    }

    fun setSecondaryCode(text: String) {
        secondaryCode update text
    }
}
