/*
 * A form block with bank code, bank name and account number fields that reports their values
 * through BankAccountInfo. Construction inflates the layout and then wires click listeners and
 * validators. Bank choices go through startBankDictionary: a headless ActivityResultFragment
 * starts the banks dictionary and passes its result to onViewActivityResult, which fills code and
 * name. Account choices go through the session cache: register subscribes this view,
 * AccountDictionaryActivity is started, and updateTransferAcc fills the number and unsubscribes.
 * isRegistered keeps subscribe and unsubscribe to one call each, and unregister also runs on hide
 * and on detach.
 */
package by.st.bmobile.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity
import by.st.bmobile.activities.transfer.AccountDictionaryActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean
import by.st.vtb.business.R
import app.core.AccountNumberValidator
import app.core.BankAccountInfo
import app.core.EmptyTextValidator
import app.core.IbanValidator
import app.core.MBNumbersUtils
import org.parceler.Parcels
import app.core.RuntimeMethodAnnotation
import app.core.ThemeAttrs
import app.core.AccountSelectedEvent

class MBAccountBankEditText constructor(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs), BankAccountInfo {

    /**
     * True while this view is subscribed to sessionCache; register and unregister check it so
     * neither call is repeated.
     */
    var isRegistered = false
    /**
     * Read only inside setupClickListeners; when true there, the account field opens the account
     * dictionary on click.
     */
    var isAccountClickable = false

    /**
     * Passed to startActivityForResult and checked again in onViewActivityResult, so only results
     * carrying this code fill the bank fields.
     */
    val REQUEST_BANK_CODE = 3170

    /**
     * Always true, so showBankNameError always picks the combined code-or-name empty message.
     */
    val bankCodeMode: Boolean = true

    // Headless fragment that forwards its activity result to resultCallback and then removes itself.
    class ActivityResultFragment : Fragment() {
        // Resolved on use: the fragment has no context yet while it is being constructed.
        private val mActivityFragmentManager: FragmentManager?
            get() {
                // Fragment.context is null once the fragment is detached, which makes this null
                // and skips the removal below.
                val activity = context as? FragmentActivity
                return activity?.supportFragmentManager
            }
        /**
         * Set by startBankDictionary before the fragment is added; if it is left null, the result
         * is dropped.
         */
        var resultCallback: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            resultCallback?.invoke(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)
            // Runs after the callback, so each dictionary launch leaves no fragment behind in the
            // manager.
            mActivityFragmentManager?.beginTransaction()?.remove(this)?.commit()
        }
    }

    /**
     * Property initializers above run first, so the fields already hold their defaults when
     * init(attrs) reads them.
     */
    init {
        init(attrs)
    }

    /**
     * The layout must be inflated first because every later step looks up child views with
     * findViewById.
     */
    fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_account_bank, this, true)
        setLayoutParams()
        applyStyles(attrs)
        setupClickListeners()
        setupValidators()
    }

    fun setLayoutParams() {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight))
    }

    fun applyStyles(attrs: AttributeSet?) {
    }

    /**
     * Only an OK result for REQUEST_BANK_CODE is handled; the PaymentBankBean is unwrapped with
     * Parceler from the "bean" extra, and data!! throws if an OK result has no intent. The account
     * error is cleared because a new bank can change whether the account matches it.
     */
    fun onViewActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_BANK_CODE && resultCode == Activity.RESULT_OK) {
            val bean = Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("bean")) as PaymentBankBean
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code)?.textContent = bean.bicCode
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name)?.textContent = bean.name
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).editTextContent.error = null
        }
    }

    fun setupClickListeners() {
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code)?.setClickIconListener({
            val bankDictIntent = BanksDictionaryActivity.createValidationIntent(context, false)
            startBankDictionary(bankDictIntent, REQUEST_BANK_CODE)
        })

        // Visibility comes from the inflated layout at init time: the name icon opens the
        // dictionary only when the code field is hidden, and otherwise the name icon is hidden.
        if (findViewById<View>(R.id.vmbcontrag_bank_code).visibility != View.VISIBLE) {
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name)?.setClickIconListener({
                val bankDictIntent = BanksDictionaryActivity.createValidationIntent(context, false)
                startBankDictionary(bankDictIntent, REQUEST_BANK_CODE)
            })
        } else {
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name).imClickIcon.visibility = View.GONE
        }

        if (isAccountClickable) {
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).setOnClickListener({
                // Subscribe before opening the dictionary so that updateTransferAcc receives the
                // AccountSelectedEvent it posts.
                register()

                val intent = AccountDictionaryActivity.createExcludeIntent(context, "XXXX")
                context.startActivity(intent)
            })
        }
    }

    /**
     * context must be a FragmentActivity or the cast throws. executePendingTransactions attaches
     * the fragment at once, because startActivityForResult on an unattached fragment throws
     * IllegalStateException; the result then returns through the fragment's callback.
     */
    fun startBankDictionary(bankDictIntent: Intent, requestCode: Int) {
        val activity = context as FragmentActivity
        val fragment = ActivityResultFragment()
        fragment.resultCallback = ::onViewActivityResult

        val fm = activity.supportFragmentManager
        fm.beginTransaction()
                .add(fragment, "FRAGMENT_AUX_TAG")
                .commit()

        fm.executePendingTransactions()
        fragment.startActivityForResult(bankDictIntent, requestCode)
    }

    /**
     * The account gets a number-format check, while code and name only get non-empty checks.
     */
    fun setupValidators() {
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).setContentListener(AccountNumberValidator(
                findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).editTextContent, context.getString(R.string.requisites_list_payment_order_from_account_error)))


        showBankCodeError()
        showBankNameError()
    }

    fun showBankCodeError() {
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code)?.let { view ->
            view.setContentListener(EmptyTextValidator(view.editTextContent, view.context.getString(
                    R.string.recall_bank_namecode_empty_error)))
        }
    }

    fun showBankNameError() {
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name)?.let { view ->
            view.setContentListener(EmptyTextValidator(view.editTextContent,
                    view.context.getString(if (bankCodeMode)
                            R.string.recall_bank_namecode_empty_error
                        else
                            R.string.recall_bank_name_empty_error)))
        }
    }

    /**
     * Hiding unsubscribes, so a later account selection no longer fills the field, and clears all
     * three fields, so the getters return empty text; showing changes nothing.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if(!visible) {
            unregister()
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code)?.textContent = ""
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name)?.textContent = ""
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).textContent = ""
        }
    }

    private fun register() {
        if (!isRegistered) {
            BMobileApp.instance.sessionCache.register(this)
            isRegistered = true
        }
    }

    fun unregister() {
        if(isRegistered) {
            BMobileApp.instance.sessionCache.unregister(this)
            isRegistered = false
        }
    }

    /**
     * Fields are cleared before the view is hidden; visible = true only makes it visible.
     */
    fun setVisibleAndClear(visible: Boolean) {
        onVisibilityChanged(visible)
        val newVisibility = if (visible) View.VISIBLE else View.GONE
        visibility = newVisibility
    }

    /**
     * The IBAN check runs only after all three fields pass, and it puts its error on the account
     * field. A hidden view always counts as valid.
     */
    fun isValid(): Boolean {
        if (visibility == View.VISIBLE) {
            // all three fields are validated, so each one shows its own error
            return (findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code).isContentValid()
                    and findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name).isContentValid()
                    and findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).isContentValid())
                    && checkIbanMatch(findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code),
                        context.getString(R.string.payment_req_bank_iban_bankCode_bic_error))
        }
        return true
    }

    override fun onDetachedFromWindow() {
        unregister()
        super.onDetachedFromWindow()
    }

    /**
     * There are no UNP or name fields here, so this and nameText are always empty.
     */
    override val unp: String get() = ""

    override val bankName: String get() {
        return findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_name).textContent
    }

    override val bankCode: String get() {
        return findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_bank_code).textContent
    }

    /**
     * All whitespace is removed before formatting, e.g. "BY12 3456" becomes "BY123456" and is then
     * passed to MBNumbersUtils.format.
     */
    override val account: String get() {
        return MBNumbersUtils.format(findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).textContent.replace("\\s+".toRegex(), ""))
    }

    override val nameText: String get() = ""

    fun setAccount(text: String) {
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).textContent = text
    }


    /**
     * Compares the account text with the given field's text through IbanValidator.matchesBankCode.
     * The argument must not be null because of the !! below. On a mismatch, errorText is shown on
     * the account field and false is returned.
     */
    fun checkIbanMatch(mbChoosenTextView: MBPaymentEditText?, errorText: String): Boolean {
        val match = IbanValidator.matchesBankCode(findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).textContent.toString(),
                mbChoosenTextView!!.textContent)

        if (!match) {
            findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).setError(errorText)
        }

        return match
    }

    /**
     * Reached through sessionCache after register; it unsubscribes right after filling the number,
     * so later events do not overwrite it.
     */
    @RuntimeMethodAnnotation
    fun updateTransferAcc(event: AccountSelectedEvent) {
        val account = event.account
        findViewById<MBPaymentEditTextFloating>(R.id.vmbcontrag_account).textContent = account.number
        unregister()
    }
}
