/*
 * Provides a receiver bank block with bank code, bank name and account fields, exposes their texts
 * through BankAccountInfo and checks that the account fits the chosen bank. The bank code icon, or
 * the bank name icon when the code field is hidden, opens the banks dictionary through a headless
 * fragment. That fragment passes the result to onViewActivityResult, which fills in the code and
 * name. Account selection runs through the application's sessionCache: registerOnBus comes before
 * opening the account dictionary, and updateTransferAcc, clearing or detach unregisters.
 * validateAccount checks each field and then checks the account against the bank code.
 */
package by.st.bmobile.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.core.AccountNumberValidator
import app.core.AmountFormatter
import app.core.BankAccountInfo
import app.core.EmptyTextValidator
import app.core.IbanValidator
import org.parceler.Parcels
import app.core.RuntimeMethodAnnotation
import app.core.ThemeAttrs
import app.core.AccountSelectedEvent
import app.core.ViewIds
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity
import by.st.bmobile.activities.transfer.AccountDictionaryActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean
import by.st.vtb.business.R

class MBAccountBankCode(context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs), BankAccountInfo {

    /**
     * Selects which of two error messages the bank name validator shows.
     */
    private val bankNameCodeMode = true
    /**
     * Request code sent with the banks dictionary intent; onViewActivityResult ignores results
     * that carry any other code.
     */
    val REQUEST_BANK_CODE = 3172

    /**
     * Looked up lazily on first access, after init has inflated the layout;
     * checkAccountMatchesBank reads bank_code through this property.
     */
    val bank_code by lazy {findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code)}
    val to_account by lazy {findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account)}
    val bank by lazy {findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name)}

    private var registered : Boolean = false
    /**
     * accountPickerEnabled guards the account field click that opens the account dictionary;
     * bankNameVisible sets the bank name field's visibility at the end of setupClickListeners.
     */
    private var accountPickerEnabled : Boolean = false
    private var bankNameVisible : Boolean = false

    @LayoutRes
    fun getViewId(): Int {
        return R.layout.view_mb_account_bank_floating
    }

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Inflation comes first because every later step looks up fields by id in the inflated
        // layout.
        LayoutInflater.from(context).inflate(getViewId(), this, true)
        applyLayoutStyle()
        readAttributes(attrs)
        setupClickListeners()
        showAllErrors()
    }

    private fun readAttributes(attrs: AttributeSet?) {

    }

    fun showBankCodeError() {
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code)?.apply {
            setContentListener(EmptyTextValidator(editTextContent, context.getString(R.string.recall_bank_code_empty_receiver_error)))
        }
    }

    fun showBankNameError() {
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name)?.apply {
            setContentListener(EmptyTextValidator(editTextContent, context.getString(if (bankNameCodeMode) R.string.recall_bank_namecode_empty_error else R.string.recall_bank_name_empty_error)))
        }
    }

    private fun showAllErrors() {
        // The account field gets an AccountNumberValidator instead of an empty-text check; the two
        // bank fields get empty-text validators.
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).apply {
            setContentListener(AccountNumberValidator(this@MBAccountBankCode.findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).editTextContent,this@MBAccountBankCode.context.getString(R.string.requisites_list_payment_order_from_account_error)))
        }
        showBankCodeError()
        showBankNameError()
    }

    private fun applyLayoutStyle() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight))
    }

    private fun setupClickListeners() {
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code)?.apply{
            setClickIconListener{
                var i : Intent = BanksDictionaryActivity.createValidationIntent(this@MBAccountBankCode.context, false)
                launchForResult(i, REQUEST_BANK_CODE)
            }
        }
        // The bank name icon opens the dictionary only when the bank code field is not visible in
        // the inflated layout; otherwise that icon is hidden and the hint is blanked, so the field
        // reads as plain input.
        if(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code).visibility != View.VISIBLE) {
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name)?.apply {
                setClickIconListener {
                    var i: Intent = BanksDictionaryActivity.createValidationIntent(this@MBAccountBankCode.context, false)
                    launchForResult(i, REQUEST_BANK_CODE)
                }
            }
        } else {
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name).imClickIcon.visibility = View.GONE
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name).etContent.hint = ""
        }

        if (accountPickerEnabled) {
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).setOnClickListener {
                // Registers before starting the dictionary, so this view is already on
                // sessionCache when a selection is made.
                registerOnBus()
                context.startActivity(AccountDictionaryActivity.createExcludeIntent(context, "XXXX"))
            }
        }

        // Applied after the listeners are set, so a hidden bank name field still keeps them.
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name).visibility = if (bankNameVisible) View.VISIBLE else View.GONE

    }

    /**
     * Launches given intent for result
     * @param i - intent
     * @param requestCode - request code
     */
    private fun launchForResult(i: Intent, requestCode: Int) {
        // The view's context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val fragment = ActivityResultFragment()
        // The lambda routes results back to this view instead of through the activity.
        fragment.setResultListener({ requestCode, result, data -> onViewActivityResult(requestCode, result, data) })
        supportFragmentManager.beginTransaction().add(fragment, "FRAGMENT_AUX_TAG").commit()
        // Runs the add at once so the fragment is attached before startActivityForResult, which a
        // fragment that is not yet attached cannot call.
        supportFragmentManager.executePendingTransactions()
        fragment.startActivityForResult(i, requestCode)
    }

    fun onViewActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_BANK_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the data must be non-null and carry a "bean" extra wrapped by
                // Parceler; null data throws here.
                var bean = Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("bean")) as PaymentBankBean
                findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code)?.apply {
                    textContent = bean.bicCode
                }
                findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name)?.apply {
                    textContent = bean.name
                }
                with(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account)) {
                    // After a new bank is chosen, this clears any earlier error on the account
                    // field, such as a mismatch set by checkAccountMatchesBank.
                    editTextContent.error = null
                }
            }
        }
    }

    @RuntimeMethodAnnotation
    public fun updateTransferAcc(event: AccountSelectedEvent) {
        // Writes the selected account's number into the account field, then unregisters, so later
        // events are no longer handled.
        val payAccount = event.account
        with(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account)) {
            textContent = payAccount.number
        }
        unregisterOnBus()
    }

    public fun validateAccount(): Boolean {
        var acValid = true
        // A block that is not VISIBLE passes. The three field checks use the non-short-circuit
        // and, so each field shows its own error. The bank name counts only while bankNameVisible
        // is true.
        if (visibility == View.VISIBLE) {
            acValid = acValid.and(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code).isContentValid())
            acValid = acValid.and(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name).isContentValid() || !bankNameVisible)
            acValid = acValid.and(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).isContentValid())
            // && skips the bank match when an earlier check already failed, so the mismatch error
            // is set only on otherwise valid input.
            acValid = acValid && checkAccountMatchesBank(context.getString(R.string.payment_req_bank_iban_bankCode_bic_error))
        }
        return acValid
    }


    private fun checkAccountMatchesBank(errorText: String): Boolean {
        // A missing bank code field yields an empty code for the comparison; on a mismatch the
        // account field receives errorText.
        var matches = IbanValidator.matchesBankCode(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account)?.textContent.toString(), bank_code?.textContent ?: "")
        if (!matches) {
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).setError(errorText)
        }
        return matches
    }

    public fun clearIfHidden(isVisible: Boolean) {
        // With false it unregisters and empties the three fields; with true nothing changes.
        if (!isVisible) {
            unregisterOnBus()
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code)?.textContent = ""
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name)?.textContent = ""
            findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).textContent = ""

        }
    }

    private fun unregisterOnBus() {
        if (registered) {
            BMobileApp.instance.sessionCache.unregister(this)
            registered = false
        }
    }


    private fun registerOnBus() {
        // The flag keeps register and unregister paired, so repeated clicks do not register twice.
        if (!registered) {
            BMobileApp.instance.sessionCache.register(this)
            registered = true
        }
    }

    override fun onDetachedFromWindow() {
        unregisterOnBus()
        super.onDetachedFromWindow()
    }


    /**
     * Whitespace is removed before formatting, so "BY12 3456" is formatted as "BY123456".
     */
    override val account: String get() = AmountFormatter.formatDefault(findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).textContent.replace("\\s+".toRegex(), ""))
    override val bankCode: String get() = findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_code).textContent
    override val bankName: String get() = findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_bank_name).textContent
    /**
     * This block has no name or UNP fields, so both values are always empty.
     */
    override val nameText: String get() = ""
    override val unp: String get() = ""

    fun setVisibleAndClear(visibility: Boolean) {
        // Clears before hiding; showing keeps the current content.
        clearIfHidden(visibility)
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    fun setAccount(text: String) {
        findViewById<MBPaymentEditTextFloating>(ViewIds.vmba_account).textContent = text
    }

    @SuppressLint("ValidFragment")
    internal class ActivityResultFragment : Fragment() {
        private var resultListener: Function3<Int, Int, Intent?, Unit>? = null
        private var fragmentManager: FragmentManager? = null

        override fun onAttach(context: Context) {
            super.onAttach(context)
            val activity = context as? FragmentActivity
            // Kept so the fragment can remove itself after delivering a result; null when the
            // context is not a FragmentActivity.
            fragmentManager = activity?.supportFragmentManager
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Passes the result to the listener first, then removes itself, so each launch adds
            // one fragment and later drops it.
            resultListener?.apply {
                invoke(requestCode, resultCode, data)
            }
            super.onActivityResult(requestCode, resultCode, data)
            fragmentManager?.beginTransaction()?.remove(this)?.commit()
        }

        fun setResultListener(resultListener: Function3<Int, Int, Intent?, Unit>) {
            this.resultListener = resultListener
        }
    }
}
