/*
 * Collects the requisites of a salary payment and of its accompanying commission payment, then
 * writes them into the parameter map of the payment held by SalaryRequisitesZPActivity's instance.
 * onCreate reads the intent extras, seeds the fields from that shared map and from an optional
 * contract, overlays values from a previous document when one is given, adds validators, and
 * starts loading the bank list so bank names can be filled in from bank codes. The commission
 * block is shown only when the commission amount parameter is at least 0.01, and several checks
 * and writes depend on whether it is visible. On continue, every check runs; only if all pass are
 * the values stored and the user sent on to either the obligation screen or the salary
 * confirmation screen, after which the shared instance is cleared.
 */
package by.st.bmobile.activities.payment.salary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.ObligationRequisitesActivity
import by.st.bmobile.activities.payment.dictionaries.PaymentOrderCodesActivity
import by.st.bmobile.activities.transfer.AccountDictionaryActivity
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.DocumentSalaryBean
import by.st.bmobile.beans.payment.analytic.AnalyticBean
import by.st.bmobile.beans.payment.dictionaries.item.ContractBean
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.beans.payment.dictionaries.list.BankListBean
import by.st.bmobile.enumes.AdditionalDoc
import by.st.bmobile.enumes.PaymentOrderCommissionState
import by.st.bmobile.module_analytic.ui.view.MBAnalyticView
import by.st.bmobile.views.MBAccountBankCode
import by.st.bmobile.views.MBAccountEditText
import by.st.bmobile.views.MBPaymentEditText
import by.st.bmobile.views.MBPaymentEditTextFloating
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R

import com.balysv.materialripple.MaterialRippleLayout

import app.core.AccountEvent
import app.core.BaseActivity
import app.core.BankRepository
import app.core.Callback3
import app.core.EmptyTextValidator
import app.core.LoadCallback
import org.parceler.Parcels
import app.core.ProhibitedSymbolValidator
import app.core.RuntimeMethodAnnotation
import app.core.UnpValidator
import app.core.AccountNumberValidator
import app.core.DateUtils

import java.util.Calendar

class SalaryNatComissionRequisitesActivity : BaseActivity() {

    private val documentType = 108
    private val paymentCode = 101165625
    private val salaryCode = "SLAN"
    private var previousDocument: DocumentBean? = null
    private var contract: ContractBean? = null
    private var facePartner = 0
    private var fromAccIconId: Int? = null
    private var fromAccTitle: String? = null
    private var rippleVisible = true
    /**
     * Read once, when the activity object is constructed, so the shared instance must already hold
     * its payment before this screen is created. Without it an empty map is used and every
     * prefilled value read from it is null.
     */
    private val params = SalaryRequisitesZPActivity.getInstance()?.get()?.paymentFinish?.params?.paramsInMap ?: mutableMapOf()
    private var paymentOrderAcc: String? = null
    private var debetCurrencyCode: Int = 0
    /**
     * Same map object as params, not a copy, so a removal or write through either name is seen
     * through both.
     */
    private val commissionParams = params
    /**
     * Taken from the same shared instance as params; submitRequisites writes the collected values
     * into this bean's map and passes the bean to the next screen.
     */
    private val paymentBean = SalaryRequisitesZPActivity.getInstance()?.get()?.paymentFinish
    private val enrollmentCode = SalaryRequisitesZPActivity.getInstance()?.get()?.selectedEnrollment?.code
    /**
     * Deferred checks added while the views are set up. Each lambda reads the view's visibility
     * when it runs at submit, not when it is added, so later visibility changes are respected.
     */
    private val validators = mutableListOf<() -> Boolean>()

    /**
     * Stays -1 when the launching intent carries no state; validateFromAccount and
     * isOtherPaymentValid both branch on this value.
     */
    private var paymentOrderState: Int = -1

    /**
     * Gives both the main and the commission text fields an empty-text check with the same error
     * message.
     */
    private fun addNaznValidators() {
        findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)?.setContentListener(
            EmptyTextValidator(
                findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)?.getEditTextContent(),
                getString(R.string.settings_contragent_nazn_empty_error)
            ))
        findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn)?.setContentListener(
            EmptyTextValidator(
                findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn)?.getEditTextContent(),
                getString(R.string.settings_contragent_nazn_empty_error)
            ))
    }

    private fun addUnpValidators() {
        // The length read from resources only goes into the error message here; the length rule
        // itself is applied inside UnpValidator.
        val unpLength = resources.getInteger(R.integer.recover_unp_length)
        findViewById<MBPaymentEditTextFloating>(R.id.asto_unp)?.setContentListener(
            UnpValidator(
            findViewById<MBPaymentEditTextFloating>(R.id.asto_unp).getEditTextContent(),
            getString(R.string.recovery_error_unp,unpLength)
        ))
        findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp)?.setContentListener((
            UnpValidator(
                findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp).getEditTextContent(),
                getString(R.string.recovery_error_unp,unpLength)
            )))

    }

    /**
     * Called from onCreate after setupViews; the from-account field must hold a valid account
     * number, in addition to the UNP and text checks added above.
     */
    private fun addValidators(){
        addUnpValidators()
        addNaznValidators()

        findViewById<MBAccountEditText>(R.id.asto_from_account).apply {
            setContentListener(
                AccountNumberValidator(
                    editTextContent,
                    context.getString(R.string.requisites_list_payment_order_from_account_choose_error)
                )
            )
        }
    }

    // A created payment order only accepts its own debit account
    private fun validateFromAccount(astoFromAccount:MBAccountEditText?):Boolean{
        // Worked case for IS_CREATED: with paymentOrderAcc "A" and the field showing "B", all
        // three inner conditions hold and the result is false. An empty field or a null
        // paymentOrderAcc passes.
        val validate = when(paymentOrderState) {
            AdditionalDoc.IS_CREATED.state -> {
                !(paymentOrderAcc?.equals(astoFromAccount?.textContent) != true
                        && paymentOrderAcc != null
                        && !astoFromAccount?.textContent.isNullOrBlank())
            }
            // New orders and orders whose commission is not created accept any account. Every
            // other state value fails, which marks the field with an error and moves focus to it.
            AdditionalDoc.MAKE_NEW.state,
            PaymentOrderCommissionState.PAYMENT_ORDER__COMMISSION_STATE_NOT_CREATE.state -> true

            else -> false
        }
        if (!validate) {
            astoFromAccount?.setError(R.string.salary_requisites_list_payment_order_acc_not_valid)
            astoFromAccount?.requestFocus()
        }
        return validate
    }

    /**
     * Evaluates it() before && so every validator runs and shows its own error even after one has
     * failed; with the operands swapped, evaluation would stop at the first failure.
     */
    private fun runValidators():Boolean {
        var result = true
        validators.forEach {
            result = it() && result
        }
        return result
    }

    /**
     * Prefers the codeName of the dictionary bean chosen in the view and falls back to the raw
     * typed text, so a code entered by hand still counts as filled.
     */
    private fun MBAnalyticView.extractCodeName(): String? {
        val mbSpinnerBean: AnalyticBean? =
            value.getValue() as AnalyticBean?
        return mbSpinnerBean?.codeName ?: getTextContent()
    }

    /**
     * Passes when the commission category field or the whole commission block is hidden. Otherwise
     * it needs a non-empty code name and puts the error on the field's edit text when there is
     * none.
     */
    private fun validateCategoryCode(): Boolean {
        return if (findViewById<MBAnalyticView>(R.id.asto_comiss_category_code).isVisible &&
            findViewById<LinearLayout>(R.id.asto_comiss_container).isVisible) {
            with(findViewById<MBAnalyticView>(R.id.asto_comiss_category_code)!!.extractCodeName()
                .isNullOrEmpty().not()) {
                if (!this) {
                    findViewById<MBAnalyticView>(R.id.asto_comiss_category_code).binding.editText.error =
                        getString(R.string.category_code_dict_name)
                }
                this
            }
        } else {
            true
        }
    }

    /**
     * Same rule as validateCategoryCode, applied to the commission code field with its own error
     * message.
     */
    private fun validateNaznCode(): Boolean {
        return if (findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode).isVisible &&
            findViewById<LinearLayout>(R.id.asto_comiss_container).isVisible) {
            with(findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode)!!.extractCodeName()
                .isNullOrEmpty().not()) {
                if (!this) {
                    findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode).binding.editText.error =
                        getString(R.string.codenazn_dict_name)
                }
                this
            }
        } else {
            true
        }
    }

    /**
     * Overlays the values of a previous document onto the fields. onCreate calls it after
     * initDefaultValues, so these values replace the defaults set there. Both bank-name fields
     * take the same "KorName" entry.
     */
    private fun fillParams() {
        previousDocument?.paramsInMap?.run {
            // A missing currency gives -1; a present value that is not an integer makes toInt
            // throw.
            debetCurrencyCode = get("MainPPDebetAccCurr")?.toInt() ?: -1
            findViewById<MBAccountEditText>(R.id.asto_from_account)
                .selectAccount(
                    get("MainPPDebetAcc"),
                    get("MainPPDebetAccCurr")
                )
            findViewById<MBAccountBankCode>(R.id.asto_req_group).bank_code?.textContent =
                get("MainPPCreditBank")
            findViewById<MBPaymentEditTextFloating>(R.id.asto_unp).textContent =
                get("MainPPCreditUNN")
            // Setting the account fires the watcher added in initDefaultValues, so an account
            // carrying the salary code hides and overwrites the bank code and UNP that were just
            // filled above.
            findViewById<MBAccountBankCode>(R.id.asto_req_group).to_account.textContent =
                get("MainPPCreditAcc")
            findViewById<MBAccountBankCode>(R.id.asto_req_group).bank.textContent =
                get("KorName")
            findViewById<MBPaymentEditTextFloating>(R.id.asto_otherpayments_info).textContent =
                get("MainPPOtherPay")

            findViewById<MBAnalyticView>(R.id.asto_category_code)
                .setText(get("MainPPPurposeCode"))
            findViewById<MBAnalyticView>(R.id.asto_nazncode)
                .setText(get("MainPPPaymentCode"))

            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).bank_code?.textContent =
                get("CommisPPCreditBank")
            findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp).textContent =
                get("CommisPPCreditUNN")
            // Same order effect for the commission group: its watcher can override the commission
            // bank code and UNP set just before.
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).to_account.textContent =
                get("CommisPPCreditAcc")
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).bank.textContent =
                get("KorName")
            findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_otherpayments_info).textContent =
                get("CommisPPOtherPay")
            findViewById<MBAnalyticView>(R.id.asto_comiss_category_code)
                .setText(get("CommisPPPurposeCode"))
            findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode)
                .setText(get("CommisPPPaymentCode"))


        }
    }

    /**
     * Fails and marks the from-account field when its text is null or blank.
     */
    private fun validateAccountNotEmpty(): Boolean {
        val fromAccount = findViewById<MBAccountEditText>(R.id.asto_from_account)
        return when {
            fromAccount?.textContent.isNullOrBlank() -> {
                findViewById<MBAccountEditText>(R.id.asto_from_account)
                    .setError(R.string.account_transfer_contragent_empty)
                false
            }
            else -> true
        }
    }

    /**
     * The loading flag is set before the request and cleared in both callbacks. On error a dialog
     * is shown whose listener finishes this activity.
     */
    private fun loadBankList() {
        presenter.loading = true
        BankRepository.load(this, object: LoadCallback<BankListBean>() {
            override fun onError(e: MBNetworkException) {
                presenter.loading = false
                showErrorWithListener(e, object: Callback3 {
                    override fun run() {
                        this@SalaryNatComissionRequisitesActivity.finish()
                    }
                })
            }

            override fun onSuccess(t: BankListBean?) {
                presenter.loading = false
                // Fills bank names from the bank codes already present in the two groups.
                this@SalaryNatComissionRequisitesActivity.refreshBankNames(t)
            }
        })
    }

    /**
     * The watchers below are attached before the contract accounts are written, so writing those
     * accounts already runs the salary-code check for them.
     */
    private fun initDefaultValues() {
        val field = listOf(
            findViewById<MBAccountBankCode>(R.id.asto_req_group).to_account,
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).to_account)

        // An empty account field gets the country prefix on focus
        field.forEach { floating ->
            floating?.editTextContent?.setOnFocusChangeListener { _, hasFocus ->
                if(floating.textContent.isEmpty() && hasFocus) {
                    floating.textContent = "BY"
                }
            }
        }
        listOf(
            findViewById<MBAccountBankCode>(R.id.asto_req_group),
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group)
        ).forEach{ view ->
            view.to_account.editTextContent?.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(text: Editable?) {
                    // Accounts carrying the salary code need no bank code and get a fixed UNP
                    val isSalaryCode = runCatching {
                        text?.subSequence(4,8)?.toString() == salaryCode
                    }.getOrDefault(false)
                    view.bank_code.isVisible = isSalaryCode.not()
                    if (isSalaryCode) {
                        // The bank code comes from the debit bank parameter of the matching group:
                        // MainPPDebetBank for the main group, CommisPPDebetBank for the commission
                        // group.
                        if (view == findViewById<MBAccountBankCode>(R.id.asto_req_group)) view.bank_code.setTextContent(
                            getCommissionParams()["MainPPDebetBank"]
                        )
                        if (view == findViewById<MBAccountBankCode>(R.id.asto_comiss_group))
                            view.bank_code.setTextContent(
                                getCommissionParams()["CommisPPDebetBank"]
                            )
                    }
                    // Picks the UNP field that belongs to the group whose account changed.
                    val paymentBnk = when (view) {
                        findViewById<MBAccountBankCode>(R.id.asto_req_group) ->
                            findViewById<MBPaymentEditTextFloating>(R.id.asto_unp)
                        findViewById<MBAccountBankCode>(R.id.asto_comiss_group) ->
                            findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp)
                        else -> null
                    }
                    // Salary-code accounts hide the UNP field and set its text to the fixed
                    // paymentCode; other accounts show the field again without clearing what it
                    // holds.
                    paymentBnk?.apply {
                        isVisible = isSalaryCode.not()
                        if (isSalaryCode) {
                            setTextContent(paymentCode.toString())
                        }
                    }
                }
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
        }
        // With a contract, both credit accounts come from it and are made read-only.
        if (contract != null) {
            findViewById<MBAccountBankCode>(R.id.asto_req_group).to_account.textContent =
                contract?.transitAccount
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).to_account.textContent =
                contract?.commisFeeAccount
            findViewById<MBAccountBankCode>(R.id.asto_req_group).to_account.setEditable(false)
            findViewById<MBAccountBankCode>(R.id.asto_comiss_group).to_account.setEditable(false)

        }
        initNazn()
        // Other-payment text may not contain ":" or "-"; for enrollment code 11 it also gets an
        // empty-text check.
        with(findViewById<MBPaymentEditTextFloating>(R.id.asto_otherpayments_info)) {
            setContentListener(
                ProhibitedSymbolValidator(
                    editTextContent,
                    getString(R.string.salary_otherpayments_symbol_error), listOf(":", "-")
                )
            )
            if (enrollmentCode == 11)
                setContentListener(
                    EmptyTextValidator(
                        editTextContent,
                        getString(R.string.salary_otherpayments_error)
                    )
                )
            // Added to validators so that runValidators checks this field on submit.
            validators.add {
                isHiddenOrValid()
            }
        }
        with(findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_otherpayments_info)) {
            setContentListener(
                ProhibitedSymbolValidator(
                    editTextContent,
                    getString(R.string.salary_otherpayments_symbol_error), listOf(":", "-")
                )
            )
            validators.add {
                isHiddenOrValid()
            }
        }
        // The four code fields default to the values in the shared params; fillParams may replace
        // them later.
        findViewById<MBAnalyticView>(R.id.asto_category_code).setText(params["MainPPPurposeCode"])
        findViewById<MBAnalyticView>(R.id.asto_nazncode).setText(params["MainPPPaymentCode"])
        findViewById<MBAnalyticView>(R.id.asto_comiss_category_code).setText(commissionParams["CommisPPPurposeCode"])
        findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode).setText(commissionParams["CommisPPPaymentCode"])
    }

    /**
     * Builds both payment texts from the shared params, shows or hides the coded fields by the
     * user's iso flag, and registers dictionary launchers and validators for them.
     */
    private fun initNazn() {
        // The format arguments come from params, commissionParams and today's date in dd.MM.yyyy
        // form; the whole result is upper-cased.
        val item =
            resources.getString(
                R.string.payment_salary_main_nazn_format,
                params["Vid_dohoda"],
                params["Period"],
                commissionParams["N_sp"],
                DateUtils.formatDateWithPattern(Calendar.getInstance().time, "dd.MM.yyyy"),
                params["ContractNum"], params["ContractDate"]
            ).toUpperCase()

        // Removes the key from the shared map itself, so it is gone from commissionParams and from
        // the payment bean's map when that is the same object.
        params.remove("TEMP_VIDDOHODA")

        val naznPayment =
            resources.getString(
                R.string.payment_salary_commission_nazn_format,
                params["ContractNum"], params["ContractDate"]
            ).toUpperCase()

        // False when there is no user or the flag is not true; all coded fields below are then
        // hidden.
        val isIso = BMobileApp.getInstance().requireUser()?.iso == true

        with(findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)) {
            textContent = item
        }

        with(findViewById<MBAnalyticView>(R.id.asto_category_code)) {
            setValidator(EmptyTextValidator(binding.editText, getString(R.string.category_code_dict_name)))
            // Evaluated at submit time, so while the field is hidden this check passes.
            validators.add { !isVisible || isValid() }
            isVisible = isIso
            registerDictionaryLauncher(this@SalaryNatComissionRequisitesActivity)
        }
        with(findViewById<MBAnalyticView>(R.id.asto_nazncode)) {
            setValidator(EmptyTextValidator(binding.editText, getString(R.string.codenazn_dict_name)))
            validators.add { !isVisible || isValid() }
            isVisible = isIso
            registerDictionaryLauncher(this@SalaryNatComissionRequisitesActivity)
        }
        // The commission code fields get no validator here; validateNaznCode and
        // validateCategoryCode check them at submit.
        with(findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode)) {
            isVisible = isIso
        }
        with(findViewById<MBAnalyticView>(R.id.asto_comiss_category_code)) {
            isVisible = isIso
        }
        findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode)
            .registerDictionaryLauncher(this@SalaryNatComissionRequisitesActivity)
        findViewById<MBAnalyticView>(R.id.asto_comiss_category_code)
            .registerDictionaryLauncher(this@SalaryNatComissionRequisitesActivity)
        with(findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn)) {
            textContent = naznPayment
        }

        listOf(
            findViewById<MBAnalyticView>(R.id.asto_kortype),
            findViewById<MBAnalyticView>(R.id.asto_comiss_kortype)
        )
            .forEach { code ->
                with(code) {
                    setValidator(
                        EmptyTextValidator(
                            binding.editText,
                            getString(R.string.status_kor_type_error)
                        )
                    )
                    // The commission type is not checked while the commission block is hidden
                    validators.add {
                        // A hidden field passes. The commission type also passes while the
                        // commission block is hidden; the main type falls through to isValid.
                        !isVisible || run{
                           if (this == this@SalaryNatComissionRequisitesActivity
                                   .findViewById<MBAnalyticView>(R.id.asto_comiss_kortype)) {
                               !this@SalaryNatComissionRequisitesActivity
                                   .findViewById<LinearLayout>(R.id.asto_comiss_container).isVisible
                           } else{
                               false
                           }
                        } || isValid()
                    }
                    // Type fields appear only when the shared params carry no MainKorType and the
                    // user is iso; submitRequisites writes both types in that same blank case.
                    isVisible = params["MainKorType"].isNullOrBlank() && isIso
                    registerDictionaryLauncher(this@SalaryNatComissionRequisitesActivity)
                }
            }
    }

    /**
     * Runs after initDefaultValues in onCreate; both payment text fields become read-only here.
     */
    private fun setupViews() {
        findViewById<MaterialRippleLayout>(R.id.ripple_other)
            ?.let { it.isVisible = rippleVisible }
        with(findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)) {
            setEditable(false)
        }
        with(findViewById<LinearLayout>(R.id.asto_comiss_container)) {
            // Worked cases: "1.50" shows the block, while "0.005", a missing key or an unparseable
            // value (taken as 0.0) hide it.
            isVisible = (params["CommisPPAccountCUR"]?.toDoubleOrNull()?: 0.0) >= 0.01
        }

        with(
            findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn)
        ) {
            setEditable(false)
        }
    }

    /**
     * Every check is an element of the list below, so all of them are evaluated and each can mark
     * its own field. Only when every element is true are the values written into the payment
     * parameters and the next screen opened.
     */
    private fun submitRequisites(){
        val fromAccView =
            findViewById<MBAccountEditText>(R.id.asto_from_account)!!

        val mainValid = listOf(
            validateFromAccount(fromAccView),
            isAccountValid(),
            fromAccView.isContentValid(),
            findViewById<MBAccountBankCode>(R.id.asto_req_group)!!.validateAccount(),
            isFieldValid(findViewById<MBPaymentEditTextFloating>(R.id.asto_unp)),
            isOtherPaymentValid(findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)),
            (isOtherPaymentValid(findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn))
                    and findViewById<MBAccountBankCode>(R.id.asto_comiss_group)!!.validateAccount()
                    and isFieldValid(findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp)))
                    || findViewById<LinearLayout>(R.id.asto_comiss_container)?.isVisible != true,
            runValidators(),
            validateNaznCode(),
            validateCategoryCode()
        )
        val isMainValid = mainValid.all{it}
        if (isMainValid) {
            // Writes go into the payment bean's own map, which is the same map params came from
            // when that map existed.
            with(paymentBean?.params?.paramsInMap ?: mutableMapOf()) {

                put("MainPPDebetAcc", fromAccView.accountNumber)
                // Holds the last currency set by fillParams or updateTransferAcc, or 0 if neither
                // ran.
                put("MainPPDebetAccCurr", debetCurrencyCode.toString())
                put(
                    "MainPPCreditBank",
                    findViewById<MBAccountBankCode>(R.id.asto_req_group)!!.bankCode
                )
                put(
                    "MainPPCreditBankName",
                    findViewById<MBAccountBankCode>(R.id.asto_req_group)!!.bankName
                )
                put(
                    "MainPPCreditUNN",
                    findViewById<MBPaymentEditTextFloating>(R.id.asto_unp)!!.textContent
                )
                put(
                    "MainPPCreditAcc",
                    findViewById<MBAccountBankCode>(R.id.asto_req_group)!!.account
                )
                put(
                    "MainPPNaznText",
                    findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)!!.textContent
                )
                // A hidden other-payment field leaves any existing entry for this key unchanged.
                if (findViewById<MBPaymentEditTextFloating>(R.id.asto_otherpayments_info)?.isVisible == true) {
                    put(
                        "MainPPOtherPay",
                        findViewById<MBPaymentEditTextFloating>(R.id.asto_otherpayments_info)?.textContent
                    )
                }
                put(
                    "MainPPPurposeCode",
                    findViewById<MBAnalyticView>(R.id.asto_category_code)?.extractCodeName()
                )
                put(
                    "MainPPPaymentCode",
                    findViewById<MBAnalyticView>(R.id.asto_nazncode)?.extractCodeName()
                )
                put(
                    "MainPPOchPlat",
                    findViewById<MBPaymentEditTextFloating>(R.id.asto_och_plat)?.textContent.orEmpty()
                )
                // Both type codes are written only when the shared params had no MainKorType,
                // matching the visibility rule in initNazn.
                if (params["MainKorType"].isNullOrBlank()){
                    put("MainKorType",findViewById<MBAnalyticView>(R.id.asto_kortype)
                        ?.extractCodeName())
                    put("CommisKorType",findViewById<MBAnalyticView>(R.id.asto_comiss_kortype)
                        ?.extractCodeName())
                }
                // Commission entries are written only while the commission block is visible; the
                // commission uses the same debit account and currency as the main payment.
                if (findViewById<LinearLayout>(R.id.asto_comiss_container)?.isVisible == true) {
                    put(
                        "CommisPPOchPlat",
                        findViewById<MBPaymentEditTextFloating>(R.id.asto_och_plat_comission)?.textContent.orEmpty()
                    )
                    put("CommisPPDebetAcc", fromAccView.accountNumber)
                    put("CommisPPDebetAccCurr", debetCurrencyCode.toString())
                    put(
                        "CommisPPCreditBank",
                        findViewById<MBAccountBankCode>(R.id.asto_comiss_group)?.bankCode
                    )
                    put(
                        "CommisPPCreditBankName",
                        findViewById<MBAccountBankCode>(R.id.asto_comiss_group)?.bankName
                    )
                    put(
                        "CommisPPCreditUNN",
                        findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_unp)?.textContent
                    )
                    put(
                        "CommisPPCreditAcc", findViewById<MBAccountBankCode>(R.id.asto_comiss_group)
                            ?.account
                    )
                    put(
                        "CommisPPNaznText",
                        findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_nazn)?.textContent
                    )
                    if (findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_otherpayments_info)?.isVisible == true) {
                        put(
                            "CommisPPOtherPay",
                            findViewById<MBPaymentEditTextFloating>(R.id.asto_comiss_otherpayments_info)?.textContent
                        )
                    }
                    put(
                        "CommisPPPurposeCode",
                        findViewById<MBAnalyticView>(R.id.asto_comiss_category_code)?.extractCodeName()
                    )
                    put(
                        "CommisPPPaymentCode",
                        findViewById<MBAnalyticView>(R.id.asto_comiss_nazncode)?.extractCodeName()
                    )
                }
            }
            val intent = Intent()
                .apply {
                putExtra("document_options_main", Parcels.wrap(paymentBean))
                putExtra("requisites_from_acc_icon_id", fromAccIconId)
                putExtra("requisites_from_acc_title", fromAccTitle)
            }

            // Enrollment codes in this list go to the obligation screen together with the previous
            // document; every other code, including null, goes to salary confirmation.
            if (enrollmentCode in listOf(2,3,6,10,11,14)) {
                startActivity(ObligationRequisitesActivity.createIntent(this,previousDocument,paymentBean))
            } else {
                startActivity(
                    PaymentConfirmationSalaryActivity.newIntent(
                        this,
                        paymentBean
                    )
                )
            }
            // Runs after the next screen is started, so the bean placed in that intent was taken
            // from the instance before this call.
            SalaryRequisitesZPActivity.getInstance()?.clear()
        }
    }
    /**
     * Looks up bank names by BIC for the main and commission groups. A blank code, a null list or
     * no matching BIC leaves the name field as it is.
     */
    private fun refreshBankNames(bankListBean: BankListBean?){
        val bnkLst: ((Pair<android.widget.EditText, android.widget.EditText>) -> Unit) = {item ->
            if(item.first.text.isNullOrBlank().not()) {
                val value = bankListBean?.banks?.firstOrNull {
                    it.bic == item.first.text.toString()
                }
                value?.let {
                    item.second.setText(it.name)
                }
            }
        }
        bnkLst(findViewById<MBAccountBankCode>(R.id.asto_req_group).bank_code.editTextContent to
                findViewById<MBAccountBankCode>(R.id.asto_req_group).bank.editTextContent)
        bnkLst(findViewById<MBAccountBankCode>(R.id.asto_comiss_group).bank_code.editTextContent to
                findViewById<MBAccountBankCode>(R.id.asto_comiss_group).bank.editTextContent)
    }

    private fun isFromAccountRequired() = true
    /**
     * Because isFromAccountRequired returns true, this always reduces to validateAccountNotEmpty.
     */
    private fun isAccountValid() = if (isFromAccountRequired()) validateAccountNotEmpty() else true
    /**
     * Content is checked only for new orders (MAKE_NEW), where a null field fails; any other state
     * passes.
     */
    private fun isOtherPaymentValid(et: MBPaymentEditText?) =
        if (paymentOrderState == AdditionalDoc.MAKE_NEW.state) {
            et?.isContentValid() ?: false
        } else {
            true
        }

    /**
     * Because isFromAccountRequired always returns true, this reduces to the field's
     * isContentValid result, and a null field fails.
     */
    private fun isFieldValid(et: MBPaymentEditText?) =
        (et?.textContent?.isEmpty() == true && !isFromAccountRequired()) ||
                (et?.isContentValid() ?: false)

    /**
     * Uses the given view's window token, so the view must be attached to a window for the
     * keyboard to be hidden.
     */
    fun hideKeyboard(v: View) {
        val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

    fun getPreviousDocument() = previousDocument
    /**
     * Returns the live shared map, not a copy, so callers' writes reach params too.
     */
    fun getCommissionParams() = commissionParams
    /**
     * Session messages are shown in the toolbar text.
     */
    override fun onSessionMessage(message: String?) {
        findViewById<TextView>(R.id.asto_toolbar_text).text = message
    }

    /**
     * Order matters: extras are read first because initDefaultValues, fillParams and the
     * validators use the contract, state and previous document; fillParams comes after
     * initDefaultValues so previous values override defaults.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_salary_tranasfer_options)
        setupToolbar(findViewById<Toolbar>(R.id.asto_toolbar)!!, true, false, -1)
        with(intent) {
            extras?.let {
                contract = Parcels.unwrap(it.getParcelable("bean")) as ContractBean?
                previousDocument =
                    Parcels.unwrap(it.getParcelable("previous")) as DocumentBean?
                facePartner = it.getInt("face_Partner", 0)
                paymentOrderState = it.getInt("payment_order_state", -1)
                paymentOrderAcc =
                    it.getString("payment_order_acc")
                // Bundle.getInt returns 0 when the key is absent, so fromAccIconId is never null
                // after this line.
                fromAccIconId = it.getInt("requisites_from_acc_icon_id")
                fromAccTitle = it.getString("requisites_from_acc_title")
            }
        }
        setupHomeButton(R.drawable.ic_arrow_back, getString(R.string.salary_requisites_title), true)
        initDefaultValues()
        // Runs only when a previous document with a non-empty map was passed.
        if (previousDocument!=null && previousDocument?.paramsInMap?.isNullOrEmpty() == false )
            fillParams()
        findViewById<MBAccountEditText>(R.id.asto_from_account)?.apply {
            // Opens the account dictionary; !isFromAccountRequired() is always false here.
            setOnClickListener {
                startActivity(
                    AccountDictionaryActivity.createValAccountsIntent(
                        this@SalaryNatComissionRequisitesActivity, !isFromAccountRequired()
                    )
                )
            }
        }
        findViewById<Button>(R.id.payment_continue)?.setOnClickListener {
            submitRequisites()
        }

        with(
            findViewById<MBPaymentEditTextFloating>(R.id.asto_nazn)
        ) {
            editTextContent.setOnFocusChangeListener { view, hasFocus ->
                if(!hasFocus) {
                    hideKeyboard(view)
                }
            }
        }

        setupViews()
        addValidators()
        // Registered here and unregistered in onDestroy, tying the registration to this activity's
        // lifetime.
        BMobileApp.getInstance().sessionCache.register(this)
        loadBankList()

        // Local helper called twice below during onCreate; registerForActivityResult must run
        // before the activity is started, which calling it from onCreate satisfies.
        fun bindOcherField(
            ocherView: MBPaymentEditText,
            paramName: String
        ) {
            val ocherPaymentRegister = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK result without data or extras makes the !! throw.
                    with(result.data!!) {
                        extras!!.let {
                            val paymentOcherBean =
                                Parcels.unwrap(it.getParcelable("bean")) as PaymentOcherBean
                            ocherView.textContent = paymentOcherBean.contents
                        }
                    }
                }
            }
            // Takes the previous document's value for this key; when it is missing or empty the
            // field defaults to "21".
            val v =
                previousDocument?.paramsInMap?.get(paramName).orEmpty().ifEmpty { "21" }
            ocherView.setTextContent(v)
            ocherView.setClickIconFocusableListener {
                // The code list is filtered through getPaymentOrderCodesActivityFilterCallBack.
                ocherPaymentRegister.launch(
                    PaymentOrderCodesActivity.createIntentWithFilter(
                        this@SalaryNatComissionRequisitesActivity,
                        getPaymentOrderCodesActivityFilterCallBack()
                    )
                )
            }
        }
        bindOcherField(
            findViewById<MBPaymentEditTextFloating>(R.id.asto_och_plat)!!,
            "MainPPOchPlat"
        )
        bindOcherField(
            findViewById<MBPaymentEditTextFloating>(R.id.asto_och_plat_comission)!!,
            "CommisPPOchPlat"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        BMobileApp.getInstance().sessionCache.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Stops the idle timer whenever the screen leaves the foreground.
        stopIdleTimer()
    }

    /**
     * Titles set by resource id go to the toolbar text view instead of the default title.
     */
    override fun setTitle(@StringRes titleId: Int) {
        findViewById<TextView>(R.id.asto_toolbar_text).setText(titleId)
    }
    /**
     * Applies the account carried by an AccountEvent to the from-account field and remembers its
     * icon and title for the next screen; a null currency code makes the !! throw.
     */
    @RuntimeMethodAnnotation
    fun updateTransferAcc(event: AccountEvent) {
        val acc = event.account
        fromAccIconId = acc.accountType.iconId
        fromAccTitle = acc.formattedTitle
        findViewById<MBAccountEditText>(R.id.asto_from_account).setAccount(acc)
        debetCurrencyCode = acc.currCode!!
    }

    companion object{
        internal val className = SalaryNatComissionRequisitesActivity::class.java.name

        private fun getPaymentOrderCodesActivityFilterCallBack() =
            object : PaymentOrderCodesActivity.OnFilterCallBack{
                // Every element matches except the one whose code is 61.
                override fun matches(element: PaymentOcherBean): Boolean  = element.code != 61
            }

        /**
         * Builds the launch intent. "bean" and "previous" are added only when given, and the
         * previous map is wrapped in a DocumentBean of the salary document type so onCreate can
         * read it as previousDocument.
         */
        fun createIntent(
            context: Context,
            contractBean: ContractBean?,
            facePartner: Int,
            previous: Map<String, String>?,
            paymentOrderState: Int,
            paymentOrderAcc: String?
        ) = with(
            Intent(context, SalaryNatComissionRequisitesActivity::class.java)
        ) {
            contractBean?.let { putExtra("bean", Parcels.wrap(it)) }
            val documentBean = DocumentBean().apply {
                type = DocumentSalaryBean.DOCUMENT_TYPE_SALARY
                paramsInMap = previous
            }
            previous?.let {
                putExtra("previous", Parcels.wrap(documentBean))
            }
            putExtra("face_Partner", facePartner)
            putExtra("payment_order_state", paymentOrderState)
            // May be null; onCreate then stores a null paymentOrderAcc, which validateFromAccount
            // accepts in the created state.
            putExtra("payment_order_acc", paymentOrderAcc)
            this
        }
    }
}
