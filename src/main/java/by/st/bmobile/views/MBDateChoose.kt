/*
 * A tappable field for picking a date: a tap opens a date-picker dialog that starts on
 * currentDate, or on today if no date is set yet. The chosen day is written into currentDate and
 * shown as text in the dd.MM.yyyy format. Then the registered callback gets the updated Calendar.
 * The validator rejects an empty value. The min and max bounds limit which days the dialog offers.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import app.core.BaseActivity as BaseBMobileActivity
import by.st.vtb.business.R

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog as DatePickers
import app.core.DateUtils
import app.core.Predicate

import java.util.Calendar

class MBDateChoose(context: Context, attrs: AttributeSet?) : MBChoosenTextView(context, attrs) {
    var currentDate: Calendar? = null
    var minDate: Calendar? = null
    var maxDate: Calendar? = null
    /**
     * String resource used as the error text when validation fails; it is read each time the
     * validator runs, so changing it later takes effect.
     */
    var errorID = R.string.date_empty_error

    val DATE_FORMAT = "dd.MM.yyyy"
    private var doAfterDateChangedCallback: (Calendar) -> Unit = {}

    /**
     * The dialog's month is zero-based like Calendar's, so monthOfYear 0 is January and is passed
     * to set unchanged.
     */
    val onListDateSetListener: DatePickerDialog.OnDateSetListener = object : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            // The dialog is only shown after showDatePicker has assigned currentDate, so in that
            // path the set is applied and the callback below runs.
            currentDate?.set(year, monthOfYear, dayOfMonth)
            value = DateUtils.formatDateWithPattern(currentDate?.time, DATE_FORMAT)
            currentDate?.also {
                doAfterDateChangedCallback.invoke(it)
            }
        }
    }

    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        setupClickListener()
        setupValidator()

    }

    private fun setupValidator() {
        // The error text is set on every check, and the field is valid only when its displayed
        // value is non-empty.
        validator = Predicate {
            it.setErrorText(context.getString(errorID))
            it.value.isNotEmpty()
        }
    }

    fun clearValueIfHidden(mbdcShow: Boolean) {
        if (!mbdcShow) {
            // Showing the view keeps whatever value it already had; only hiding clears it.
            value = ""
        }
    }

    /**
     * Replaces any previous callback; only one is kept at a time.
     */
    fun setDateChangedCallback(func: (Calendar) -> Unit) {
        doAfterDateChangedCallback = func
    }

    private fun setupClickListener() {
        setOnClickListener { this.showDatePicker() }
    }

    private fun showDatePicker() {
        if (currentDate == null) {
            currentDate = Calendar.getInstance()
        }

        // The zero fallbacks are not reached here because currentDate was assigned just above.
        val dpd = DatePickers.newInstance(onListDateSetListener,currentDate?.get(Calendar.YEAR) ?: 0,  currentDate?.get(Calendar.MONTH) ?: 0,
            currentDate?.get(Calendar.DAY_OF_MONTH) ?: 0)
        dpd.setAccentColor(ContextCompat.getColor(context, R.color.bmobile_color_menu_text_sub_header))
        dpd.setHighlightedDays(arrayOf(currentDate))

        maxDate?.also { dpd.setMaxDate(it) }
        minDate?.also { dpd.setMinDate(it) }

        // The view's context must be a BaseBMobileActivity, otherwise this cast throws when the
        // field is tapped.
        dpd.show((context as BaseBMobileActivity).supportFragmentManager, "Datepickerdialog")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setVisibleAndClear(mbdcShow: Boolean) {
        clearValueIfHidden(mbdcShow)
        visibility = if (mbdcShow) View.VISIBLE else View.GONE
    }
}
