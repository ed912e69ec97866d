/*
 * Drives the salary-list requisites screen. It starts a batch of network loads (start parameters,
 * BYN contracts, currencies and several analytic dictionaries), lets the user set partner face,
 * contract, period, enrollment type, currency and employees, and on Next packs everything into a
 * PaymentFinishBean that it hands to SalaryNatComissionRequisitesActivity. Load callbacks share
 * completedRequests and compare it with maxLoadRequests. Hiding progress through
 * showProgress(false) also re-runs restoreFromCopiedDocument, which refills the fields from the
 * passed document in COPY_DOCUMENT mode. Employees are kept in two local lists and are pushed into
 * the view model by refreshTotals, which also recomputes the totals and the commission. Methods
 * marked RuntimeMethodAnnotation take contract, currency, employee and enrollment event objects,
 * and the activity registers itself with the session cache between onCreate and onDestroy.
 */
package by.st.bmobile.activities.payment.salary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.dictionaries.EnrollmentDictionaryActivity
import by.st.bmobile.activities.payment.self.PaymentSalaryContractActivity
import by.st.bmobile.beans.analytics.AnalyticItemBean
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.beans.payment.dictionaries.item.ContractBean
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean
import by.st.bmobile.beans.payment.dictionaries.item.EnrollmentTypeBean
import by.st.bmobile.beans.payment.dictionaries.list.EmployeeListBean
import by.st.bmobile.beans.payment.dictionaries.list.PayContractListBean
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.dialogs.InputAmountDialog
import by.st.bmobile.dialogs.MonthYearPickerDialog
import by.st.bmobile.enumes.AdditionalDoc
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.enumes.PaymentOrderCommissionState
import by.st.bmobile.enumes.documents.EditModeType
import by.st.bmobile.enumes.documents.PartnerFace
import by.st.bmobile.enumes.documents.SalaryEmployeesAction
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.views.MBChoosenTextView
import by.st.bmobile.views.MBDateChoose
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.core.AccountFormatter
import app.core.AmountFormatter
import app.core.AnalyticCodeFormatter
import app.core.mapToEntity
import app.core.BankRepository
import app.core.BaseActivity
import app.core.ChosenEmployeesState
import app.core.CurrencyHolder
import app.core.CurrencyListBean
import app.core.DateUtils
import app.core.Callback3
import app.core.DocumentActions
import app.core.EmptyTextValidator
import app.core.EnrollmentTypeHolder
import app.core.EnrollmentTypeHolder2 as EnrollmentTypeListBean
import app.core.ErrorLogger
import app.core.ItemAdapter
import app.core.MBNumbersUtils
import app.core.MessageDialog
import app.core.NetworkCallback
import org.parceler.Parcels
import app.core.PaymentContractChangeEvent
import app.core.PaymentOrderFragment
import app.core.ParamDocument as PaymentStartBean
import app.core.RangeValidator
import app.core.RuntimeMethodAnnotation
import app.core.SalaryEmployeeItem
import app.core.EmployeeSelectionViewModel as SalaryEmployeesViewModel
import app.core.StatusBottomSheet
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlin.math.roundToLong

class SalaryRequisitesZPActivity : BaseActivity() {
    /**
     * Holds the list shown in the recycler. refreshTotals feeds it from employees and
     * addedEmployees and then reads currentEmployees back, so that list is the one used for
     * totals, validation, the table rows and the partner-face confirmation check.
     */
    private val vmEmployees: SalaryEmployeesViewModel by viewModel()

    /**
     * Makes handleError show only its first dialog. Later failures still advance the counter and
     * hide progress. The two error handlers in loadStartData use finishRequested instead of this
     * flag.
     */
    private var errorShown = false
    /**
     * Set by onEnrollmentChosenEvent and by restoreFromCopiedDocument. Its relationCode1 and
     * relationCode2 pick the purpose code and payment code entries in fillPaymentParams.
     */
    var selectedEnrollment: EnrollmentTypeBean? = null
        private set
    /**
     * Recomputed by refreshTotals on every call and sent as AccountCUR with two decimals.
     */
    private var employeesAmountTotal = 0.0
    private var employeesCount = 0
    /**
     * Changes only when the fee field is non-empty. After the field is cleared, the previous
     * commission stays in use.
     */
    private var commissionAmount = 0.0
    /**
     * Written by initViews (1-based month), by the picker listener and by showPeriodPicker.
     * fillPaymentParams sends it as PeriodMonth. A zero in either field makes showPeriodPicker
     * reseed both from today.
     */
    private var periodMonth: Int = 0
    private var periodYear: Int = 0
    /**
     * Code of a PartnerFace value. It decides which contract fields are shown or editable, which
     * route onAddEmployeeClick takes, whether validateContract checks anything, and it is sent as
     * the PartnerFace parameter.
     */
    private var partnerFace: Int = 0
    /**
     * Keeps registerEventBus and unregisterEventBus idempotent, so the session cache never sees
     * this activity registered twice.
     */
    private var eventsRegistered = false
    /**
     * Filled by startCallback. In the two template modes its params are copied onto document.
     */
    private var documentStartBean: PaymentStartBean? = null
    /**
     * Unwrapped from the "documentBean" extra. It is null when the screen is opened through
     * newIntent, and every copy or template path checks for that or depends on it being set.
     */
    private var document: DocumentBean? = null
    /**
     * After loadContracts runs, this holds only contracts whose currCode is BYN.
     */
    private var contractList: PayContractListBean? = null
    private var selectedContract: ContractBean? = null
    /**
     * applyContractAccounts writes into this map only when both the map and selectedContract are
     * non-null.
     */
    private var mainCreditParams: MutableMap<String, String>? = null
    private var commissionCreditParams: MutableMap<String, String>? = null
    /**
     * Result of the salary start-bean request. Its paramsInMap seeds paramsCache.
     */
    var paymentStartBean: PaymentStartBean? = null
    var paymentFinish: PaymentFinishBean? = null
        private set
    /**
     * Result of the start-bean request made with argument 9. commissionStartBean is built from the
     * same params and map through createIncremented.
     */
    var startParamsBean: PaymentStartBean? = null
    var commissionStartBean: PaymentStartBean? = null
    /**
     * Shared by the two start-bean error handlers and the empty-contracts dialog, so at most one
     * of those dialogs appears per screen.
     */
    private var finishRequested = false
    /**
     * Created once in initViews. periodCalendar starts as a clone of it.
     */
    private var calendar: Calendar? = null
    private var periodCalendar: Calendar? = null
    private var currencies: CurrencyListBean? = null
    /**
     * Each finished load adds one. Progress is hidden when the count reaches maxLoadRequests.
     * loadDocumentParams and loadEnrollmentTypes raise the target by one before their request and
     * compare with >= instead of ==.
     */
    private var completedRequests: Int = 0
    private var maxLoadRequests: Int = 9

    private val defaultCurrencyIso: String = NbrbRates.BYN.iso
    private val defaultCurrencyCode: Int = NbrbRates.BYN.code
    /**
     * Filled with ISO, code and name in that order. For example, iso X, code N and name Y give "X
     * (N) - Y".
     */
    private val currencyFormat: String = "%s (%s) - %s"

    @StringRes
    private val defaultCurrencyTextRes = R.string.salary_requisites_list_currency_default_value

    /**
     * The currency in force. It drives the amount labels, the Val_N parameter, the add-employee
     * screen and the non-BYN check in requiresAdditionalDoc.
     */
    private var currencyIso: String = defaultCurrencyIso
    private var currencyCode: Int = defaultCurrencyCode

    /**
     * Contents of the chosen enrollment type, sent as TEMP_VIDDOHODA next to the visible name in
     * Vid_dohoda.
     */
    private var tempEnrollmentType: String = ""

    /**
     * Employees from events with allowNew false. addedEmployees takes those with allowNew true. A
     * partner-face change clears both lists, and Delete removes from both.
     */
    private var employees = ArrayList<EmployeeBean>()
    private var addedEmployees = ArrayList<EmployeeBean>()

    /**
     * Loaded only on the copy path through loadEnrollmentTypes. restoreFromCopiedDocument looks up
     * the document's Vid_dohoda by each entry's name.
     */
    private var enrollmentTypes: List<EnrollmentTypeBean>? = ArrayList()

    /**
     * Each of these five lists is filled by its own loadAnalyticItems call in loadStartData. On
     * success the whole list is replaced, never appended to.
     */
    private val firstAnalytics = ArrayList<AnalyticItemBean>()
    private val purposeAnalytics = ArrayList<AnalyticItemBean>()
    private val korTypeAnalytics = ArrayList<AnalyticItemBean>()
    private val paymentCodeAnalytics = ArrayList<AnalyticItemBean>()
    private val mainPurposeAnalytics = ArrayList<AnalyticItemBean>()

    /**
     * -1 means no contract. onAddEmployeeClick refuses the EMPLOYEES face while it is negative,
     * and it is passed to the add-employee screen only for that face.
     */
    private var selectedContractId: Int = -1

    /**
     * The map fillPaymentParams writes into and that goes into PaymentFinishBean. It is kept
     * between Next presses, so a key written earlier (for example MainKorType) remains until a
     * later press overwrites it. Each successful salary start-bean load replaces it.
     */
    private var paramsCache: MutableMap<String, String?> = LinkedHashMap()

    /**
     * Replaced in onCreate from the E_EDIT_MODE_TYPE extra, so it must be set before setupViews,
     * which branches on it in initViews.
     */
    private var editMode: EditModeType = EditModeType.CREATE_DOCUMENT_DEFAULT

    /**
     * Built on first access, which comes from refreshTotals. It receives the employee total
     * through setAmount after each recalculation.
     */
    private val mPaymentOrderAmountFragment: PaymentOrderFragment by lazy {
        PaymentOrderFragment.create(
            getString(R.string.salary_requisites_list_payment_order_title_zp),
            getString(R.string.salary_requisites_list_payment_order_abbreviation_title),
            getString(R.string.salary_requisites_list_payment_order_number_title),
            getString(R.string.salary_requisites_list_payment_order_date_title),
            getString(R.string.payment_req_hint_dictionary),
            getString(R.string.payment_req_hint_select),
            1
        )
    }
    /**
     * Built lazily like the amount fragment, with its own titles. refreshTotals gives it
     * commissionAmount.
     */
    private val mPaymentOrderCommissionFragment: PaymentOrderFragment by lazy {
        PaymentOrderFragment.create(
            getString(R.string.salary_requisites_list_payment_order_commission_title),
            getString(R.string.salary_requisites_list_payment_order_abbreviation_title),
            getString(R.string.salary_requisites_list_payment_order_number_title),
            getString(R.string.salary_requisites_list_payment_order_date_title),
            getString(R.string.payment_req_hint_select),
            getString(R.string.empty_field),
            2
        )
    }

    /**
     * Writes the formatted period into the list field and stores month and year exactly as the
     * dialog passes them, to be read later by fillPaymentParams.
     */
    private val periodPickedListener: MonthYearPickerDialog.OnMonthYearSelectedListener =
        MonthYearPickerDialog.OnMonthYearSelectedListener { dialog, periodText, month, year ->
            val mbctvListPeriod = findViewById(R.id.zp_list_period) as MBChoosenTextView
            mbctvListPeriod.value = MonthYearPickerDialog.formatMonthYear(month, year)
            periodMonth = month
            periodYear = year
        }

    /**
     * Shared callback for the start bean requested in loadInitialData. The two template modes need
     * document to be non-null, because the params are copied onto it through !!.
     */
    private val startCallback: NetworkCallback<PaymentStartBean> =
        object : NetworkCallback<PaymentStartBean> {
            override fun onSuccess(startBean: PaymentStartBean) {
                documentStartBean = startBean
                when (editMode) {
                    EditModeType.CREATE_DOCUMENT_FROM_IS_TEMPLATE, EditModeType.CREATE_DOCUMENT_FROM_EDIT_TEMPLATE -> {
                        document!!.setParams(documentStartBean!!.params)
                        document!!.setParamsInMap(documentStartBean!!.paramsInMap)
                    }
                    else -> {
                    }
                }
                // Counts toward maxLoadRequests only on success. Failures advance the counter
                // inside handleError.
                completedRequests++
                if (completedRequests == maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                handleError(exception)
            }
        }

    /**
     * Shows progress and starts loadStartData, which resets the counter first. It then requests a
     * start bean: for the given document in CREATE_DOCUMENT_FROM_IS_TEMPLATE mode, for the salary
     * type in CREATE_DOCUMENT_DEFAULT mode, and none in the other modes. Currencies are requested
     * last.
     */
    fun loadInitialData() {
        showProgress(true)
        loadStartData()

        //Load document to copy
        when (editMode) {
            EditModeType.CREATE_DOCUMENT_FROM_IS_TEMPLATE -> {
                BankRepository.loadStartBeanForDocument(this, startCallback, document!!.id)
            }
            EditModeType.CREATE_DOCUMENT_DEFAULT -> {
                BankRepository.loadStartBean(this, startCallback, DocumentSalaryBean.DOCUMENT_TYPE_SALARY)
            }
            else -> {
            }
        }

        BankRepository.loadCurrencies(this, object : NetworkCallback<CurrencyListBean> {
            override fun onSuccess(currencyList: CurrencyListBean?) {
                currencies = currencyList

                // Only the IS-template path recalculates totals once currencies are in. The other
                // modes leave the labels as they were.
                if (editMode == EditModeType.CREATE_DOCUMENT_FROM_IS_TEMPLATE)
                    refreshTotals()
                completedRequests++
                if (completedRequests == maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                handleError(exception)
            }
        })
    }

    /**
     * Raises the target before sending, so the progress indicator waits for this extra request
     * too.
     */
    fun loadDocumentParams(queryId: Long) {
        maxLoadRequests++
        DocumentActions.loadDocument(this, object : NetworkCallback<DocumentBean> {
            override fun onSuccess(bean: DocumentBean?) {
                // Values loaded for the referenced document overwrite keys of the same name in
                // document's map. If document or its map is null, nothing is merged, but the
                // counter still advances.
                if (bean != null && document != null && document!!.paramsInMap != null) {
                    document!!.paramsInMap!!.putAll(bean.paramsInMap)
                }

                completedRequests++
                if (completedRequests >= maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                handleError(exception)
            }
        }, queryId)
    }

    /**
     * Resets the counter and fires eight requests: two start beans, the contract list and five
     * analytic dictionaries. Each success adds one to completedRequests.
     */
    fun loadStartData() {
        showProgress(true)
        completedRequests = 0

        BankRepository.loadStartBean(this, object : NetworkCallback<PaymentStartBean> {
            override fun onSuccess(result: PaymentStartBean) {
                startParamsBean = result
                commissionStartBean = PaymentStartBean.createIncremented(result.params, result.paramsInMap)
                completedRequests++
                if (completedRequests == maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                // Counts the failure and hides progress directly rather than through handleError.
                // finishRequested limits this path to one dialog, whose listener finishes the
                // activity.
                completedRequests++
                showProgress(false)
                if (!finishRequested) {
                    showErrorWithListener(exception, object : Callback3 {
                        override fun run() {
                            finish()
                        }
                    })
                    finishRequested = true
                }
            }
        }, 9)

        BankRepository.loadStartBean(this, object : NetworkCallback<PaymentStartBean> {
            override fun onSuccess(result: PaymentStartBean) {
                paymentStartBean = result
                // paramsCache is replaced by the map copyMap returns for these params. Later field
                // values are written into that map, not into paymentStartBean.
                paramsCache = PaymentStartBean.copyMap(result.paramsInMap)
                completedRequests++
                if (completedRequests == maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                completedRequests++
                showProgress(false)
                if (!finishRequested) {
                    showErrorWithListener(exception, object : Callback3 {
                        override fun run() {
                            finish()
                        }
                    })
                    finishRequested = true
                }
            }
        }, DocumentSalaryBean.DOCUMENT_TYPE_SALARY)

        // Contracts load alongside the analytics. Their callback also auto-selects a signed
        // contract.
        loadContracts()
        // Each numeric argument is the analytics type sent to loadAnalytics. The results land in
        // the list passed next to it.
        loadAnalyticItems(purposeAnalytics, 6975)
        loadAnalyticItems(korTypeAnalytics, 7001)
        loadAnalyticItems(firstAnalytics, 6998)
        loadAnalyticItems(mainPurposeAnalytics, 6991)
        loadAnalyticItems(paymentCodeAnalytics, 6994)
    }

    /**
     * Picks the first contract whose status text equals this exact literal and applies it as if
     * the user had chosen it. If nothing matches or contracts are not loaded yet, the current
     * selection is left alone.
     */
    fun selectSignedContract() {
        val selectedContract = contractList?.contracts?.firstOrNull { contract ->
            contract.status == "1 - подписан"
        }
        if (selectedContract != null) {
            onChangePaymentContract(PaymentContractChangeEvent(selectedContract, 1))
        }
    }

    /**
     * Used by most load callbacks. It counts the failure so the counter can still reach its
     * target, hides progress, and shows at most one dialog whose listener finishes the activity.
     */
    private fun handleError(exception: MBNetworkException) {
        completedRequests++
        showProgress(false)
        if (!errorShown) {
            errorShown = true
            showErrorWithListener(exception, object : Callback3 {
                override fun run() {
                    finish()
                }
            })
        }
    }

    fun registerEventBus() {
        if (!eventsRegistered) {
            BMobileApp.getInstance().sessionCache.register(this)
            eventsRegistered = true
        }
    }

    /**
     * Replaces each contract's currency with the ISO code looked up from its currCode. After the
     * BYN filter in loadContracts, each entry gets the BYN ISO.
     */
    fun applyContractCurrencies(payContractListBean: PayContractListBean) {
        for (contract in payContractListBean.contracts) {
            contract.currency = NbrbRates.getByCode(contract.currCode).iso
        }
    }

    /**
     * Puts the same error text on both the contract picker and the contract number field.
     */
    fun showContractErrors(errorText: String) {
        val zpContractNumber = findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating
        val zpSalaryContract = findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating
        zpSalaryContract.setError(errorText)
        zpContractNumber.setError(errorText)
    }

    /**
     * Runs on every showProgress(false), but acts only in COPY_DOCUMENT mode on a salary-type
     * document. It rebuilds employees, period, enrollment, partner face, contract fields and
     * currency from the document. Contract number, date and fee are written after
     * updatePartnerFaceView because that call blanks those fields. Any Throwable is caught, but
     * only Exceptions are logged.
     */
    @Synchronized
    fun restoreFromCopiedDocument() {
        if (document != null) {
            if (editMode == EditModeType.COPY_DOCUMENT && document!!.type == DocumentSalaryBean.DOCUMENT_TYPE_SALARY) {
                try {
                    val doc = DocumentBean.wrapBean(document) as DocumentSalaryBean
                    // The cast throws if the bean's list is not an ArrayList. The catch below
                    // absorbs that and skips the remaining restore steps.
                    employees = doc.employeesBean as ArrayList<EmployeeBean>

                    // Stays null if calendar is null. The list date is parsed with the pattern
                    // "dd.MM.yyyy".
                    periodCalendar = calendar?.clone() as? Calendar
                    periodCalendar?.time = DateUtils.parseDate(doc.listDate, "dd.MM.yyyy")
                    refreshTotals()
                    val paymentOrderType = doc.paramsInMap["Vid_dohoda"]
                    selectedEnrollment = enrollmentTypes?.firstOrNull {
                        it.name.toString() == paymentOrderType
                    }
                    // A null match still goes through onEnrollmentChosenEvent, which then blanks
                    // the enrollment field and tempEnrollmentType.
                    onEnrollmentChosenEvent(EnrollmentTypeHolder(selectedEnrollment))
                    // A missing or non-numeric PartnerFace falls back to code 0.
                    partnerFace = doc.paramsInMap["PartnerFace"]?.toIntOrNull() ?: 0
                    updatePartnerFaceView(partnerFace)
                    val commisionFee = findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating
                    commisionFee.textContent = doc.paramsInMap["ContractNum"]
                    val etContractDate = findViewById(R.id.zp_contract_date) as MBDateChoose
                    etContractDate.value = doc.paramsInMap["ContractDate"]
                    val order = findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating
                    if (!doc.paramsInMap["CommisPPPerc"].isNullOrBlank()) {
                        order.textContent = doc.paramsInMap["CommisPPPerc"]
                    }

                    // When the contract is found, selectContractById overwrites the number, date
                    // and fee just restored with that contract's own values.
                    doc.paramsInMap["ContractID"]?.let { contractId ->
                        selectContractById(contractId)
                    }
                    // Both fall back to BYN when Val_N is missing or unreadable.
                    // applyDefaultCurrency then replaces them with the matching entry from the
                    // loaded list, if there is one.
                    currencyIso = AmountFormatter.normalizeCode(doc.paramsInMap["Val_N"]) ?: defaultCurrencyIso
                    currencyCode = doc.paramsInMap["Val_N"]?.toIntOrNull() ?: defaultCurrencyCode
                    applyDefaultCurrency()
                    refreshTotals()
                } catch (t: Throwable) {
                    if (t is Exception) {
                        ErrorLogger.logException(t)
                    }
                }
            }
        }
    }

    /**
     * Used only for COPY_DOCUMENT with a document. It loads enrollment types and, when the
     * document has RefPltID3, that referenced document's params. A non-numeric RefPltID3 makes
     * toLong throw here.
     */
    fun loadDocumentForCopy() {
        if (document != null) {
            loadEnrollmentTypes()
            val queryId: Long? = document?.paramsInMap?.get("RefPltID3")?.toLong()
            if (queryId != null){
                loadDocumentParams(queryId)
            }
        }
    }

    /**
     * Needs calendar to be set, since the cast is not a safe cast. initViews creates it before
     * reaching this call.
     */
    fun restoreDefaultCalendar() {
        periodCalendar = calendar?.clone() as Calendar
        refreshTotals()
    }

    /**
     * Returns without change until currencies are loaded or when the list is empty. Otherwise it
     * scans the whole list, and an entry whose code equals currencyCode sets the label to that
     * entry's name and copies its ISO and code.
     */
    private fun applyDefaultCurrency() {
        val list = currencies?.currencies ?: return
        if (list.size <= 0) {
            return
        }

        for (item in list) {
            if (item.code == currencyCode) {
                val mbctvCurrency = findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating?
                if (mbctvCurrency != null) {
                    mbctvCurrency.textContent = item.name
                }
                currencyIso = item.iso
                currencyCode = item.code
            }
        }
    }

    /**
     * Hiding progress first re-runs restoreFromCopiedDocument, so every completed load that hides
     * the indicator also refreshes copied-document fields before the presenter updates.
     */
    fun showProgress(show: Boolean) {
        if (!show) {
            restoreFromCopiedDocument()
        }
        presenter.setLoading(show)
    }

    /**
     * Asks before switching partner face while employees exist. OK stores the new code, empties
     * both local lists and the view model, recalculates totals, and reapplies the field states.
     * Cancel runs an empty callback.
     */
    fun showPartnerFaceConfirm(status: Int) {
        MessageDialog(this,
            resources.getString(R.string.salary_type_face_message_text),
            object : Callback3 {
                override fun run() {
                    partnerFace = status
                    employees.clear()
                    addedEmployees.clear()
                    vmEmployees.clearEmployees()
                    refreshTotals()
                    updatePartnerFaceView(status)

                }
            },
            resources.getString(R.string.ok),
            object : Callback3 {
                override fun run() {
                }
            },
            resources.getString(R.string.cancel),
            resources.getString(R.string.warning_title_mark)
        ).showIfActive()
    }

    /**
     * Four decimal places. A null amount gives null, which the fee field then receives as its
     * text.
     */
    fun formatAmount(amount: Double?): String? {
        return amount?.let { MBNumbersUtils.format(it, 4) }
    }

    fun unregisterEventBus() {
        if (eventsRegistered) {
            BMobileApp.getInstance().sessionCache.unregister(this)
            eventsRegistered = false
        }
    }

    /**
     * Matches by the id's string form. If no contract matches, the id becomes -1 and
     * selectedContract becomes null, and the fields are left untouched. If one matches, it fills
     * the same fields, credit accounts and currency label as onChangePaymentContract and then
     * recalculates.
     */
    fun selectContractById(contractId: String) {
        val selectedContract = contractList?.contracts?.firstOrNull {
            it.id.toString() == contractId
        }
        selectedContractId = selectedContract?.id?.toInt() ?: -1
        this@SalaryRequisitesZPActivity.selectedContract = selectedContract

        if (selectedContract == null) {
            return
        }

        (findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating).textContent =
            getString(
                R.string.salary_contract_itam_num_date,
                selectedContract.mnemo, DateUtils.formatDateMinsk(
                    selectedContract.openDate,
                    "dd.MM.yyyy"
                )
            )
        (findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating).textContent =
            selectedContract.mnemo
        (findViewById(R.id.zp_contract_date) as MBDateChoose).value = DateUtils.formatDateMinsk(
            selectedContract.openDate,
            "dd.MM.yyyy"
        )
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).textContent =
            formatAmount(selectedContract.commisFeePercent)


        val contract = this@SalaryRequisitesZPActivity.selectedContract

        applyContractAccounts()

        if (contract != null) {
            currencyCode = contract.currCode
            val currencyLabel = findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating
            // The first placeholder receives the NbrbRates value itself, so it prints that value's
            // toString.
            currencyLabel.textContent = String.format(
                currencyFormat,
                NbrbRates.getByCode(currencyCode),
                currencyCode,
                NbrbRates.getFullNameByCode(currencyCode)
            )
            refreshTotals()
        }
    }

    /**
     * Applies a partner-face code. The contract picker is shown only for EMPLOYEES, number and
     * date are editable for any other face, and the fee is editable only for OTHER_PERSONS. It
     * then clears the contract selection and blanks the four contract fields.
     */
    private fun updatePartnerFaceView(status: Int) {
        val mbsctvPartnerFace = findViewById(R.id.zp_status_face_type) as MBStateChoosenTextView
        mbsctvPartnerFace.setCode(status)
        this@SalaryRequisitesZPActivity.partnerFace = status

        fun isVisible(face: PartnerFace): Boolean = face.code == status

        val contractEmployeesShow = isVisible(PartnerFace.EMPLOYEES)
        (findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating).visibility =
            if (contractEmployeesShow) View.VISIBLE else View.GONE
        (findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating).setEditable(
            !isVisible(PartnerFace.EMPLOYEES))
        (findViewById(R.id.zp_contract_date) as MBDateChoose).isClickable = !isVisible(PartnerFace.EMPLOYEES)
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).setEditable(
            isVisible(PartnerFace.OTHER_PERSONS)
        )
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).editTextContent.isEnabled =
            isVisible(PartnerFace.OTHER_PERSONS)

        // A null bean sets selectedContractId to -1 and selectedContract to null, then returns
        // early, so this only resets the selection.
        onChangePaymentContract(PaymentContractChangeEvent(null, -1))

        (findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating).textContent = ""
        (findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating).textContent = ""
        (findViewById(R.id.zp_contract_date) as MBDateChoose).value = ""
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).textContent = ""

        // For BASE_ACC the fee comes from the first signed contract's percent, otherwise from the
        // first firstAnalytics entry's contents, otherwise "0". The text is parsed to a double and
        // formatted with four decimals. For example, a percent of 1.5 becomes "1.5", then 1.5,
        // then the four-decimal text. Unparsable contents leave the fee as null.
        if (partnerFace == PartnerFace.BASE_ACC.code) {
            val comissionFeeText =
                if (firstAnalytics.isNotEmpty()) firstAnalytics[0].contents else "0"
            (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).textContent =
                formatAmount(
                    (contractList?.contracts?.firstOrNull {
                        it.status == "1 - подписан"
                    }?.commisFeePercent?.toString() ?: comissionFeeText).toDoubleOrNull()
                )
        }
    }

    /**
     * Blank text puts an error on the currency field. Because both state getters below are fixed,
     * any currencyCode other than BYN makes requiresAdditionalDoc true, so a non-BYN currency
     * shows a message with its ISO code and fails validation.
     */
    fun validateCurrency(currency: String): Boolean {
        val currencyLabel =
            findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating

        when(currency) {
            "" -> {
                currencyLabel.setError(resources.getString(R.string.salary_details_currency))
                return false
            }
            else -> {
                if (requiresAdditionalDoc()) {
                    MessageDialog(
                        this,
                        resources.getString(
                            R.string.salary_requisites_list_currency_message_error,
                            NbrbRates.getIsoByCodeString(currencyCode.toString())
                        )
                    ).showIfActive()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Fails when the view model list is empty or the amounts sum to exactly 0.0. It shows the
     * error text and moves focus to the add button. Focus-in-touch-mode is switched on only around
     * requestFocus because, by default, a button cannot take focus in touch mode.
     */
    fun validateEmployees(): Boolean {
        val currentEmployeeList = vmEmployees.currentEmployees
        var currentAmount = 0.0
        currentEmployeeList.forEach { it.amount?.let { it1 -> currentAmount += it1.toDouble() } }

        return if (currentEmployeeList.isEmpty() || currentAmount == 0.0) {
            val employeesError = findViewById(R.id.zp_employees_error) as TextView?
            employeesError!!.visibility = View.VISIBLE

            val addEmployeeButton = findViewById(R.id.zp_add_employee) as Button?
            addEmployeeButton?.isFocusableInTouchMode = true
            addEmployeeButton?.requestFocus()
            addEmployeeButton?.isFocusableInTouchMode = false

            employeesError.text = getString(R.string.salary_requisites_list_employees_error)
            false
        } else {
            true
        }
    }

    /**
     * Checks anything only while the contract picker is visible, which happens for the EMPLOYEES
     * face. Checks run in order: missing contract, missing mnemo, missing transit account, and the
     * first failure sets its message on both contract fields. editText is used only for its
     * context.
     */
    fun validateContract(editText: MaterialEditText, errorText: String, contract: ContractBean?): Boolean {
        val zpSalaryContract = findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating
        if (zpSalaryContract.visibility == View.VISIBLE) {
            return when {
                contract == null -> {
                    showContractErrors(errorText)
                    false
                }
                contract.mnemo == null -> {
                    showContractErrors(editText.context.getString(R.string.salary_contract_mnemo_error))
                    false
                }
                contract.transitAccount == null -> {
                    showContractErrors(editText.context.getString(R.string.salary_contract_transitAccount_error))
                    false
                }
                else -> true
            }
        }
        return true
    }


    /**
     * Copies the selected contract's transit account into mainCreditParams and its fee account
     * into commissionCreditParams. Each copy happens only when the target map exists.
     */
    private fun applyContractAccounts() {
        mainCreditParams?.let { params ->
            selectedContract?.let { params["MainPPCreditAcc"] = it.transitAccount }
        }
        commissionCreditParams?.let { params ->
            selectedContract?.let { params["CommisPPCreditAcc"] = it.commisFeeAccount }
        }
    }

    /**
     * Writes the screen state into the given map and returns that same map. Date is today, while
     * Period, contract and fee come straight from the field texts. Purpose and payment codes are
     * stored as null values, not removed, when there is no enrollment or no analytic entry whose
     * code matches relationCode1 or relationCode2.
     */
    private fun fillPaymentParams(params: MutableMap<String, String?>): MutableMap<String, String?> {
        val now = Calendar.getInstance()
        val mbctvListPeriod = findViewById(R.id.zp_list_period) as MBChoosenTextView

        params["Date"] = DateUtils.formatDateWithPattern(now.time, "dd.MM.yyyy")
        params["Period"] = mbctvListPeriod.value
        params["PeriodMonth"] = periodMonth.toString()
        params["PeriodYear"] = periodYear.toString()
        params["Val_N"] = currencyCode.toString()

        val etEnrolment = findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating
        params["Vid_dohoda"] = etEnrolment.textContent
        params["TEMP_VIDDOHODA"] = tempEnrollmentType
        val selectedEnrollment = selectedEnrollment
        params["MainPPPurposeCode"] = mainPurposeAnalytics.firstOrNull {
            selectedEnrollment != null && it.code == selectedEnrollment.relationCode1
        }?.let { AnalyticCodeFormatter.formatCode(it.mapToEntity()) }
        params["MainPPPaymentCode"] = paymentCodeAnalytics.firstOrNull {
            selectedEnrollment != null && it.code == selectedEnrollment.relationCode2
        }?.let { AnalyticCodeFormatter.formatCode(it.mapToEntity()) }
        val contractNumberField =
            findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating

        params["ContractNum"] = contractNumberField.textContent

        val contractDateField = findViewById(R.id.zp_contract_date) as MBDateChoose

        params["ContractDate"] = contractDateField.value
        params["ContractID"] = selectedContract?.id?.toString()

        val zpCommisionFee = findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating


        params["CommisPPPerc"] = zpCommisionFee.textContent
        params["PartnerFace"] = partnerFace.toString()
        params["AccountCUR"] = MBNumbersUtils.format(employeesAmountTotal, 2)
        params["CommisPPAccountCUR"] = MBNumbersUtils.format(commissionAmount, 2)
        params["AccCount"] = employeesCount.toString()
        // Takes the purpose entry with code 5 and formats it as a kor code. It then looks for a
        // kor-type entry whose formatted code equals that text. Only when such an entry exists are
        // both kor-type keys set, and they get the purpose text.
        val purpose = purposeAnalytics.find { it.code == 5 }
            ?.let { AnalyticCodeFormatter.formatKorCode(it.mapToEntity()) }
        val korTypeItem = korTypeAnalytics.firstOrNull {
            AnalyticCodeFormatter.formatCode(it.mapToEntity()) == purpose
        }
        if (korTypeItem != null) {
            params["MainKorType"] = purpose
            params["CommisKorType"] = purpose
        }
        return params
    }

    /**
     * Pushes both local lists into the view model and reads the resulting list back to count
     * employees and sum their non-null amounts. The totals, the commission label and both order
     * fragments are then updated, and the employees error line is hidden on every call.
     */
    fun refreshTotals() {
        vmEmployees.updateEmployees(employees, addedEmployees)
        val currentEmployeeList = vmEmployees.currentEmployees
        var count = 0
        var total = 0.0
        if (currentEmployeeList.isNotEmpty()) {
            for (employee in currentEmployeeList) {
                count++
                employee.amount?.let { total += it.toDouble() }
            }
        }
        employeesAmountTotal = total
        employeesCount = count
        findViewById<TextView>(R.id.zp_amount)?.let {
            it.text = MBNumbersUtils.formatDoubleToDefaultString(
                employeesAmountTotal,
                2
            ) + " " + NbrbRates.getIsoByCodeString(currencyCode.toString())
        }
        val commissionMBPFloating: MBPaymentEditTextFloating =
            findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating
        // The fee is a percent, and a comma is accepted as the decimal mark. Multiplying the total
        // by the percent and rounding gives cents. For example, 1234.56 with "1,5" gives 1851.84,
        // which rounds to 1852 and becomes a commission of 18.52. Non-numeric text counts as 0.
        if (commissionMBPFloating.textContent != "")
            commissionAmount =
                (employeesAmountTotal * (commissionMBPFloating.textContent.replace(',', '.').toDoubleOrNull() ?: 0.0)).roundToLong() / 100.0

        (findViewById(R.id.zp_commision_amount) as TextView).text =
            MBNumbersUtils.formatDoubleToDefaultString(
                commissionAmount,
                2
            ) + " " + NbrbRates.getIsoByCodeString(currencyCode.toString())
        val employeesError = findViewById(R.id.zp_employees_error) as TextView?
        employeesError?.visibility = View.GONE

        mPaymentOrderAmountFragment.setAmount(employeesAmountTotal)
        mPaymentOrderCommissionFragment.setAmount(commissionAmount)
    }

    /**
     * Numbers rows from 1 in list order. An employee without an amount gets a row with no amount
     * set. Amounts are formatted with two decimals.
     */
    private fun buildTableObjects(cellList: List<EmployeeBean>): ArrayList<TableObject> {
        val list = ArrayList<TableObject>()
        var idx = 0
        for (beam in cellList) {
            val obj = TableObject()
            obj.accountNumber = beam.acc
            if (beam.amount != null) {
                obj.amount = MBNumbersUtils.format(beam.amount!!.toDouble(), 2)
            }
            obj.number = (++idx).toString()
            obj.userName = beam.fio
            list.add(obj)
        }
        return list
    }

    /**
     * True only for a non-BYN currency, and then as soon as either state equals its "make new"
     * value. The fixed getters below always satisfy the first check.
     */
    fun requiresAdditionalDoc(): Boolean {
        if (currencyCode != NbrbRates.BYN.code) { // Requires additional doc
            return if (additionalDocState == AdditionalDoc.MAKE_NEW.state) {
                true
            } else if (commissionCreateNewState == PaymentOrderCommissionState.PAYMENT_ORDER_COMMISSION_STATE_CREATE_NEW.state) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * OTHER_PERSONS and BASE_ACC open the add-employee screen directly with contract index -1.
     * EMPLOYEES first needs a selected contract, otherwise it shows a prompt. Any other face code
     * does nothing. Each route passes an empty employee list and the current currency's ISO code.
     */
    @OnClick(R.id.zp_add_employee)
    fun onAddEmployeeClick() {
        val list = EmployeeListBean()
        list.employees = employees
        val selectedContractIndex = if (partnerFace == PartnerFace.EMPLOYEES.code) selectedContractId else -1
        if (partnerFace == PartnerFace.OTHER_PERSONS.code || partnerFace == PartnerFace.BASE_ACC.code) {
            val currencyIso = NbrbRates.getIsoByCodeString(currencyCode.toString())
            val list = EmployeeListBean()
            list.employees = emptyList()
            startActivity(
                AddEmployeesActivity.createIntent(
                    this,
                    currencyIso,
                    list,
                    selectedContractIndex,
                    partnerFace
                )
            )
        } else {
            if (partnerFace == PartnerFace.EMPLOYEES.code) {
                if (selectedContractId < 0) {
                    MessageDialog(this, getString(
                        R.string.payment_salary_choose_contracts),
                        object : Callback3 {
                            override fun run() {
                            }
                        }
                    ).showIfActive()
                } else {
                    val currencyIso = NbrbRates.getByCode(currencyCode).iso
                    val list = EmployeeListBean()
                    list.employees = emptyList()
                    startActivity(
                        AddEmployeesActivity.createIntent(
                            this,
                            currencyIso,
                            list,
                            selectedContractIndex,
                            partnerFace
                        )
                    )
                }
            }
        }
    }

    /**
     * Clears the selection when the event carries no bean. Otherwise it fills the contract,
     * number, date and fee fields, writes the contract's accounts into the credit maps, switches
     * currency to the contract's currCode, and recalculates totals.
     */
    @RuntimeMethodAnnotation
    fun onChangePaymentContract(event: PaymentContractChangeEvent) {
        selectedContractId = event.bean?.id?.toInt() ?: -1
        this@SalaryRequisitesZPActivity.selectedContract = event.bean
        val contract = selectedContract ?: return

        (findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating).textContent =
            getString(
                R.string.salary_contract_itam_num_date,
                contract.mnemo, DateUtils.formatDateMinsk(contract.openDate, "dd.MM.yyyy")
            )
        (findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating).textContent =
            contract.mnemo

        (findViewById(R.id.zp_contract_date) as MBDateChoose).value = DateUtils.formatDateMinsk(
            contract.openDate,
            "dd.MM.yyyy"
        )
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).textContent = formatAmount(selectedContract?.commisFeePercent)


        val contract1 = selectedContract

        applyContractAccounts()

        if (contract1 != null) {
            currencyCode = contract1.currCode
            val currencyLabel = findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating
            currencyLabel.textContent = String.format(
                currencyFormat,
                NbrbRates.getByCode(currencyCode),
                currencyCode,
                NbrbRates.getFullNameByCode(currencyCode)
            )
            refreshTotals()
        }
    }

    /**
     * Every later step uses findViewById, so the layout goes first. The document's map is
     * converted before anything reads paramsInMap. editMode is set before setupViews because
     * initViews branches on it. Registration and loading come last, once the views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_requisites_z_p)
        val toolbar = findViewById(R.id.zp_toolbar) as Toolbar
        setupToolbar(toolbar, true, false, -1)
        setupHomeButton(R.drawable.ic_arrow_back, this.getString(R.string.salary_requisites_title), true)
        document = Parcels.unwrap(intent.getParcelableExtra("documentBean"))
        if (document != null) {
            document!!.convertParamsInMap()
        }
        val modeString = intent.getStringExtra("E_EDIT_MODE_TYPE")
        // valueOf throws for a name that is not an EditModeType constant. A missing extra keeps
        // CREATE_DOCUMENT_DEFAULT.
        editMode = if (modeString != null) EditModeType.valueOf(modeString) else editMode
        setupViews()
        registerEventBus()
        loadInitialData()
    }

    /**
     * Shows the chosen currency as ISO, code and name, stores its ISO and code, and recalculates
     * so the amount labels pick up the new ISO.
     */
    @RuntimeMethodAnnotation
    fun onCurrencyChosenEvent(event: CurrencyHolder) {
        val currencyItem = event.currency
        val mbctvCurrency = findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating
        mbctvCurrency.textContent = String.format(
            currencyFormat,
            currencyItem.iso,
            currencyItem.code,
            currencyItem.name
        )
        currencyIso = currencyItem.iso
        currencyCode = event.currency.code
        refreshTotals()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus()
    }

    /**
     * Appends the chosen employees to the list that matches allowNew, with no duplicate check in
     * this method, and then recalculates totals.
     */
    @RuntimeMethodAnnotation
    fun onEmoloyeesChosenEvent(event: ChosenEmployeesState) {
        if (event.allowNew) {
            addedEmployees.addAll(event.chosenEmployees)
        } else {
            employees.addAll(event.chosenEmployees)
        }
        refreshTotals()
    }

    /**
     * A null type blanks both the enrollment field and tempEnrollmentType.
     */
    @RuntimeMethodAnnotation
    fun onEnrollmentChosenEvent(event: EnrollmentTypeHolder) {
        selectedEnrollment = event.type

        val enrollmentText = findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating
        enrollmentText.textContent = selectedEnrollment?.name?.toString() ?: ""

        tempEnrollmentType = selectedEnrollment?.contents ?: ""
    }

    /**
     * Clearing the fee field's focus fires its focus listener, which re-validates the fee and
     * recalculates. Totals are then recalculated again before validation.
     */
    @OnClick(R.id.zp_next_button)
    fun onNextClick() {
        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).clearFocus()
        refreshTotals()
        // The non-short-circuit "and" runs every validator, so each invalid field shows its error
        // in one press rather than only the first failure.
        val isValid: Boolean = validateEmployees() and
                (findViewById(R.id.zp_contract_date) as MBDateChoose).validate() and
                (findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating).isContentValid() and
                (findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating).isContentValid() and
                (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).isContentValid() and
                validateCurrency((findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating).textContent) and
                validateContract(
                    (findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating).editTextContent,
                    getString(R.string.salary_requisites_salary_contract_error_empty),
                    selectedContract
                )
        if (isValid) {
            // Lets the next screen reach this instance through getInstance.
            activityRef = WeakReference(this)
            // The table rows come from the view model's current list, so they match the totals
            // that refreshTotals has just computed.
            paymentFinish = PaymentFinishBean.newInstance(
                DocumentSalaryBean.DOCUMENT_TYPE_SALARY,
                fillPaymentParams(paramsCache),
                buildTableObjects(vmEmployees.currentEmployees)
            )

            paymentFinish?.params?.tableName = "_EmployeeTable"
            val selectedContract = selectedContract

            // A null code from the face picker is sent as 0.
            val faceType = (findViewById(R.id.zp_status_face_type) as MBStateChoosenTextView).getCode()

            startActivity(SalaryNatComissionRequisitesActivity.createIntent(
                context = this,
                contractBean = selectedContract,
                facePartner = faceType ?: 0,
                previous = document?.paramsInMap,
                paymentOrderState = additionalDocState,
                paymentOrderAcc = null
            ))
        }
    }

    /**
     * Both getters return fixed constants, which settles the result of requiresAdditionalDoc for
     * any non-BYN currency.
     */
    private val additionalDocState: Int
        get() = AdditionalDoc.MAKE_NEW.state

    private val commissionCreateNewState: Int
        get() = PaymentOrderCommissionState.PAYMENT_ORDER_COMMISSION_STATE_CREATE_NEW.state

    /**
     * Opens a month-year picker that ranges from ten years back to next year. It starts from the
     * stored period, falling back to today's Calendar.MONTH and year when either stored value is
     * 0.
     */
    @OnClick(R.id.zp_list_period)
    fun showPeriodPicker() {
        val now = Calendar.getInstance()
        if (periodMonth == 0 || periodYear == 0) {
            periodMonth = now.get(Calendar.MONTH)
            periodYear = now.get(Calendar.YEAR)
        }
        val periodPicker = MonthYearPickerDialog.newInstance(
            periodMonth, periodYear, now.get(Calendar.YEAR) + 1, now.get(
                Calendar.YEAR
            ) - 10
        )
        periodPicker.setListener(periodPickedListener)
        periodPicker.show(fragmentManager, "PeriodPickerDialog")
    }

    /**
     * The currency icon gets an empty listener, so tapping it does nothing. The enrollment icon
     * opens the enrollment dictionary.
     */
    private fun initClickListeners() {
        (findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating).setClickIconListener(
            View.OnClickListener { }
        )
        val enrollmentText = findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating
        enrollmentText.setClickIconListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(EnrollmentDictionaryActivity.createIntent(this@SalaryRequisitesZPActivity, true))
            }
        })
    }

    /**
     * Shrinks the period and face titles to 14sp. It attaches a non-empty check to the contract
     * number and enrollment fields, an error string to the date, and a 0 to 100 range check to the
     * fee. These are the checks that onNextClick triggers.
     */
    private fun setupValidators() {
        (findViewById(R.id.zp_list_period) as MBChoosenTextView).findViewById<TextView>(
            R.id.vmbctv_title
        ).textSize = 14f
        (findViewById(R.id.zp_status_face_type) as MBStateChoosenTextView).findViewById<TextView>(
            R.id.vmbctv_title
        ).textSize = 14f

        val mpetContract =
            findViewById(R.id.zp_contract_number) as MBPaymentEditTextFloating?
        mpetContract?.setContentListener(
            EmptyTextValidator(
                mpetContract.editTextContent,
                getString(R.string.salary_requisites_contract_number_error)
            )
        )

        (findViewById(R.id.zp_contract_date) as MBDateChoose).errorID = R.string.salary_requisites_contract_date_error

        (findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating?)?.setContentListener(
            EmptyTextValidator(
                (findViewById(R.id.zp_enrollment) as MBPaymentEditTextFloating).editTextContent,
                getString(R.string.salary_requisites_enrollment_error_empty)
            )
        )

        (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).setContentListener(
            RangeValidator(
                (findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating).editTextContent,
                getString(R.string.salary_requisites_error_comiss_fee),
                0.0,
                100.0
            )
        )
    }

    /**
     * Sets the default currency label, the contract picker, the fee focus handling and the
     * partner-face picker. It then sets the period to the current month and year and starts either
     * the copy loads or the default calendar.
     */
    private fun initViews() {
        document = Parcels.unwrap(intent.getParcelableExtra("documentBean"))
        if (calendar == null) {
            calendar = Calendar.getInstance()
        }

        currencyCode = NbrbRates.BYN.code

        val currencyLabel = findViewById(R.id.asr_list_currency) as MBPaymentEditTextFloating
        currencyLabel.textContent = String.format(
            currencyFormat,
            NbrbRates.getIsoByCodeString(currencyCode.toString()),
            currencyCode,
            NbrbRates.getFullNameByCode(currencyCode)
        )

        val mbpetContractNumber = findViewById(R.id.zp_salary_contract) as MBPaymentEditTextFloating
        mbpetContractNumber.setClickIconListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Does nothing until contracts are loaded. It tells the contract list whether the
                // face is EMPLOYEES and whether any employees are already listed.
                contractList?.let { contractList ->
                    val people = vmEmployees.currentEmployees

                    startActivity(
                        PaymentSalaryContractActivity.createIntent(
                            this@SalaryRequisitesZPActivity,
                            contractList,
                            partnerFace == PartnerFace.EMPLOYEES.code,
                            people.isNotEmpty()
                        )
                    )
                }
            }
        })

        val mbScvtPartnerFace =
            findViewById(R.id.zp_status_face_type) as MBStateChoosenTextView
        mbScvtPartnerFace.autoFill = false

        val comissionFeeView =
            findViewById(R.id.zp_commision_fee) as MBPaymentEditTextFloating

        // Re-validate the fee and recalculate the commission once the field loses focus
        comissionFeeView.editTextContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    comissionFeeView.isContentValid()
                    refreshTotals()
                }
            }

        // With employees present, a face change goes through the confirmation dialog; otherwise it
        // applies at once. Choosing EMPLOYEES also runs selectSignedContract right away, even
        // while that dialog is still open.
        mbScvtPartnerFace.setStatusArray(
            PartnerFace.values(),
            0,
            object : StatusUtilClass.OnChangeStatusListener {
                override fun onChange(status: StatusUtilClass.IStatus) {
                    if (vmEmployees.currentEmployees.size > 0) {
                        showPartnerFaceConfirm(status.code)
                    } else {
                        updatePartnerFaceView(status.code)
                    }

                    if (status == PartnerFace.EMPLOYEES){
                        selectSignedContract()
                    }
                }

            },
            false
        )

        (findViewById(R.id.zp_status_face_type) as MBStateChoosenTextView).notifyChangeListener()

        // Calendar.MONTH is 0-based, so the stored month is shifted by one. For example, March
        // gives 2 and is stored as 3.
        periodMonth = calendar!!.get(Calendar.MONTH) + 1
        periodYear = calendar!!.get(Calendar.YEAR)

        val mbctvListPeriod = findViewById(R.id.zp_list_period) as MBChoosenTextView
        mbctvListPeriod.value = MonthYearPickerDialog.formatMonthYear(periodMonth, periodYear)

        // COPY_DOCUMENT needs a document to start the copy loads. CREATE_DOCUMENT_DEFAULT resets
        // the period calendar. The other modes do neither here.
        when {
            document != null && editMode == EditModeType.COPY_DOCUMENT -> {
                loadDocumentForCopy()
            }
            editMode == EditModeType.CREATE_DOCUMENT_DEFAULT -> {
                restoreDefaultCalendar()
            }
        }
    }

    /**
     * Validators and click listeners are set up before initViews, so they are in place when
     * initViews runs.
     */
    private fun setupViews() {
        setupValidators()
        initClickListeners()
        initViews()

        // Opens an amount dialog prefilled with the employee's current amount. Parse failures are
        // logged and treated as 0. Only an amount above 0 is accepted: it is written into the
        // employee object, totals are recalculated, and the dialog closes. Otherwise the dialog
        // stays open with an error.
        val actionClick: (EmployeeBean) -> Unit = { employee ->
            InputAmountDialog(
                this,
                getString(R.string.salary_add_employees_amount_dialog_title),
                getString(
                    R.string.salary_add_employees_amount_dialog_message1,
                    employee.fio
                ),
                getString(
                    R.string.salary_add_employees_amount_dialog_message2,
                    AccountFormatter.formatAccount(employee.acc)
                ),
                getString(
                    R.string.salary_add_employees_amount_dialog_input_title,
                    currencyIso
                ),
                AmountFormatter.formatPlain(employee.amount).toString(),
                R.string.salary_add_employees_amount_dialog_positive_btn,
                R.string.salary_add_employees_amount_dialog_negative_btn,
                object: InputAmountDialog.ResultListener{
                    override fun onConfirm(dialog: InputAmountDialog, inputString: String) {
                        val amount = try {
                            MBNumbersUtils.parse(inputString)
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                            0.0
                        }
                        if (amount > 0.0) {
                            employee.amount = amount
                            refreshTotals()
                            dialog.dismiss()
                        } else {
                            dialog.setErrorText(
                                getString(
                                    R.string.salary_add_employees_amount_dialog_input_error,
                                    currencyIso
                                )
                            )
                        }
                    }

                    override fun onCancel() {}
                }
            ).show()
        }
        // The long-press sheet offers two actions. Edit reuses the amount dialog. Delete removes
        // the employee from both local lists, so it disappears whichever list it came from, and
        // then recalculates.
        val longClick: (EmployeeBean) -> Unit = { employee ->
            StatusBottomSheet(this@SalaryRequisitesZPActivity, SalaryEmployeesAction.values(),
                getString(R.string.chose_action),
                { status ->
                    when (status as SalaryEmployeesAction) {
                        SalaryEmployeesAction.EDIT -> {
                            actionClick(employee)
                        }
                        SalaryEmployeesAction.DELETE -> {
                            employees.remove(employee)
                            addedEmployees.remove(employee)
                            refreshTotals()
                        }
                    }
                }).show()
        }
        // Each emission rebuilds the item list and sets a new adapter, using the currencyIso in
        // force at that moment.
        vmEmployees.getEmployees().observe(
            this,
            Observer {
                val items = SalaryEmployeeItem.createItems(it, currencyIso, longClick)
                val recycler = findViewById(R.id.zp_emloyeeRecycler) as RecyclerView
                recycler.adapter = ItemAdapter(this, items)
            }
        )
    }

    /**
     * On success the target list is replaced only when items are present. A null bean or null
     * items leaves the list as it was but still counts toward the target. An error with a null
     * exception is ignored and not counted.
     */
    private fun loadAnalyticItems(targetList: MutableList<AnalyticItemBean>, type: Int) {
        BankRepository.loadAnalytics(
            this,
            object : NetworkCallback<AnalyticItemsBean> {
                override fun onError(pException: MBNetworkException?) {
                    if (pException != null) {
                        handleError(pException)
                    }
                }

                override fun onSuccess(pList: AnalyticItemsBean?) {
                    if (pList != null) {
                        pList.items?.let {
                            targetList.clear()
                            targetList.addAll(it.toList())
                        }
                    }
                    completedRequests++
                    if (completedRequests == maxLoadRequests) {
                        showProgress(false)
                    }
                }
            },
            type
        )
    }

    /**
     * Keeps only BYN contracts, sets their currency labels and counts the request. The empty check
     * reads the unfiltered result, so a response with only non-BYN contracts skips the
     * empty-contracts dialog, and selectSignedContract then finds nothing.
     */
    private fun loadContracts() {
        BankRepository.loadContracts(this, object : NetworkCallback<PayContractListBean> {
            override fun onSuccess(result: PayContractListBean) {
                contractList = PayContractListBean().also {
                    it.contracts = result.contracts.filter {
                        it.currCode == NbrbRates.BYN.code
                    }
                }
                applyContractCurrencies(contractList!!)
                completedRequests++
                if (completedRequests == maxLoadRequests) {
                    showProgress(false)
                }

                if (result.contracts?.isNotEmpty() == true) {
                    selectSignedContract()
                } else {
                    // With no contracts at all, progress is hidden and a one-time notice is shown.
                    // Its listener is empty, so the activity stays open.
                    showProgress(false)
                    if (!finishRequested) {
                        finishRequested = true
                        MessageDialog(this@SalaryRequisitesZPActivity,
                            getString(R.string.payment_self_empty_contracts),
                            object : Callback3 {
                                override fun run() {
                                }
                            }
                        ).showIfActive()
                    }
                    selectSignedContract()
                }
            }

            override fun onError(exception: MBNetworkException) {
                handleError(exception)
            }
        })
    }

    /**
     * Raises the target before sending. On success it replaces enrollmentTypes, which
     * restoreFromCopiedDocument reads on a later showProgress(false).
     */
    private fun loadEnrollmentTypes() {
        maxLoadRequests++
        BankRepository.loadEnrollmentTypes(this, object : NetworkCallback<EnrollmentTypeListBean> {
            override fun onSuccess(result: EnrollmentTypeListBean) {
                enrollmentTypes = result.items

                completedRequests++
                if (completedRequests >= maxLoadRequests) {
                    showProgress(false)
                }
            }

            override fun onError(exception: MBNetworkException) {
                handleError(exception)
            }
        })
    }

    companion object {
        /**
         * Static handle set in onNextClick. As a WeakReference, it does not keep a destroyed
         * activity alive.
         */
        var activityRef: WeakReference<SalaryRequisitesZPActivity>? = null

        /** The reference to the open salary screen, which the commission screen reads and clears. */
        fun getInstance(): WeakReference<SalaryRequisitesZPActivity>? = activityRef

        /**
         * Opens the screen in CREATE_DOCUMENT_DEFAULT mode with no document.
         */
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, SalaryRequisitesZPActivity::class.java)
            intent.putExtra("E_EDIT_MODE_TYPE", EditModeType.CREATE_DOCUMENT_DEFAULT.name)
            return intent
        }

        /**
         * Wraps the document with Parceler under "documentBean" and overrides the mode extra set
         * by newIntent.
         */
        @JvmStatic
        fun createDocumentIntent(context: Context, documentBean: DocumentBean, editModeType: EditModeType): Intent {
            val intent = newIntent(context)
            intent.putExtra("documentBean", Parcels.wrap(documentBean))
            intent.putExtra("E_EDIT_MODE_TYPE", editModeType.name)
            return intent
        }

        /**
         * Splits on every "/" and keeps empty pieces. For example, "a/b//c" gives a, b, an empty
         * string, and c.
         */
        @JvmStatic
        fun splitString(data: String): ArrayList<String> {
            return ArrayList(data.split("/"))
        }
    }
}
