/*
 * Wraps a correspondent details block of five input fields (name, bank code, bank name, UNP,
 * account) inflated from a layout, and exposes their texts through BankAccountInfo. At
 * construction the layout is inflated. Outside the layout editor the block is then styled and each
 * field gets one validator, and isValid later asks every field for its state. clearIfHidden and
 * setVisibleAndClear tie content to visibility, so a hidden block is emptied and passes isValid.
 * The registered flag guards unregistering from the application's sessionCache, which runs on
 * clearing and on detach.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.core.AmountFormatter
import app.core.BankAccountInfo
import app.core.EmptyTextValidator
import app.core.ThemeAttrs
import app.core.UnpValidator
import app.core.ViewIds
import by.st.bmobile.BMobileApp
import by.st.vtb.business.R

class CorrespondentEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context,attrs), BankAccountInfo {
    /**
     * Tracks whether this view is registered with sessionCache, so unregisterOnBus calls
     * unregister at most once per registration.
     */
    private var registered : Boolean = false

    init {
        initLayout(attrs)
    }

    private fun initLayout(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_mb_corresp_edit_text, this, true)
        // isInEditMode is true in the layout editor preview; there only the inflated layout is
        // shown, and theme lookup and validator setup are skipped.
        if(!isInEditMode) {
            applyLayoutStyle()
            readAttributes(attrs)
            setupViews()
            // Validators are attached last, after the inflated fields exist and styling is
            // applied.
            showAllErrors()
        }
    }

    fun readAttributes(attrs: AttributeSet?) {

    }

    fun setupViews() {

    }

    private fun applyLayoutStyle() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
        // The background colour comes from the theme attribute colorLight, resolved against this
        // view's context.
        setBackgroundColor(ThemeAttrs.resolveAttr(context, R.attr.colorLight))
    }

    /**
     * Each show*Error method gives one field a content listener built from that field's inner
     * editTextContent and its own error message; the safe call skips a field that is not found.
     */
    fun showBankCodeError() {
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_code)?.apply {
            setContentListener(EmptyTextValidator(editTextContent, context.getString(R.string.recall_bank_code_empty_error)))
        }
    }

    fun showBankNameError() {
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_name)?.apply {
            setContentListener(EmptyTextValidator(editTextContent, context.getString(R.string.requisites_bank_error)))
        }
    }

    fun showUnpError() {
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_unp)?.apply {
            setContentListener(EmptyTextValidator(editTextContent, UnpValidator.lengthError(context)))
        }
    }

    /**
     * Covers all five fields: name and account directly here, and the other three through their
     * own methods.
     */
    fun showAllErrors() {
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_name).apply {
            setContentListener(EmptyTextValidator(this@CorrespondentEditText.findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_name).editTextContent, this@CorrespondentEditText.context.getString(R.string.recall_error_company_name)))
        }
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).apply {
            setContentListener(EmptyTextValidator(this@CorrespondentEditText.findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).editTextContent, this@CorrespondentEditText.context.getString(R.string.salary_requisites_list_payment_order_from_account_error)))
        }
        showBankNameError()
        showBankCodeError()
        showUnpError()
    }

    private fun unregisterOnBus() {
        if (registered) {
            BMobileApp.instance.sessionCache.unregister(this)
            registered = false
        }
    }

    /**
     * Called with no argument, or with false, it unregisters and empties all five fields; with
     * true it does nothing.
     */
    fun clearIfHidden(isVisible: Boolean = false) {
        if(!isVisible) {
            unregisterOnBus()
            findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_code)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_name)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_name)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_unp)?.textContent = ""
            findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).textContent = ""
        }
    }

    fun isValid(): Boolean {
        // Any state other than VISIBLE, either INVISIBLE or GONE, counts as valid, so a hidden
        // block never fails the caller's check.
        if (visibility != View.VISIBLE)
            return true
        else {
            // every field is checked so that each one shows its own error
            var valid = true
            valid = valid and (findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_name).isContentValid())
            valid = valid and (findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_code).isContentValid())
            valid = valid and (findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_name).isContentValid())
            valid = valid and (findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_unp).isContentValid())
            valid = valid and (findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).isContentValid())
            return valid
        }
    }


    /**
     * All whitespace is stripped before formatting, so an entered "BY12 3456" is passed on as
     * "BY123456".
     */
    override val account: String get() = AmountFormatter.formatDefault(findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).textContent.replace("\\s+".toRegex(), ""))
    fun setAccount(text: String) {
        findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_account).textContent = text
    }

    /**
     * These getters return the raw field text; only account is normalised.
     */
    override val bankCode: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_code).textContent
    override val bankName: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_bank_name).textContent
    override val nameText: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_name).textContent
    override val unp: String get() = findViewById<MBPaymentEditText>(ViewIds.vmbcorresp_unp).textContent

    /**
     * Unregisters before the superclass detach, so a detached view does not stay registered.
     */
    override fun onDetachedFromWindow() {
        unregisterOnBus()
        super.onDetachedFromWindow()
    }

    /**
     * Clears first, then sets visibility: false empties the fields and sets GONE, while true keeps
     * the content and shows the block.
     */
    fun setVisibleAndClear(visibility: Boolean) {
        clearIfHidden(visibility)
        this.visibility = if (visibility) View.VISIBLE else View.GONE
    }

}
