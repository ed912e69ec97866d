/*
 * A payer block for a transfer form: this FrameLayout holds name, bank code, bank name and two
 * account fields, and exposes them through BankAccountInfo. Bank selection goes through
 * ResultFragment, which starts BanksDictionaryActivity and routes its result into
 * onViewActivityResult. Account selection registers this view with the session cache and opens the
 * account dictionary. The chosen account comes back as an AccountSelectedEvent in
 * updateTransferAcc, which then unregisters. editAccountRequest, set by whichever account field
 * was tapped, decides which field receives that event.
 */
package by.st.bmobile.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity
import by.st.bmobile.activities.transfer.AccountForMaskDictionaryActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean
import by.st.vtb.business.R
import app.core.AccountNumberValidator
import app.core.BankAccountInfo
import app.core.CurrencyIsoSource
import app.core.EmptyTextValidator
import app.core.IbanValidator
import app.core.MBNumbersUtils
import org.parceler.Parcels
import app.core.RuntimeMethodAnnotation
import app.core.ThemeAttrs
import app.core.AccountSelectedEvent
import app.core.ViewIds

open class PayerTwoAccEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    BankAccountInfo {

    /**
     * Guards the session cache subscription so that registerEventBus and unregisterEventBus can
     * each be called repeatedly while registering or unregistering at most once per change.
     */
    private var isRegistered : Boolean = false
    /**
     * Request code for the bank dictionary; onViewActivityResult ignores any other code and any
     * result other than RESULT_OK.
     */
    val REQUEST_BANK_CODE = 170
    /**
     * True when the dictionary was opened from the edit account field and false when it was opened
     * from the main account field; updateTransferAcc reads it when the event arrives.
     */
    var editAccountRequest : Boolean = false
    /**
     * When set and its isoCode is non-null, the account dictionary is filtered to that single
     * code; otherwise a null filter is passed.
     */
    var isoContainer : CurrencyIsoSource? = null

    init {
        initView(attrs)
    }

    /**
     * Where the BIC goes depends on the layout. If the bank name field is visible, the bank field
     * shows the BIC and the name field shows the name. Otherwise the bank field shows the name and
     * keeps the BIC in codeTag. The bankCode getter reads it back by the same rule.
     */
    open fun onViewActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_BANK_CODE && resultCode == Activity.RESULT_OK) {
            val result = Parcels.unwrap(data!!.getParcelableExtra("bean")) as PaymentBankBean
            if(findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName).visibility == View.VISIBLE){
                findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.textContent = result.bicCode
                findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName)?.textContent = result.name
            } else {
                findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.textContent = result.name
                findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank).codeTag = result.bicCode
            }
        }
    }

    private fun registerEventBus() {
        if(!isRegistered){
            BMobileApp.instance.sessionCache.run { register(this@PayerTwoAccEditText) }
            isRegistered = true
        }
    }

    /**
     * The bank icon uses startForResult, while both account fields start a plain activity and rely
     * on the AccountSelectedEvent instead of a result.
     */
    private fun setupListeners() {
        findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.setClickIconListener {
            val intent = BanksDictionaryActivity.createValidationIntent(context, false)
            startForResult(intent, REQUEST_BANK_CODE)
        }
        findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount).setOnClickListener {
            editAccountRequest = false
            startAccountDictionary()
        }
        findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).setOnClickListener {
            editAccountRequest = true
            startAccountDictionary()
        }
    }

    /**
     * Each field gets its own validator and error message; the bank fields get theirs in
     * showBankNameErrors.
     */
    private fun addValidators() {
        val text = findViewById<MBPaymentEditText>(ViewIds.vmbpayerName)
        text.setContentListener(EmptyTextValidator(text.editTextContent, context.getString(R.string.recall_error_company_name)))

        val textAcc = findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount)
        textAcc.setContentListener(AccountNumberValidator(textAcc.editTextContent,
                context.getString(R.string.requisites_list_payment_order_from_account_choose_error)))
        val textAccEdit = findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit)
        textAccEdit.setContentListener(AccountNumberValidator(textAccEdit.editTextContent,
                context.getString(R.string.salary_requisites_list_payment_order_from_account_error)))
        showBankNameErrors()
    }


    /**
     * Inflating with attachToRoot true makes the layout's children children of this FrameLayout,
     * so the findViewById calls elsewhere find them. In edit mode only inflation happens, with no
     * listeners, validators or theme lookup.
     */
    private fun initView(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_payer_edit_text, this, true)
        if (!isInEditMode) {
            setupLayout()
            applyAttributes(attrs)
            setupListeners()
            addValidators()
        }
    }

    private fun applyAttributes(attrs: AttributeSet?) {
    }

    /**
     * Full width and wrapped height, with the background taken from the theme's colorLight
     * attribute.
     */
    private fun setupLayout() {
        layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight))
    }

    /**
     * Removes all whitespace before formatting, so "BY00 1234" reaches formatDefault as
     * "BY001234".
     */
    override val account: String get() = MBNumbersUtils.formatDefault(findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount).textContent.replace("\\s+".toRegex(), ""))

    /**
     * Mirrors the rule in onViewActivityResult, and returns an empty string when there is no text
     * or codeTag is not a String.
     */
    override val bankCode: String get() = when {
        findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName).visibility == View.VISIBLE -> findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.textContent ?: ""
        else -> findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank).codeTag as? String ?: ""
    }

    override val bankName: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName).textContent

    override val nameText: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbpayerName).textContent

    /**
     * A fixed string resource, not read from any field.
     */
    override val unp: String get() = context.getString(R.string.bank_requisites_unp)
    /**
     * Same whitespace stripping as account, applied to the edit field; isValid and
     * checkAccountBankCode rely on it.
     */
    open val editAccount: String
        get() = MBNumbersUtils.formatDefault(findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).textContent.replace("\\s+".toRegex(), ""))

    /**
     * Sets only the text of the main account field and leaves its contentTag unchanged.
     */
    fun setAccount(text: String) {
        val textAccount = findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount)
        textAccount.textContent = text
    }

    @RuntimeMethodAnnotation
    fun updateTransferAcc(event: AccountSelectedEvent) = event.account.run {
        if (editAccountRequest) {
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).run {
                textContent = formattedNumber
                contentTag = currIso
            }
        } else {
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount).run {
                textContent = formattedNumber
                contentTag = currIso
            }
        }
        unregisterEventBus()
    }

    // Headless fragment that forwards its activity result to the listener and then removes itself.
    class ResultFragment : Fragment() {
        /**
         * Set before the fragment is added; if it is null, the result is dropped.
         */
        var resultListener : ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

        /**
         * The listener runs before removal. Removal happens only when the fragment's context is a
         * FragmentActivity.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            resultListener?.invoke(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
            (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }


    /**
     * The context must be a FragmentActivity, or the cast throws. executePendingTransactions
     * attaches the fragment immediately, so startActivityForResult is called on an attached
     * fragment. The result then returns through ResultFragment to onViewActivityResult.
     */
    fun startForResult(intent: Intent, requiestCode: Int) {
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        ResultFragment().apply {
            resultListener = this@PayerTwoAccEditText::onViewActivityResult
        }.run {
            supportFragmentManager.beginTransaction().add(this, "FRAGMENT_AUX_TAG").commit()
            supportFragmentManager.executePendingTransactions()
            startActivityForResult(intent, requiestCode)
        }
    }

    /**
     * Acts only when hidden: it unregisters and blanks the text of all five fields.
     */
    open fun clearFieldsIfHidden(isVisible:Boolean) {
        if(!isVisible){
            unregisterEventBus()
            findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerName)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount).textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).textContent = ""
        }
    }

    /**
     * Clearing runs before hiding; passing true shows the block without clearing anything.
     */
    fun setVisibleAndClear(visibility: Boolean){
        clearFieldsIfHidden(visibility)
        this.visibility = if(visibility) View.VISIBLE else View.GONE
    }

    private fun unregisterEventBus() {
        if(isRegistered){
            BMobileApp.instance.sessionCache.run { unregister(this@PayerTwoAccEditText) }
            isRegistered = false
        }
    }

    /**
     * isoCodes is null when there is no container or no ISO code.
     */
    private fun startAccountDictionary() {
        val isoCodes = isoContainer?.isoCode?.run { setOf(this) }
        // Registers before the dictionary opens, so its AccountSelectedEvent can reach this view.
        registerEventBus()
        context.startActivity(AccountForMaskDictionaryActivity.createFilteredIntent(context, isoCodes))
    }

    /**
     * Both bank fields get empty-text validators with the same message; the bank field takes it as
     * a text watcher.
     */
    private fun showBankNameErrors() {
        findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName)?.run {
            setContentListener(EmptyTextValidator(editTextContent, context.getString(R.string.recall_bank_name_empty_error)))
        }
        findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank)?.run { this.addTextWatcher(EmptyTextValidator(editTextContent, context.getString(R.string.recall_bank_name_empty_error))) }
    }


    // Every visible field is checked, so all of them get their error state updated.
    fun isValid() : Boolean {
        // A block that is not visible always counts as valid.
        if(visibility != View.VISIBLE) return true
        // True when the edit field is hidden or empty, which skips its check. For example, a
        // visible edit field with empty text passes, while one with text must pass validate and
        // then match the bank code.
        val checkEditVisible = findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).run { visibility != View.VISIBLE || editAccount.isEmpty() }
        return when {
            else -> true and
                    (findViewById<MBPaymentEditText>(ViewIds.vmbpayerName).run { visibility != View.VISIBLE || validate() }) and
                    (findViewById<MBPaymentContragentTextView>(ViewIds.vmbpayerBank).run { visibility != View.VISIBLE || isValid() }) and
                    (findViewById<MBPaymentEditText>(ViewIds.vmbpayerBankName).run { visibility != View.VISIBLE || validate() }) and
                    (findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccount).run { visibility != View.VISIBLE || validate() }) and
                    (checkEditVisible || findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).run { validate() && checkAccountBankCode(
                            bankCode,
                            this@PayerTwoAccEditText.context.getString(R.string.payment_req_bank_iban_bankCode_bic_error)
                    ) })
        }
    }

    /**
     * Releases a registration left open by a dictionary that never sent an event once the view
     * leaves the window.
     */
    override fun onDetachedFromWindow() {
        unregisterEventBus()
        super.onDetachedFromWindow()
    }

    fun checkAccountBankCode(bankCode: String?, errorText: String): Boolean {
        // A null bankCode is replaced by the literal string "null" before matching; on a mismatch
        // the error is shown on the edit field.
        val match : Boolean = IbanValidator.matchesBankCode(editAccount, bankCode ?: "null")
        if(!match){
            findViewById<MBPaymentEditText>(ViewIds.vmbpayerAccountEdit).setError(errorText)
        }
        return match
    }

}
