/*
 * Shows a dialog that collects a code in a masked text field, validates it and hands it to a
 * listener. The two convenience constructors turn string resources and default limits into plain
 * values and delegate to the full constructor. That constructor binds the views, stores the texts,
 * caps the length and calls setupViews. The convenience constructors' own bodies run afterwards,
 * so their input-type changes override what setupViews set. Confirm validates and reports the code
 * but leaves the dialog open, while the positive and negative buttons notify the listener and
 * dismiss. The eye icon toggles between masked and visible text.
 */
package by.st.bmobile.dialogs

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import app.core.DialogCallback
import app.core.MinLengthValidator
import app.core.ThemeAttrs
import butterknife.BindView
import butterknife.ButterKnife
import by.st.vtb.business.R
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * Диалог ввода кода
 */
class CodeDialog : DialogCallback, View.OnClickListener {

    @BindView(R.id.acode_input)
    @JvmField
    var etPassword: MaterialEditText? = null

    /**
     * Stored by the full constructor and applied by setupViews as the field's hint.
     */
    private var hint: String? = null

    @BindView(R.id.acode_show_acode)
    @JvmField
    var ivShowPass: AppCompatImageView? = null

    /**
     * Starts false, so the field opens masked; onClick flips it and swaps both the input type and
     * the eye icon.
     */
    private var passwordVisible: Boolean = false

    /**
     * Read only by setupViews: while it is 0, the raw input type is reset to plain text after the
     * digits key listener is installed.
     */
    private var inputMode: Int = 0

    @BindView(R.id.acode_dialog_title)
    @JvmField
    var tvDialogTitle: TextView? = null

    @BindView(R.id.acode_dialog_message_extra)
    @JvmField
    var tvExtraMessage: TextView? = null

    /**
     * setupViews hides the extra message view when this is null or empty and shows it otherwise.
     */
    private var extraMessage: String? = null

    private var listener: CodeDialogListener? = null
    /**
     * Passed as the second argument to the MinLengthValidator built in setupViews; the first
     * constructor fills it with resolved validation error text.
     */
    private var validationPattern: String? = null

    /**
     * Character set for DigitsKeyListener; when null, setupViews leaves the field's key listener
     * untouched.
     */
    private var digitsFilter: String? = null

    /**
     * onCodeEntered receives the dialog itself, so the listener can clear the field, show an error
     * or dismiss.
     */
    interface CodeDialogListener {
        fun onCancel()
        fun onCodeEntered(code: String, dialog: CodeDialog)
    }

    /**
     * onRepeat is reached only through the safe cast in onNegativeClick, so plain listeners never
     * see it.
     */
    interface CodeDialogSecondaryListener : CodeDialogListener {
        fun onRepeat()
    }

    /**
     * Uses the dialog_code layout and the acode digits filter, and caps input at 16 characters by
     * default. Its body runs after the full constructor, so the assignment below replaces the
     * input type that setupViews set.
     */
    @JvmOverloads
    constructor(context: Context, listener: CodeDialogListener?, @StringRes
        titleRes: Int = R.string.acode_title, @StringRes hintRes: Int = R.string.acode_hint,
        extraText: String = context.getString(R.string.acode_hint_extra_continue),
        @StringRes confirmRes: Int = R.string.acode_confirm, maxLength: Int? = 16,
        @StringRes validationErrorRes: Int = R.string.validator_acode_empty_error,
        @StringRes dialogTitleRes: Int = R.string.acode_hint_title
    ) : this(
        context, R.layout.dialog_code,
        context.getString(titleRes),
        context.getString(hintRes),
        extraText,
        confirmRes, R.string.dialog_code_negative_btn,
        listener,
        maxLength,
        context.getString(validationErrorRes),
        digitsFilter = context.getString(R.string.digits_filter_acode)
    ) {
        tvDialogTitle?.text = context.getString(dialogTitleRes)
        tvDialogTitle?.visibility = View.VISIBLE

        tvExtraMessage?.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText))

        etPassword?.inputType = if (passwordVisible)
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // Moves the cursor to the end of any existing text after the input type changes.
        etPassword?.setSelection(etPassword!!.text!!.length)
        ivShowPass?.setImageResource(if (passwordVisible) R.drawable.enter_password_show_ic else
            R.drawable.enter_password_hide_ic)
    }

    /**
     * numbersOnly picks the numbers-only digits filter instead of the acode one; extraTitleRes
     * defaults to -1 and passes through to the superclass.
     */
    @JvmOverloads
    constructor(context: Context, @StringRes titleRes: Int,
                @StringRes hintRes: Int,
                @StringRes extraTextRes: Int,
                @StringRes confirmRes: Int, listener: CodeDialogListener?, maxLength: Int?,
                validationPattern: String?, numbersOnly: Boolean,
                extraTitleRes: Int = -1,
                @StringRes dialogTitleRes: Int = R.string.mcode_hint_title
    ) : this(context, R.layout.dialog_code,
            context.getString(titleRes),
            context.getString(hintRes),
            context.getString(extraTextRes),
            confirmRes, R.string.dialog_code_negative_btn,
            listener,
            maxLength,
            validationPattern,
            context.getString(if (numbersOnly) R.string.digits_filter_numbers_only else R.string.digits_filter_acode),
            extraTitleRes = extraTitleRes)
    {
        // Runs after setupViews, so TYPE_CLASS_NUMBER replaces the text raw type, and the null
        // transformation method shows the digits unmasked.
        if (numbersOnly) {
            etPassword?.setRawInputType(InputType.TYPE_CLASS_NUMBER)
            etPassword?.transformationMethod = null
        }

        tvDialogTitle?.text = context.getString(dialogTitleRes)
        tvDialogTitle?.visibility = View.VISIBLE
    }


    /**
     * All setup hangs on view: when it is null, nothing is stored and every bound field stays
     * null.
     */
    constructor(context: Context, layoutRes: Int, title: String?,
                hintText: String?,
                extraText: String?,
                @StringRes confirmRes: Int, @StringRes negativeRes: Int,
                listener: CodeDialogListener?, maxLength: Int?,
                validationPattern: String?, digitsFilter: String?,
                @StringRes extraTitleRes: Int = -1): super(context, layoutRes, title, confirmRes, negativeRes, extraTitleRes, true) {
        if (view != null) {
            ButterKnife.bind(this, view!!)

            this.extraMessage = extraText
            this.listener = listener

            this.hint = hintText

            this.validationPattern = validationPattern
            this.digitsFilter = digitsFilter

            // Replaces any existing filters on the field. For example, with 16 a 17th character is
            // rejected; with null, no length limit is added.
            if (maxLength != null)
                etPassword?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))

            setupViews()
        }
    }

    /**
     * The positive button is handled as a cancel: the listener gets onCancel, then the dialog
     * closes.
     */
    override fun onPositiveClick() {
        super.onPositiveClick()
        listener?.onCancel()
        dismiss()
    }

    /**
     * Only a CodeDialogSecondaryListener is told to repeat; any other listener just sees the
     * dialog close.
     */
    override fun onNegativeClick() {
        super.onNegativeClick()
        (listener as? CodeDialogSecondaryListener)?.onRepeat()
        dismiss()
    }

    /**
     * The dialog stays open after a code is reported. The listener decides whether to dismiss it,
     * clear the field or show an error. Nothing is reported when validate() returns false.
     */
    override fun onConfirmClick() {
        super.onConfirmClick()
        // validate() runs the validators registered in setupViews.
        if (etPassword!!.validate())
            listener?.onCodeEntered(etPassword?.text.toString(), this)
    }

    /**
     * Empties the field without dismissing the dialog.
     */
    fun clearPassword() {
        etPassword!!.setText("")
    }

    /**
     * Called once from the full constructor, after the hint, message, pattern and filter fields
     * are assigned, because it reads all of them.
     */
    fun setupViews() {
        ivShowPass?.setOnClickListener(this)
        if (extraMessage.isNullOrEmpty()) {
            tvExtraMessage?.visibility = View.GONE
        } else {
            tvExtraMessage?.text = extraMessage
            tvExtraMessage?.visibility = View.VISIBLE
        }

        etPassword?.hint = hint

        etPassword?.addValidator(MinLengthValidator(etPassword!!,
                validationPattern!!, null, 1))
        // Installs the key listener first, then resets the raw input type. This keeps a text
        // keyboard while typed characters stay limited to the filter.
        digitsFilter?.let {
            etPassword?.keyListener = DigitsKeyListener.getInstance(it)
            if (inputMode == 0)
                etPassword?.setRawInputType(InputType.TYPE_CLASS_TEXT)
        }
    }

    fun setPassword(s: String?) {
        etPassword?.setText(s)
    }

    /**
     * Keeps the input type and the icon in step with passwordVisible, and returns the cursor to
     * the end after the type change.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.acode_show_acode) {
            passwordVisible = !passwordVisible
            etPassword?.inputType = if (passwordVisible)
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            else
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            etPassword?.setSelection(etPassword!!.text!!.length)

            ivShowPass?.setImageResource(if (passwordVisible) R.drawable.enter_password_show_ic else
                R.drawable.enter_password_hide_ic) }
    }

    /**
     * Shows s as the field's error message while the dialog stays open.
     */
    fun showPasswordError(s: String?) {
        etPassword!!.error = s
    }
}
