/*
 * A framed field that shows a title, a text box, an icon, a divider and a click area. Its setters
 * pass values through to those child views. Every child is a nullable field filled by ButterKnife
 * binding, and each access is null-safe, so calls do nothing until the fields are bound. Reading
 * textContent returns the text box's content with its leading and trailing whitespace removed.
 */
package by.st.bmobile.views

import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView

import by.st.vtb.business.R

import com.rengwuxian.materialedittext.MaterialEditText

class MBPaymentRequisitesTextView : FrameLayout {
    /**
     * JvmField exposes these as plain fields so ButterKnife's generated binder can assign them.
     */
    @BindView(R.id.vmbprtv_click_view)
    @JvmField
    var vClickView: View? = null
    @BindView(R.id.vmbprtv_text)
    @JvmField
    var etContent: MaterialEditText? = null
    @BindView(R.id.vmbprtv_icon)
    @JvmField
    var imClickIcon: AppCompatImageView? = null
    @BindView(R.id.vmbprtv_divider)
    @JvmField
    var vDivider: View? = null
    @BindView(R.id.vmbprtv_title)
    @JvmField
    var tvTitle: AppCompatTextView? = null

    protected constructor() : super(null)

    fun getEditTextContent(): MaterialEditText? {
        return etContent
    }

    fun setClickIconListener(listener: View.OnClickListener?) {
        // The same listener goes on both the text and the click area, so tapping either one
        // triggers it.
        etContent?.setOnClickListener(listener)
        vClickView?.setOnClickListener(listener)
    }

    var textContent: String?
        get() {
            // Null when the text box is not bound, and the getter then returns null.
            val chars: CharSequence? = etContent?.text?.toString()
            var start = 0
            // Empty text gives end -1, so the loop is skipped and subSequence(0, 0) returns an
            // empty string.
            var end = (chars?.length ?: 0) - 1
            var leadingTrim = false

            // Trims from the front until a non-space is found, then from the back; for "  12 "
            // start becomes 2 and end 3, giving "12", and an all-space text ends with start one
            // past end, giving an empty string.
            while (start <= end) {
                val c = chars?.get(if (!leadingTrim) start else end)

                //strip space size chars
                val isSpace = if (c != null && c <= ' ') true else false
                if (!leadingTrim) {
                    if (!isSpace) {
                        leadingTrim = true
                    } else {
                        start++
                    }
                } else {
                    if (!isSpace) {
                        break
                    } else {
                        end--
                    }
                }
            }

            return chars?.subSequence(start, end + 1)?.toString()
        }

        set(content) {
            etContent?.setText(content)
        }

    fun setDividerVisible(isVisible: Boolean) {
        vDivider?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setEditable(b: Boolean) {
        // Replaces any earlier touch listener on the text box.
        etContent?.setOnTouchListener(EditableTouchListener(b))
    }

    fun setError(s: String?) {
        etContent?.error = s
    }

    fun setFilters(filters: Array<InputFilter?>?) {
        etContent?.filters = filters
    }

    fun setTitle(s: String?) {
        tvTitle?.text = s
    }

    fun setError(@StringRes messageId: Int) {
        etContent?.error = context.getString(messageId)
    }

    private class EditableTouchListener internal constructor(private val editable: Boolean) : OnTouchListener {
        override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
            // Returning true when not editable consumes the touch, so the text box does not handle
            // it; returning false lets normal editing proceed.
            return !editable
        }
    }
}
