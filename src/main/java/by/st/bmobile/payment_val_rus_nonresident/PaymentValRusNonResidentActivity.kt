/*
 * Drives the form of a payment document whose state lives in viewModel.creator. Each view is wired
 * both ways: user input goes into a creator setter, and the creator's LiveData flows back into the
 * view. Dictionary pickers are started through activity-result launchers held as fields, and their
 * results are written into the creator. An optional document passed as JSON in the intent is
 * handed to the view model as a Koin parameter. Next asks the view model to validate and build the
 * document, and documentEventLive then opens PaymentConfirmActivity.
 */
package by.st.bmobile.payment_val_rus_nonresident

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import by.st.bmobile.activities.payment.PaymentConfirmActivity
import by.st.bmobile.activities.payment.PaymentForeignContragentActivity
import by.st.bmobile.activities.payment.dictionaries.PaymentOrderCodesActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.enumes.documents.QueryTypes
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.bmobile.payment_val.Translationu421ostsTypes
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean
import by.st.bmobile.ui.activity.DictionaryActivity
import by.st.bmobile.views.MBAccountEditText
import by.st.bmobile.views.MBDateEdit
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.bmobile.views.MBStateChoosenTextView
import by.st.vtb.business.R
import app.core.ActivityResultHelper
import app.core.AmountCallback
import app.core.AnalyticItemEntity
import app.core.BaseActivity
import app.core.addAmountTextWatcher
import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import org.koin.core.parameter.parametersOf
import org.parceler.Parcels
import quavavel.MBAccount

/**
 * Payment in Russian roubles to a Russian bank (document type 49). Every field writes into
 * viewModel.creator and shows what the creator holds; Next checks the form and opens the
 * confirmation with the built document.
 */
class PaymentValRusNonResidentActivity : BaseActivity() {

    /**
     * Read on first access, which is when the view model is created in onCreate. An absent extra
     * gives null, which createIntent produces for a new payment.
     */
    private val document: DocumentBean? by lazy {
        intent.getStringExtra(documentKey)?.let { Gson().fromJson<DocumentBean>(it, DocumentTypeToken().type) }
    }

    val viewModel: PaymentValRusNonResidentViewModel by lazy(
        ViewModelInitializer<PaymentValRusNonResidentViewModel>(this, null) { parametersOf(document) }
    )

    /**
     * A getter, not a stored field, so each use reads the view model's current creator.
     */
    private val creator get() = viewModel.creator

    /**
     * These lookups run lazily with !!, so they must not be touched before setContentView. An id
     * missing from the layout throws NullPointerException at first use.
     */
    private val payerAccount by lazy { findViewById<MBAccountEditText>(R.id.apvrn_payer_account)!! }
    private val commissionAccount by lazy { findViewById<MBAccountEditText>(R.id.apvrn_commission_account)!! }
    private val foreign by lazy { findViewById<MBAccountEditText>(R.id.apvrn_foreign)!! }
    private val amount by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_amount)!! }
    private val ochPlat by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_och_plat)!! }
    private val bankCountry by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_bank_country)!! }
    private val codeTypeOperation by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_code_type_operation)!! }
    private val mandatoryReporting by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_mandatory_reporting)!! }
    private val vo by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_vo)!! }
    private val receiverNR by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_receiver_nr)!! }
    private val accRecNR by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_acc_rec_nr)!! }
    private val benIdNumber by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_ben_id_number)!! }
    private val orderOfPayment by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_order_of_payment)!! }
    private val addInfo by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_add_info)!! }
    private val pspNum3 by lazy { findViewById<MBPaymentEditTextFloating>(R.id.apvrn_psp_num3)!! }
    private val valueDate by lazy { findViewById<MBDateEdit>(R.id.apvrn_value_date)!! }
    private val payerType by lazy { findViewById<MBStateChoosenTextView>(R.id.apvrn_payer_type)!! }
    private val residentSwitch by lazy { findViewById<SwitchButton>(R.id.apvrn_resident_switch)!! }
    private val quickSwitch by lazy { findViewById<SwitchButton>(R.id.apvrn_quick_switch)!! }
    private val pspNoRegSwitch by lazy { findViewById<SwitchButton>(R.id.apvrn_psp_no_reg_switch)!! }

    /** Which account field opened the account dictionary: 1 the payer, 2 the commission. */
    private var accountTarget = 0

    /**
     * accountTarget is saved because the account dictionary can outlive this activity instance.
     * After recreation onCreate restores it, so the picked account still lands in the field that
     * opened the dictionary.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(accountTargetKey, accountTarget)
    }

    /**
     * The launchers are registered during construction, because registerForActivityResult must be
     * called before the activity reaches STARTED. Any target other than 1, including 0, sends the
     * account to the commission field.
     */
    private val accountLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultHelper.handleResult(it, MBAccount::class.java, null) { account ->
            if (accountTarget == 1) creator.setPayerAccount(account) else creator.setCommissionAccount(account)
        }
    }
    private val contractorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultHelper.handleResult(it, ForeignContractorBean::class.java, null) { c -> creator.setForeignContractor(c) }
    }
    private val countryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultHelper.handleResult(it, AnalyticItemEntity::class.java, null) { c -> creator.setBankCountry(c) }
    }
    private val operationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        ActivityResultHelper.handleResult(it, AnalyticItemEntity::class.java, null) { c -> creator.setCodeTypeOperation(c) }
    }
    /**
     * The priority dictionary returns a Parceler-wrapped PaymentOcherBean under "bean", so the
     * result is unwrapped here directly. A cancelled result leaves the creator unchanged.
     */
    private val ocherLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Parcels.unwrap<PaymentOcherBean>(result.data?.getParcelableExtra<Parcelable>("bean"))?.let { creator.setOchPlatBean(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no saved state the target starts at 0.
        accountTarget = savedInstanceState?.getInt(accountTargetKey, 0) ?: 0
        setContentView(R.layout.activity_payment_val_rus_nonresident)
        setupToolbar(findViewById<Toolbar>(R.id.apvrn_toolbar), true, false, -1)
        findViewById<TextView>(R.id.apvrn_toolbar_title)!!.setText(R.string.payment_val_rus_toolbar_title)

        // Both null and false hide the progress.
        viewModel.loading.observe(this) { presenter.showProgress(it == true) }
        viewModel.errorLive.observe(this) { showError(it) }
        viewModel.documentEventLive.observe(this) {
            startActivity(PaymentConfirmActivity.createIntent(this, it, QueryTypes.VAL_RUS_NON_RESIDENT.type))
        }

        bindAccounts()
        // The lists are read when the icon is clicked, so a click before the view model has loaded
        // a list does nothing.
        bindPicker(foreign, { viewModel.foreignContractorsLive.value }) {
            contractorLauncher.launch(PaymentForeignContragentActivity.createIntent(this, it))
        }
        bindPicker(bankCountry, { viewModel.countriesLive.value }) {
            countryLauncher.launch(DictionaryActivity.createCountryAnalyticIntent(this, it))
        }
        bindPicker(codeTypeOperation, { viewModel.operationTypesLive.value }) {
            operationLauncher.launch(DictionaryActivity.createCodeTypeOperationIntent(this, it))
        }
        bindPicker(ochPlat, { viewModel.ocherListLive.value }) {
            ocherLauncher.launch(PaymentOrderCodesActivity.createIntentWithItems(this, it))
        }
        ochPlat.editTextContent.addTextChangedListener(ActivityTextWatcher(ochPlat.editTextContent, this))
        creator.ochPlatLive.observe(this, MaterialTextSyncObserver(ochPlat.editTextContent))

        creator.foreignContractorLive.observe(this) { foreign.setForeignContractor(it) }
        creator.bankCountryLive.observe(this) { bankCountry.setTextContent(it?.name) }
        // Shown as the measure and the name joined by one space: measure A and name B appear as "A
        // B".
        creator.codeTypeOperationLive.observe(this) { codeTypeOperation.setTextContent("${it.measure} ${it.name}") }
        // The text is written only when it differs from what the field shows. Typing feeds the
        // creator through the watcher below, the creator echoes the same path back, and this check
        // stops the echo from rewriting the field.
        creator.mandatoryReportingLive.observe(this) { if (it != null && it.plainPath != mandatoryReporting.textContent) mandatoryReporting.setTextContent(it.plainPath) }
        creator.mandatoryReportingRequiredLive.observe(this) { mandatoryReporting.visibility = visibleIf(it) }
        // No LiveData is passed, so the observer above is the only way this field gets refreshed.
        // A blank entry clears the model to null; any other text is parsed by
        // MandatoryReportingModel.unpack.
        bindText(mandatoryReporting, null) {
            creator.setMandatoryReporting(if (it.isBlank()) null else MandatoryReportingModel.unpack(it))
        }

        // The amount is filled once from the creator's current value and is not observed, so later
        // creator changes to the amount do not reach the field.
        amount.editTextContent.addAmountTextWatcher(object : AmountCallback {
            override fun onAmount(amount: Double) = creator.setAmount(amount)
        })
        creator.amountLive.value?.let { amount.setTextContent(it.toString()) }
        bindText(vo, creator.voLive, creator::setVO)
        bindText(receiverNR, creator.receiverNRLive, creator::setReceiverNR)
        bindText(accRecNR, creator.accRecNRLive, creator::setAccRecNR)
        bindText(benIdNumber, creator.benIdNumberLive, creator::setBenIdNumber)
        bindText(orderOfPayment, creator.orderOfPaymentLive, creator::setOrderOfPayment)
        bindText(addInfo, creator.addInfoLive, creator::setAddInfo)
        bindText(pspNum3, creator.pspNum3Live, creator::setPspNum3)

        // The date is handed over as the field's text. valueDateLive and valueDateErrorLive then
        // drive what the field shows and any error on it.
        valueDate.setDateChangedCallback { creator.setValueDateIfValid(valueDate.textContent) }
        creator.valueDateLive.observe(this) { DateEditTextObserver(valueDate).onChanged(it) }
        creator.valueDateErrorLive.observe(this, DateEditErrorObserver(valueDate))

        residentSwitch.setOnCheckedChangeListener { _, checked -> creator.setResident(checked) }
        // Residents see the VO field; non-residents see the receiver and receiver account fields
        // instead. A null value hides all three.
        creator.isResidentLive.observe(this) {
            residentSwitch.isChecked = it
            vo.visibility = visibleIf(it)
            receiverNR.visibility = visibleIf(!it)
            accRecNR.visibility = visibleIf(!it)
        }
        quickSwitch.setOnCheckedChangeListener { _, checked -> creator.setQuick(checked) }
        creator.isQuickLive.observe(this) { quickSwitch.isChecked = it }
        pspNoRegSwitch.setOnCheckedChangeListener { _, checked -> creator.setPspNoRegistration(checked) }
        // The third PSP number field is shown only while the no-registration switch is off.
        creator.pspNoRegistrationLive.observe(this) {
            pspNoRegSwitch.isChecked = it
            pspNum3.visibility = visibleIf(!it)
        }

        // The initial selection comes from the creator's payer type code, or 0 when none is set.
        // Only Translationu421ostsTypes values reach the creator; any other status is ignored.
        payerType.setStatusArray(Translationu421ostsTypes.values(), creator.payerTypeLive.value?.code ?: 0,
            object : StatusUtilClass.OnChangeStatusListener {
                override fun onChange(status: StatusUtilClass.IStatus?) {
                    (status as? Translationu421ostsTypes)?.let(creator::setPayerType)
                }
            })

        bindErrors()
        // The built document arrives through documentEventLive and failures through errorLive,
        // both observed above.
        findViewById<Button>(R.id.apvrn_next)!!.setOnClickListener { viewModel.updateDocumentIfValid(true) }
    }

    private fun bindAccounts() {
        payerAccount.setClickIconListener {
            // The target is set before launching, so the shared account result callback knows
            // which field to fill.
            accountTarget = 1
            // If the accounts have not loaded yet, the dictionary opens with an empty list. The
            // payer field offers payerAccountsLive, while the commission field offers
            // currentAccountsLive.
            accountLauncher.launch(AccountForMaskDictionaryActivity.createIntentWithAccounts(this, viewModel.payerAccountsLive.value.orEmpty()))
        }
        commissionAccount.setClickIconListener {
            accountTarget = 2
            accountLauncher.launch(AccountForMaskDictionaryActivity.createIntentWithAccounts(this, viewModel.currentAccountsLive.value.orEmpty()))
        }
        creator.payerAccountLive.observe(this) { payerAccount.setAccount(it) }
        creator.commissionAccountLive.observe(this) { commissionAccount.setAccount(it) }
    }

    /** The field's icon opens the picker with the loaded list; without the list it does nothing. */
    private fun <T> bindPicker(field: MBPaymentEditTextFloating, list: () -> T?, open: (T) -> Unit) {
        field.setClickIconListener { list()?.let(open) }
    }

    /** Typing goes to the creator, and the creator's value is shown while the field is not focused. */
    private fun bindText(field: MBPaymentEditTextFloating, live: androidx.lifecycle.LiveData<out String?>?, set: (String) -> Unit) {
        // With a null LiveData, only typing into the creator is wired.
        live?.observe(this, Observer { MaterialEditTextObserver(field.editTextContent).onChanged(it) })
        field.editTextContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable becomes an empty string. Edits made by the observer also come back
            // through this watcher into the creator.
            override fun afterTextChanged(s: Editable?) = set(s?.toString().orEmpty())
        })
    }

    private fun bindErrors() {
        // show builds a separate Observer for each field, applying the ErrorVisibilityApplier for
        // the emitted value to that field.
        val show = { field: MBPaymentEditTextFloating -> Observer<Int> { ErrorVisibilityApplier(it)(field) } }
        creator.bankCountryErrorLive.observe(this, show(bankCountry))
        creator.ocherErrorLive.observe(this, show(ochPlat))
        creator.mandatoryReportingErrorLive.observe(this, show(mandatoryReporting))
        creator.voErrorLive.observe(this, show(vo))
        creator.codeTypeOperationErrorLive.observe(this, show(codeTypeOperation))
        creator.foreignErrorLive.observe(this, show(foreign))
        creator.unpInnErrorLive.observe(this, show(benIdNumber))
        // Each contractor error is a string resource id, and the texts are joined one per line.
        // For example, two errors become two lines, and an empty list sets an empty text.
        creator.contractorErrorsLive.observe(this) { errors ->
            foreign.setError(errors.joinToString("\n") { getString(it) })
        }
    }

    /**
     * Null counts as hidden.
     */
    private fun visibleIf(show: Boolean?) = if (show == true) View.VISIBLE else View.GONE

    companion object {
        private const val documentKey = "COPY_DOCUMENT"
        private const val accountTargetKey = "ACCOUNT_TARGET"

        /** A new payment, or with a document a copy of it. */
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, document: DocumentBean? = null): Intent =
            Intent(context, PaymentValRusNonResidentActivity::class.java).apply {
                // The document goes in as Gson JSON under the same key that the lazy document
                // property in this class reads back.
                document?.let { putExtra(documentKey, Gson().toJson(it, ViewModelDocumentTypeToken().type)) }
            }
    }
}
