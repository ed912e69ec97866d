/*
 * Collects the requisites of an obligation payment: a month/year period, a status for each of the
 * tax, insurance and pension fields, and a debit account. onCreate reads the pay type, document
 * and salary document from the intent, builds the views, starts the network load of the template
 * document, then fills the period and statuses from the salary document, the existing document, or
 * the current date. The status codes live in statusCodes, indexed by taxIndex, insuranceIndex and
 * pensionIndex, and are kept across recreation. proceedPay validates every field and writes the
 * period, statuses and account into a parameter map. With a salary document it opens the salary
 * confirmation screen, otherwise PaymentConfirmActivity.
 */
package by.st.bmobile.activities.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import quavavel.MBAccount

import butterknife.BindView
import butterknife.OnClick

import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.salary.PaymentConfirmationSalaryActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.adapters.PaymentAccountsPagerAdapter
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentObligationBean
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.dialogs.MonthYearPickerDialog
import by.st.bmobile.enumes.documents.EditModeType
import by.st.bmobile.enumes.documents.ObligationStatus
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.views.MBAccountEditText
import by.st.bmobile.views.MBChoosenTextView
import by.st.bmobile.views.MBPaymentEditText
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import com.google.android.material.bottomsheet.BottomSheetDialog

import app.core.AccountEvent
import app.core.AccountNumberValidator
import app.core.AccountQueries
import app.core.BankRepository
import app.core.BaseActivity
import app.core.DateUtils
import app.core.Callback3
import app.core.EmptyTextValidator
import app.core.ErrorLogger
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import app.core.NetworkCallback
import app.core.ParamDocument
import org.parceler.Parcels
import app.core.RuntimeMethodAnnotation

import java.util.Calendar
import java.util.Locale

class ObligationRequisitesActivity : BaseActivity() {
    /**
     * Pattern for today's date, which proceedPay writes under the "003" key.
     */
    private val dateFormat = "dd.MM.yyyy"
    /**
     * These indices address both statusCodes and viewHolder, so they must match the order tax,
     * insurance, pension used in viewHolder.
     */
    private val taxIndex = 0
    private val insuranceIndex = 1
    private val pensionIndex = 2

    @BindView(R.id.aor_toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.aor_toolbar_title)
    lateinit var toolbarTitle: AppCompatTextView

    @BindView(R.id.aor_tax)
    lateinit var taxView: MBPaymentEditText

    @BindView(R.id.aor_insurance)
    lateinit var insuranceView: MBPaymentEditText

    @BindView(R.id.aor_pension)
    lateinit var pensionView: MBPaymentEditText

    @BindView(R.id.aor_account)
    lateinit var accountView: MBAccountEditText

    /**
     * Built on first access, so it must not be read before the three lateinit views are bound; in
     * onCreate, setupInputTypes reads it first, after setContentView.
     */
    private val viewHolder: Array<MBPaymentEditText> by lazy {
        arrayOf(taxView, insuranceView, pensionView)
    }

    @JvmField
    var document: DocumentBean? = null
    var salaryDocument: PaymentFinishBean? = null

    var editMode = false

    private var requestMode = 1
    private var retryCount = 0
    private var errorShown = false

    /**
     * Month is 1-based (initPeriod adds 1 to Calendar.MONTH). 0 means not yet set and -1 means the
     * document lacked the value.
     */
    private var periodMonth = 0
    private var periodYear = 0

    private var selectedAccount: MBAccount? = null

    private var payType = 0
    private var accounts: MutableList<MBAccount>? = null
    private var accountsAdapter: PaymentAccountsPagerAdapter? = null

    /**
     * Template document filled in by requestCallback. When there is no salary document, proceedPay
     * starts from its paramsInMap, or from an empty map if the load has not finished.
     */
    private var response: ParamDocument? = null

    /**
     * One ObligationStatus code per field, -1 until a status is chosen; onCreate restores it from
     * the "paramHolder" entry of the saved state.
     */
    private var statusCodes = intArrayOf(-1, -1, -1)

    /**
     * Shows the account carried by the event in the account field and makes it the selected
     * account.
     */
    @RuntimeMethodAnnotation
    fun updateAcc(event: AccountEvent) {
        val bean = event.account
        setAccount(bean)
    }

    /**
     * Each status field gets an empty-text validator with the same error message.
     */
    private fun addRequiredValidators() {
        taxView.setContentListener(
            EmptyTextValidator(
                taxView.editTextContent,
                getString(R.string.payment_obligation_empty_error)
            )
        )
        insuranceView.setContentListener(
            EmptyTextValidator(
                insuranceView.editTextContent,
                getString(R.string.payment_obligation_empty_error)
            )
        )
        pensionView.setContentListener(
            EmptyTextValidator(
                pensionView.editTextContent,
                getString(R.string.payment_obligation_empty_error)
            )
        )
    }

    private fun setupValidation() {
        addRequiredValidators()
    }

    /**
     * Builds one OneLineItem per ObligationStatus entry, in declaration order, with the enum
     * itself as the value so showStatusDialog can cast it back.
     */
    private fun buildStatusItems(): MutableList<ListItem> {
        val result: MutableList<ListItem> = ArrayList()
        for (s: ObligationStatus in ObligationStatus.entries.toTypedArray()) {
            result.add(OneLineItem(getString(s.getStatusText()), s))
        }
        return result
    }

    @OnClick(R.id.aor_list_period)
    fun showPeriodPicker() {
        // The picker opens on the current period, with year bounds taken from today's year: for
        // year Y, it passes Y+9 and Y-10.
        val year = Calendar.getInstance()[Calendar.YEAR]
        val dialog = MonthYearPickerDialog.newInstance(
            periodMonth,
            periodYear, year + 9, year - 10
        )
        dialog.setListener(periodPickedListener)
        dialog.show(fragmentManager, "PeriodPickerDialog")
    }

    /**
     * Turns a stored code back into its status text, lowercased in the default locale, as the
     * Pn/Sv/Pv parameters expect.
     */
    private fun formatStatusCode(statusCode: Int): String {
        val statusText = ObligationStatus.getStatusText(
            statusCode,
            this
        )

        return statusText.lowercase(Locale.getDefault())
    }

    private fun parseStatus(str: String?): ObligationStatus? {
        return ObligationStatus.getStatus(str, this)
    }

    @OnClick(R.id.aor_button)
    fun proceedPay() {
        // All five checks run before all{} is evaluated, so every invalid field shows its error at
        // once rather than stopping at the first failure.
        val checkList = ArrayList<Boolean>()
        checkList.add(validatePeriod())
        checkList.add(taxView.isContentValid())
        checkList.add(insuranceView.isContentValid())
        checkList.add(pensionView.isContentValid())
        checkList.add(accountView.isContentValid())
        if (checkList.all { it }) {
            // The salary document's parameters take priority over the loaded template; if neither
            // is available, the map starts empty.
            val params =
                (if (salaryDocument == null) response?.paramsInMap
                else salaryDocument?.params?.paramsInMap)
                    ?: mutableMapOf()

            val date = Calendar.getInstance().time
            params["003"] = DateUtils.formatDateWithPattern(date, dateFormat)
            params["Year"] = periodYear.toString()
            params["Month"] = periodMonth.toString()

            // Statuses travel as lowercased status texts, not as the numeric codes kept in
            // statusCodes.
            params["Pn"] = formatStatusCode(statusCodes[taxIndex])
            params["Sv"] = formatStatusCode(statusCodes[insuranceIndex])
            params["Pv"] = formatStatusCode(statusCodes[pensionIndex])
            val account = selectedAccount
            // Acc is null when no account has been selected, even if the account field's own
            // content passed validation.
            params["Acc"] = if (account != null) account.number else null
            params.remove("UNN")
            val bean: DocumentBean = DocumentObligationBean().apply {
                type = DocumentObligationBean.DOCUMENT_TYPE_OBLIGATION
                isVal = false
                currCode = 0
                setParamsInMap(params)
            }
            // With a salary document, confirmation goes to the salary screen with that document,
            // and bean is not used.
            if (salaryDocument != null) {
                startActivity(
                    PaymentConfirmationSalaryActivity.newIntent(
                        this,
                        salaryDocument ?: return
                    )
                )
                return
            }
            startActivity(PaymentConfirmActivity.createIntent(this, bean, payType))
        }
    }

    private val periodPickedListener: MonthYearPickerDialog.OnMonthYearSelectedListener =
        object : MonthYearPickerDialog.OnMonthYearSelectedListener {
            // Remembers the chosen month and year for proceedPay and shows them formatted in the
            // period field.
            override fun onMonthYearSelected(
                dialog: MonthYearPickerDialog?,
                dateText: String?,
                month: Int,
                year: Int
            ) {
                val period = findViewById<MBChoosenTextView>(R.id.aor_list_period)
                period.setValue(MonthYearPickerDialog.formatMonthYear(month, year))
                periodMonth = month
                periodYear = year
            }
        }

    private val requestCallback: NetworkCallback<ParamDocument> =
        object : NetworkCallback<ParamDocument> {
            override fun onError(e: MBNetworkException) {
                showNetworkError(e)
            }

            // A null body makes the !! throw. convertParamsInMap runs here, on arrival, before
            // proceedPay reads paramsInMap.
            override fun onSuccess(aBody: ParamDocument?) {
                response = aBody
                response!!.convertParamsInMap()

                retryCount++
                setLoading(false)
            }
        }

    private fun initPeriod() {
        if (salaryDocument != null) {
            // In salary mode a missing PeriodMonth or PeriodYear becomes -1. A non-numeric value
            // throws inside runCatching and skips the remaining steps, so the click lock and title
            // change are then not applied.
            runCatching {
                val paramsInMap =
                    salaryDocument?.params?.paramsInMap ?: mutableMapOf()
                periodMonth = paramsInMap["PeriodMonth"]?.toInt() ?: -1
                periodYear = paramsInMap["PeriodYear"]?.toInt() ?: -1
                val period = findViewById<MBChoosenTextView>(R.id.aor_list_period)
                period.setValue(MonthYearPickerDialog.formatMonthYear(periodMonth, periodYear))
                // The period of a salary document cannot be changed
                findViewById<MBChoosenTextView>(R.id.aor_list_period)
                    .setOnClickListener(EmptyClickListener)
                findViewById<TextView>(R.id.aor_title_block_obligation).text =
                    getString(R.string.obligation_requisites_or_title)
            }
        } else if (document != null) {
            val paramsInMap =
                document?.paramsInMap ?: mutableMapOf()
            try {
                // Reads Month and Year from the edited document. A parse failure is swallowed and
                // leaves whatever period values were already set.
                periodMonth = paramsInMap["Month"]?.toInt() ?: -1
                periodYear = paramsInMap["Year"]?.toInt() ?: -1
                val period = findViewById<MBChoosenTextView>(R.id.aor_list_period)
                period.setValue(MonthYearPickerDialog.formatMonthYear(periodMonth, periodYear))
            } catch (ignored: Exception) {
            }
        } else {
            val calendar = Calendar.getInstance()
            // Only fills an unset period. Example: Calendar.MONTH 0 (January) gives periodMonth 1.
            if (periodMonth == 0 || periodYear == 0) {
                periodMonth = calendar[Calendar.MONTH] + 1
                periodYear = calendar[Calendar.YEAR]
            }
            val period = findViewById<MBChoosenTextView>(R.id.aor_list_period)
            period.setValue(MonthYearPickerDialog.formatMonthYear(periodMonth, periodYear))
        }
    }

    private fun setupInputTypes() {
        // Lets each status field wrap across several lines and turns off keyboard suggestions.
        for (i in viewHolder.indices) {
            viewHolder[i].editTextContent.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            viewHolder[i].editTextContent.isSingleLine = false
        }
    }

    /**
     * A new document loads the obligation template by type; edit mode reloads the existing
     * document by id, so document must be non-null then.
     */
    private fun loadRequisites() {
        setLoading(true)
        retryCount = 0

        requestMode = if (payType != 7) 0 else 1
        if (!editMode) {
            BankRepository.loadDocumentByType(this, requestCallback, DocumentObligationBean.DOCUMENT_TYPE_OBLIGATION)
        } else {
            BankRepository.loadDocumentById(
                this,
                requestCallback,
                document!!.id
            )
        }
    }

    /**
     * errorShown limits the user to a single error dialog even if several requests fail;
     * dismissing it closes the activity.
     */
    private fun showNetworkError(e: MBNetworkException) {
        retryCount++
        setLoading(false)
        if (!errorShown) {
            errorShown = true
            showErrorWithListener(e, object : Callback3 {
                override fun run() {
                    finish()
                }
            })
        }
    }

    private fun setupStatusIcons() {
        // Each icon listener carries its field index, so a status picked in the dialog lands in
        // the matching field.
        taxView.setClickIconListener(StatusIconClickListener(taxIndex))
        insuranceView.setClickIconListener(StatusIconClickListener(insuranceIndex))
        pensionView.setClickIconListener(StatusIconClickListener(pensionIndex))
    }

    private fun initStatuses() {
        // A salary document starts with fixed statuses for the three fields.
        if (salaryDocument != null) {
            setStatus(taxIndex, ObligationStatus.STATUS_ABSENT)
            setStatus(insuranceIndex, ObligationStatus.STATUS_DONE)
            setStatus(pensionIndex, ObligationStatus.STATUS_WAITING)
        }
        // An existing document's Pn/Sv/Pv values then replace these statuses. A value parseStatus
        // cannot map comes back null, and setStatus ignores it, leaving the earlier status in
        // place.
        if (document != null) {
            if (salaryDocument == null)
                selectAccountByNumber()
            val paramsInMap = document?.paramsInMap ?: mutableMapOf()
            setStatus(
                taxIndex,
                parseStatus(paramsInMap["Pn"])
            )
            setStatus(
                insuranceIndex,
                parseStatus(paramsInMap["Sv"])
            )
            setStatus(
                pensionIndex,
                parseStatus(paramsInMap["Pv"])
            )
        }
        // In salary mode the account is matched against MainPPDebetAcc instead of the document's
        // Acc.
        if (salaryDocument != null) {
            selectAccountByNumber(salaryDocument?.getValueFromMap("MainPPDebetAcc"))
        }
    }

    fun setLoading(loading: Boolean) {
        presenter.showLoading(loading)
    }

    /**
     * Session messages appear in the toolbar title.
     */
    override fun onSessionMessage(message: String) {
        toolbarTitle.text = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BMobileApp.instance.sessionCache.register(this)
        // Codes saved by onSaveInstanceState replace the initial -1 values.
        if (savedInstanceState != null) {
            val i = savedInstanceState.getIntArray("paramHolder")
            if (i != null) {
                statusCodes = i
            }
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        payType = intent.getIntExtra("e_pay_type", 0)
        document = Parcels.unwrap<DocumentBean>(
            intent.getParcelableExtra<Parcelable>("e_document")
        )
        salaryDocument = Parcels.unwrap<PaymentFinishBean>(
            intent.getParcelableExtra<Parcelable>("e_salary_document")
        )
        setContentView(R.layout.activity_obligation_requisites)
        setupToolbar(toolbar, true, false, -1)
        initToolbarNavigation(
            R.drawable.ic_arrow_back,
            if (salaryDocument == null) getString(R.string.obligation_requisites_or_title) else getString(
                R.string.salary_requisites_title
            ),
            true
        )
        if (accounts == null) {
            // With no user, onCreate stops here, so no period, validators or network load are set
            // up.
            if (BMobileApp.instance.requireUser() == null) return
            accounts = AccountQueries.findForeignAccountByNumber(this, "XXXXXXXXXX")
        }
        if (accountsAdapter == null) accountsAdapter = PaymentAccountsPagerAdapter(
            this, accounts
        )
        // Order matters: views exist after setContentView, and accounts are loaded before
        // initStatuses tries to match an account number against them.
        initPeriod()
        setupInputTypes()
        setupStatusIcons()
        setupValidation()
        loadRequisites()
        initStatuses()

        if (accountView != null) {
            // The account icon opens the account dictionary, which receives the accounts list
            // loaded above.
            accountView.setClickIconFocusableListener { startActivity(
                AccountForMaskDictionaryActivity.createIntentWithAccounts(this,
                                                                          accounts!!
                )) }
        }
        if (accountView != null) {
            // Validates the account number typed or picked into the account field.
            accountView.setContentListener(
                AccountNumberValidator(
                    accountView.editTextContent,
                    getString(R.string.account_transfer_dict_title),
                    false
                )
            )
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onDestroy() {
        BMobileApp.instance.sessionCache.unregister(this)
        super.onDestroy()
    }

    /**
     * Also moves the cursor to position 0 so the start of the account number stays visible.
     */
    private fun setAccount(account: MBAccount?) {
        selectedAccount = account
        if (accountView != null) accountView.setAccount(account)
        accountView!!.editTextContent.setSelection(0)
    }

    @JvmOverloads
    private fun selectAccountByNumber(targetAcc: String? = document?.paramsInMap?.get("Acc")) {
        accounts?.let { accounts ->
            accounts.forEach { account ->
                if (account.number == targetAcc) {
                    setAccount(account)
                    return
                }
            }
        }
    }

    /**
     * A null status changes nothing; otherwise the code is stored and the field shows the status
     * text.
     */
    private fun setStatus(paramNum: Int, value: ObligationStatus?) {
        if (value != null) {
            statusCodes[paramNum] = value.getCode()
            viewHolder[paramNum].editTextContent
                .setText(getString(value.getStatusText()))
        }
    }

    private fun validatePeriod(): Boolean {
        // The period counts as valid only when the period field shows a non-empty value; otherwise
        // the field displays the period error.
        val ok =
            findViewById<MBChoosenTextView>(R.id.aor_list_period).value.ifEmpty { null } != null
        if (!ok) {
            findViewById<MBChoosenTextView>(R.id.aor_list_period)
                .setErrorText(getString(R.string.obligation_period_error))
            findViewById<MBChoosenTextView>(R.id.aor_list_period).setErrorVisible(true)
        }
        return ok
    }

    override fun onPause() {
        super.onPause()
        onPauseCleanup()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate under the same key.
        outState.putIntArray("paramHolder", statusCodes)
        super.onSaveInstanceState(outState)
    }

    /**
     * Swapped in for the period field's click handler in salary mode, so the picker does not open.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View) {}
    }

    private inner class StatusIconClickListener(private val position: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            v.rootView.id
            showStatusDialog(position)
        }
    }

    /**
     * Shows every status in a bottom sheet. A chosen item's value is cast to ObligationStatus and
     * written to the field at position, and a failed cast is logged. Any click dismisses the
     * sheet.
     */
    private fun showStatusDialog(position: Int) {
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_recover, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bsdr_recyclerView)
        recyclerView.setHasFixedSize(true)
        val llm =
            LinearLayoutManager(this)
        recyclerView.setLayoutManager(llm)
        val itemAdapter =
            ItemAdapter(this, buildStatusItems(), object : ItemClickListener {
                override fun onItemClick(item: ListItem?) {
                    if (item is OneLineItem) {
                        try {
                            val status = item.value as ObligationStatus
                            setStatus(position, status)
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                        }
                    }
                    dialog.dismiss()
                }
            })
        recyclerView.adapter = itemAdapter
        dialog.setContentView(view)
        dialog.show()
    }

    //region IO
    companion object {
        /**
         * Carries only the pay type, so onCreate finds no document and initPeriod falls back to
         * the current month.
         */
        fun createPayTypeIntent(context: Context, payType: Int): Intent {
            val intent = Intent(context, ObligationRequisitesActivity::class.java)
            intent.putExtra("e_pay_type", payType)
            return intent
        }

        /**
         * Wraps the document and an optional salary document with Parceler, as onCreate unwraps
         * them, and marks the default create edit mode.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context, doc: DocumentBean?,
            salaryDoc: PaymentFinishBean? = null
        ): Intent {
            val intent = Intent(context, ObligationRequisitesActivity::class.java)
            intent.putExtra("e_document", Parcels.wrap(doc))
            intent.putExtra("E_EDIT_MODE_TYPE", EditModeType.CREATE_DOCUMENT_DEFAULT.name)
            if (salaryDoc != null) intent.putExtra(
                "e_salary_document", Parcels.wrap(salaryDoc)
            )
            return intent
        }
    }
    //endregion
}
