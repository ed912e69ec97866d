/*
 * Groups the counterparty inputs for a payment (name, account, bank code, bank name and UNP) into
 * one FrameLayout and exposes their current values through BankAccountInfo. Inflation attaches a
 * validator to each input and wires a click icon that opens the bank dictionary through a headless
 * ActivityResultFragment. That fragment's result comes back to onViewActivityResult, which fills
 * in the bank code and the bank name. isFormValid runs every field check and then compares the
 * account with the bank code, while clearing, hiding or detaching the view releases its
 * session-cache registration. Most lookups call findViewById each time, so the inflated layout
 * must contain these ids.
 */
package by.st.bmobile.views

import android.app.Activity.RESULT_OK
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
import app.core.AccountNumberValidator
import app.core.BankAccountInfo
import app.core.EmptyTextValidator
import app.core.IbanValidator
import app.core.MBNumbersUtils
import org.parceler.Parcels
import app.core.ThemeAttrs
import app.core.UnpValidator
import app.core.ViewIds
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.dictionaries.BanksDictionaryActivity
import by.st.bmobile.beans.payment.dictionaries.item.PaymentBankBean
import by.st.vtb.business.R

class ContragentEditText : FrameLayout, BankAccountInfo {

    /**
     * Inflates and configures all the child fields as soon as the view is constructed.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout(attrs)
    }

    /**
     * Guards unregister so that the session cache is called only while the flag is set.
     */
    private var registered: Boolean = false
    /**
     * Request code handed to the bank picker; onViewActivityResult ignores any result that carries
     * a different code.
     */
    val REQUEST_BANK_CODE: Int = 170

    /**
     * Requires non-empty bank name text; the safe call skips this when the layout has no bank name
     * field.
     */
    private fun validateBankName() {
        val mbPaymentEditText =
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name)
        mbPaymentEditText?.setContentListener(EmptyTextValidator(
                mbPaymentEditText.editTextContent,
                mbPaymentEditText.context.getString(R.string.recall_bank_name_empty_error)
        ))
    }

    /**
     * The expected UNP length comes from resources and is only inserted into the error message;
     * the check itself is done by UnpValidator.
     */
    private fun validateUnp() {
        val length: Int = resources.getInteger(R.integer.recover_unp_length)
        val mbPaymentEditText = findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_unp)
        mbPaymentEditText?.let {
            mbPaymentEditText.setContentListener(
                    UnpValidator(
                            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_unp).editTextContent,
                            context.getString(R.string.recovery_error_unp, length)
                    )
            )
        }
    }

    /**
     * Name and account are looked up without safe calls, so the layout must contain both. The bank
     * name and UNP validators are added through helpers that tolerate a missing field.
     */
    private fun setupValidators() {
        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_name).setContentListener(EmptyTextValidator(
                findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_name).editTextContent,
                context.getString(R.string.recall_error_company_name)
        ))

        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).setContentListener(AccountNumberValidator(
                findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).editTextContent,
                context.getString(R.string.requisites_list_payment_order_from_account_error)
        ))
        validateBankName()

        validateUnp()
    }

    /**
     * Clears only when isVisible is false, which is the default, so clearFields() drops the
     * session registration and then wipes every field; passing true does nothing.
     */
    fun clearFields(isVisible: Boolean = false) {
        if (!isVisible) {
            unregister()
            findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_name)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_unp)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).textContent = ""
        }
    }

    /**
     * Attaches the layout to this view and then applies the style, click icons and validators. All
     * of that is skipped in the layout editor preview, where only the raw layout is shown.
     */
    private fun inflateLayout(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_contragent_edit_text, this, true)

        if (!isInEditMode) {
            applyStyle()
            configureAttributes(attrs)
            setupClickIcons()
            setupValidators()
        }
    }

    /**
     * All whitespace is stripped before formatting; for example, the typed text BY12 3456 reaches
     * formatDefault as BY123456.
     */
    override val account: String get() = MBNumbersUtils.formatDefault(
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).textContent.replace(
                    "\\s+".toRegex(), ""))

    override val bankCode: String get() = findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code).textContent

    override val bankName: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name).textContent

    override val nameText: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_name).textContent

    override val unp: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_unp).textContent

    /**
     * Forces full width with the height wrapping the content, and paints the background with the
     * theme's colorLight.
     */
    private fun applyStyle() {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(ThemeAttrs.resolveAttr(
                context,
                R.attr.colorLight
        ))
    }

    private fun configureAttributes(attrs: AttributeSet?) {
    }

    /**
     * Acts only on the bank picker's code together with RESULT_OK, so a cancelled pick leaves both
     * fields unchanged. A successful result must carry a Parceler-wrapped PaymentBankBean under
     * the bean extra, and its BIC and name are copied into the bank code and bank name fields.
     */
    private fun onViewActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_BANK_CODE && resultCode == RESULT_OK) {
            val bankBean: PaymentBankBean =
                Parcels.unwrap(data!!.getParcelableExtra<Parcelable>("bean"))
            findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code)?.textContent =
                bankBean.bicCode
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name)?.textContent =
                bankBean.name
        }
    }

    private fun setupClickIcons() {
        // When the bank code field exists, its icon opens the picker.
        findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code)?.run {
            this.setClickIconListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    launchBankPicker(
                        BanksDictionaryActivity.createValidationIntent(this@ContragentEditText.context, false),
                        REQUEST_BANK_CODE
                    )
                }
            })
        }

        // Without a visible bank code field the bank is picked through the bank name icon
        if (findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code).visibility !=
                View.VISIBLE) {
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name)?.setClickIconListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    launchBankPicker(
                            BanksDictionaryActivity.createValidationIntent(context, false),
                            REQUEST_BANK_CODE
                    )
                }
            })
        } else {
            // Hides the bank name icon so that the picker has a single entry point while the bank
            // code field is shown.
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name).imClickIcon.visibility = View.GONE
        }
    }

    /**
     * The host context must be a FragmentActivity. executePendingTransactions attaches the helper
     * fragment immediately, because a fragment can only start an activity once it is attached. Its
     * onActivityResult then forwards the outcome to onViewActivityResult.
     */
    private fun launchBankPicker(intent: Intent, requestCode: Int) {
        (context as FragmentActivity).supportFragmentManager
                .run {
                    val fragment = ActivityResultFragment()
                    fragment.resultListener = ::onViewActivityResult
                    beginTransaction()
                            .add(
                                    fragment,
                                    "FRAGMENT_AUX_TAG"
                            )
                            .commit()
                    executePendingTransactions()
                    fragment.startActivityForResult(intent, requestCode)
                }
    }

    /**
     * Clears the flag after unregistering, so repeated calls from clearFields and
     * onDetachedFromWindow reach the session cache only once.
     */
    private fun unregister() {
        if (registered) {
            BMobileApp.instance.sessionCache.unregister(this)
            registered = false
        }
    }

    fun isFormValid(): Boolean {
        when (visibility) {
            View.VISIBLE -> {
                // Uses the non-short-circuit and, so every field validator runs and can show its
                // error even after an earlier one fails; for example, an empty name and a wrong
                // UNP are both marked. The account-to-bank-code check runs only when all five
                // fields pass, and a view that is not VISIBLE counts as valid.
                return (findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_name).isContentValid() and
                        findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code).isValid() and
                        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_bank_name).isContentValid() and
                        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_unp).isContentValid() and
                        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).isContentValid()) &&
                        checkAccountMatches(
                                findViewById<MBPaymentContragentTextView>(ViewIds.vmbcontrag_bank_code),
                                context.getString(R.string.payment_req_bank_iban_bankCode_bic_error)
                        )
            }
            else -> return true
        }
    }

    private fun checkAccountMatches(
        mbChoosenTextView: MBPaymentContragentTextView?,
        errorText: String
    ): Boolean {
        // Asks IbanValidator whether the account text fits the chosen bank code; the bank code
        // view passed in must be non-null.
        val isMatching = IbanValidator.matchesBankCode(
                findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).textContent.toString(),
                mbChoosenTextView!!.textContent
        )
        if (!isMatching) {
            // On a mismatch the given errorText is shown on the account field.
            findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).setError(errorText)
        }
        return isMatching
    }

    override fun onDetachedFromWindow() {
        // Drops the session registration before the standard detach handling.
        unregister()
        super.onDetachedFromWindow()
    }

    fun setAccount(accountNumber: String) {
        // Sets the text as given; whitespace stripping and formatting happen only when account is
        // read.
        findViewById<MBPaymentEditText>(ViewIds.vmbcontrag_account).textContent = accountNumber
    }

    fun setVisibleAndClear(isVisible: Boolean) {
        // Hiding clears every field before setting GONE, while showing keeps the existing values
        // and only sets VISIBLE.
        clearFields(isVisible)
        visibility = when (isVisible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Helper fragment without UI that forwards an activity result to [resultListener]
     * and then removes itself.
     */
    class ActivityResultFragment : Fragment() {

        /**
         * Set by launchBankPicker before the fragment is added; while it is null, results reach no
         * one.
         */
        var resultListener: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

        /**
         * Forwards the result first and then removes itself, so each bank pick adds a fresh
         * helper. If the fragment has no FragmentActivity context, the removal is skipped.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            resultListener?.invoke(requestCode, resultCode, data)
            super.onActivityResult(requestCode, resultCode, data)

            (context as? FragmentActivity)?.supportFragmentManager
                    ?.beginTransaction()
                    ?.remove(this)
                    ?.commit()
        }
    }
}
