/*
 * Combines a checkbox, a content text that can hold clickable links, an error text and a divider
 * into one ConstraintLayout-based view inflated from view_bill_check_box. The constructor inflates
 * the layout, binds the child views and only then reads the BillCbView styleable attributes to set
 * the divider and content text, so binding has to come first. Callers use validate, which requires
 * the box to be checked while the view is visible, and setters for the texts, the listener and the
 * divider.
 */
package by.st.bmobile.views

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.StyleableAttrs
import by.st.vtb.business.R

class BillCheckBoxView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Объекты, используемые в классе
     */
    private var rootView: View? = null
    /**
     * Child views stay null until the init block binds them, and the public methods reach them
     * through safe calls.
     */
    private var checkBox: AppCompatCheckBox? = null
    private var contentText: TextView? = null
    private var errorText: TextView? = null
    private var dividerView: View? = null

    init {
        /*
         * Здесь проинициализируем вью.
         * Обратите внимание на параметр true, который определяет место вью относительно ConstraindLayout
         */
        rootView = LayoutInflater.from(context).inflate(R.layout.view_bill_check_box, this, true)

        /*
         * Распределение вью по соответствующим переменным
         * и настройка поведения некоторых из них
         */
        rootView?.run {
            checkBox = findViewById(R.id.vbcb_checkbox)
            contentText = findViewById(R.id.vbcb_content)
            (contentText as AppCompatTextView).movementMethod = LinkMovementMethod.getInstance()
            errorText = findViewById(R.id.vbcb_error)
            dividerView = findViewById(R.id.vbcb_divider)
        }

        /*
         * Применение заданных пользователем аттрибутов и инициализация вью
         */
        applyAttributes(context, attrs)
        initViews()
    }

    /**
     * Reads attribute index 1 as the divider flag and index 0 as the content text. The flag
     * defaults to false, so the divider is hidden unless it is set. Without an AttributeSet
     * nothing is changed, and the typed array is recycled in finally even if a setter throws.
     */
    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        attrs?.let {
            context.theme.obtainStyledAttributes(it, StyleableAttrs.BillCbView, 0, 0).run {
                try {
                    setDividerVisible(getBoolean(1, false))
                    mTvContext?.text = getString(0)
                } finally {
                    recycle()
                }
            }
        }
    }

    private fun initViews() {}

    /*
     *   ****ПУБЛИЧНЫЙ API****
     */
    fun validate(): Boolean {
        // A view that is not VISIBLE (INVISIBLE or GONE) always passes. A visible one passes only
        // when the box is checked; for example, a visible unchecked box gives false and shows the
        // error.
        val isValid = if (visibility == View.VISIBLE) checkBox?.isChecked == true else true

        // The error is hidden again on a passing check, so a later validate clears an error shown
        // by an earlier call or by setError.
        errorText?.isVisible = !isValid
        return isValid
    }

    /**
     * The listener goes straight to the checkbox, so passing null removes the current one.
     */
    fun setCheckListener(checkedChangeListener: CompoundButton.OnCheckedChangeListener?) {
        checkBox?.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Reassigning this changes the view that setContext, setContextLink and applyAttributes write
     * to; it does not put the new view into this layout.
     */
    var mTvContext: TextView?
        get() = contentText
        set(textView: TextView?) {
            contentText = textView
        }

    fun setContext(text: String?) {
        contentText?.text = text
    }

    /**
     * Parses the text as HTML so anchors become links. The link movement method makes those links
     * respond to taps, and they are drawn in bmobile_color_secondary.
     */
    fun setContextLink(text: String?) {
        contentText?.apply {
            this.text = Html.fromHtml(text)
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(this@BillCheckBoxView.context.resources.getColor(R.color.bmobile_color_secondary))
        }
    }

    fun setDividerVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the constraint layout.
        dividerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the error at once; validate hides it again on its next passing check.
     */
    fun setError(error: String?) {
        errorText?.text = error
        errorText?.visibility = View.VISIBLE
    }

    /**
     * Only changes the message; visibility is left to validate or setError.
     */
    fun setErrorText(@StringRes stringResId: Int) {
        errorText?.text = context.getString(stringResId)
    }
}
