/*
 * A text field for a date that can be typed or picked. Typed input goes through a mask, and the
 * text must be empty or a value of at least 8 characters that DateParser accepts. Tapping the icon
 * opens a picker that starts on currentDate. The picked day is stored there and written into the
 * text as dd.MM.yyyy. A date-change callback, once registered, watches the text itself. That way
 * typing and picking both reach it through the same text-change path.
 */
package by.st.bmobile.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import app.core.BaseActivity as BaseBMobileActivity
import by.st.vtb.business.R

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import app.core.CharSequenceValidator
import app.core.DateMaskWatcher
import app.core.DateParser
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as DatePickers
import app.core.DateUtils

import java.util.Calendar

class MBDateEdit(context: Context, attrs: AttributeSet?) : MBPaymentEditTextFloating(context, attrs) {
    var currentDate: Calendar? = null
    var minDate: Calendar? = null
    var maxDate: Calendar? = null
    /**
     * String resource passed to the validator as its message when the text is rejected.
     */
    var errorID = R.string.date_format_error

    val DATE_FORMAT = "dd.MM.yyyy"
    private var doAfterDateChangedCallback: (Calendar?) -> Unit = {}

    val onListDateSetListener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            currentDate?.set(year, monthOfYear, dayOfMonth)
            // Writing through setText fires any text watcher added in setDateChangedCallback, so a
            // picked date reaches the callback that way rather than directly.
            etContent.setText(DateUtils.formatDateWithPattern(currentDate?.time, DATE_FORMAT))
        }
    }

    init {
        initDateEdit(attrs)
    }

    private fun initDateEdit(attrs: AttributeSet?) {
        setupClickListener()
        setupValidator()
        applyDateMask()
    }

    fun applyDateMask() {
        // Attaches a new mask watcher to the edit text on each call.
        DateMaskWatcher(etContent).applyMask()
    }

    private fun setupValidator() {
        setContentListener(object : CharSequenceValidator(mContext.getString(errorID)) {
            override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                // An empty field counts as valid, so this check does not force a date to be
                // entered; a value shorter than 8 characters is rejected before DateParser is
                // consulted.
                return text.isEmpty() || (text.length >= 8 && DateParser.isValid(text.toString()))
            }
        })
    }

    fun clearValueIfHidden(mbdcShow: Boolean) {
        if (!mbdcShow) {
            etContent.setText("")
        }
    }

    /**
     * The watcher below fires after every edit, including each keystroke and partial input.
     */
    fun setDateChangedCallback(func: (Calendar?) -> Unit) {
        doAfterDateChangedCallback = func
        etContent?.also { etContent ->
            etContent.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
                override fun afterTextChanged(s: Editable?) {
                    // The whole current text is parsed, not just the change; text that does not
                    // parse yields null, so the callback receives null for partial or invalid
                    // dates, such as midway through typing.
                    val date = DateParser.parse(this@MBDateEdit.etContent.text.toString(), "dd.MM.yyyy")
                    val calendar = date?.let { Calendar.getInstance().apply { time = it } }
                    doAfterDateChangedCallback.invoke(calendar)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setupClickListener() {
        // Only the icon opens the picker; tapping the text itself leaves normal editing in place.
        imClickIcon.setOnClickListener { this.showDatePicker() }
    }

    private fun showDatePicker() {
        // currentDate is set only by this method and by the picker, so typed text does not move
        // the day the dialog opens on.
        if (currentDate == null) {
            currentDate = Calendar.getInstance()
        }

        val dpd = DatePickers.newInstance(onListDateSetListener, currentDate?.get(Calendar.YEAR) ?: 0,  currentDate?.get(Calendar.MONTH) ?: 0,
            currentDate?.get(Calendar.DAY_OF_MONTH) ?: 0)
        dpd.setHighlightedDays(arrayOf(currentDate))

        maxDate?.also { dpd.setMaxDate(it) }
        minDate?.also { dpd.setMinDate(it) }

        // Requires the stored context to be a BaseBMobileActivity, otherwise the cast throws on
        // icon tap.
        dpd.show((mContext as BaseBMobileActivity).supportFragmentManager, "Datepickerdialog")
    }

    fun setVisibleAndClear(mbdcShow: Boolean) {
        clearValueIfHidden(mbdcShow)
        visibility = if (mbdcShow) View.VISIBLE else View.GONE
    }
}
