/*
 * Keeps three filter views (period, start date and end date) in step with a DealFilterBean: it
 * writes the user's choices into the bean and shows the bean's dates as dd.MM.yyyy text.
 * Construction binds all three views. Tapping the period view opens a bottom sheet of
 * DealPeriodFilterState entries, and tapping a date view opens a DatePickerDialog seeded from the
 * bean. The shared calendar carries the seeded date into the matching listener, which ignores an
 * unchanged pick and checks the range. When the pick is accepted, it sets the bean's period type
 * to 5 and stores the new date.
 */
package app.core

import android.content.DialogInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.beans.documents.DealFilterBean
import by.st.bmobile.beans.documents.DocumentFilterBean
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.module_conversion.DealPeriodFilterState
import by.st.bmobile.views.MBChoosenTextView
import by.st.vtb.business.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

class PeriodFilterPresenter(
    private val apl: FragmentActivity,
    private val mDealFilterBean: DealFilterBean,
    private val filter_period: MBChoosenTextView,
    private val filter_start_date: MBChoosenTextView,
    private val filter_end_date: MBChoosenTextView
) {

    /**
     * Last value picked in the period sheet; only the sheet's click handler writes it.
     */
    private var periodState = 0
    /**
     * Shared by both pickers: the show methods load the bean's date into it, the listeners compare
     * the picked date against it, and an accepted pick is written back into it at midnight.
     */
    private val calendar = Calendar.getInstance()

    private val endDatePickerListener =
        DatePickerDialog.OnDateSetListener { _: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val calendarCompare = Calendar.getInstance()
            // Only milliseconds are cleared and only the date is replaced, so the candidate keeps
            // the current time of day. For example, with a start of 01.03 at 00:00, picking 01.03
            // gives 01.03 at the present hour, which is not before the start and is accepted.
            calendarCompare.clear(Calendar.MILLISECOND)
            calendarCompare[year, monthOfYear] = dayOfMonth
            // Picking the date that is already shown does nothing: no message and no change to the
            // bean.
            if (calendar[Calendar.YEAR] != year || calendar[Calendar.MONTH] != monthOfYear
                || calendar[Calendar.DAY_OF_MONTH] != dayOfMonth
            ) {
                // An end date earlier than the bean's start date is rejected with the generic date
                // error.
                if (calendarCompare.time.before(mDealFilterBean?.getStartDate())) {
                    StorageHelper(
                        apl,
                        apl.getString(R.string.filter_date_error)
                    ).show()
                } else if (calendarCompare.time.after(defaultEndDate)) {
                    // A date past the default filter's end date gets a separate error message.
                    StorageHelper(
                        apl,
                        apl.getString(R.string.filter_date_error_today)
                    ).show()
                } else {
                    // The period type is changed before the label is refreshed, so the period
                    // label shows the string for the new type.
                    mDealFilterBean?.setPeriodType(
                        5, true
                    )
                    filter_period.setValue(mDealFilterBean?.getPeriodString()?.let { apl.resources.getString(it) })
                    // Stores the chosen day with hour, minute and second set to zero before saving
                    // it as the bean's end date.
                    calendar[year, monthOfYear, dayOfMonth, 0, 0] = 0
                    mDealFilterBean?.setEndDate(calendar.time)
                    filter_end_date.setValue(
                        DateUtils.formatDateWithPattern(
                            mDealFilterBean?.getEndDate(),
                            "dd.MM.yyyy"
                        )
                    )
                }
            }
        }

    private val startDatePickerListener =
        DatePickerDialog.OnDateSetListener { _: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val calendarCompare = Calendar.getInstance()
            // Unlike the end listener, the candidate is set to midnight, so picking the same day
            // as the end date is not "after" it and is accepted.
            calendarCompare.clear(Calendar.MILLISECOND)
            calendarCompare.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
            if (calendar[Calendar.YEAR] != year || calendar[Calendar.MONTH] != monthOfYear
                || calendar[Calendar.DAY_OF_MONTH] != dayOfMonth
            ) {
                // Only the upper bound is checked here; a start date has no lower limit.
                if (calendarCompare.time.after(mDealFilterBean?.getEndDate())) {
                    StorageHelper(
                        apl,
                        apl.getString(R.string.filter_date_error)
                    ).show()
                } else {
                    mDealFilterBean?.setPeriodType(
                        5, true
                    )
                    filter_period.setValue(mDealFilterBean?.getPeriodString()?.let { apl.resources.getString(it) })
                    calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
                    mDealFilterBean?.setStartDate(calendar.time)
                    filter_start_date.setValue(
                        DateUtils.formatDateWithPattern(
                            mDealFilterBean?.getStartDate(),
                            "dd.MM.yyyy"
                        )
                    )
                }
            }
        }

    /**
     * Property initializers above run first, so the calendar and both listeners exist before the
     * views are bound and their click listeners set.
     */
    init {
        this.bindPeriodView()
        this.bindStartDateView()
        this.bindEndDateView()
    }

    /**
     * Recomputed on every access from a freshly created default filter with period type 0; it
     * serves as the latest end date allowed.
     */
    private val defaultEndDate: Date
        get() {
            val defaultFilter = DocumentFilterBean.createDefaultFilter(false)
            defaultFilter.setPeriodType(0, false)
            return defaultFilter.getEndDate()
        }

    /**
     * Shrinks the title, shows the bean's end date, and makes a tap open the end date picker.
     */
    private fun bindEndDateView() {
        filter_end_date.findViewById<TextView>(R.id.vmbctv_title).setTextSize(14f)
        filter_end_date.setValue(
            mDealFilterBean?.let {
                DateUtils.formatDateWithPattern(
                    it.getEndDate(),
                    "dd.MM.yyyy"
                )
            }
        )
        filter_end_date.setOnClickListener {
            this.showEndDatePicker()
        }
    }

    private fun bindPeriodView() {
        filter_period.findViewById<TextView>(R.id.vmbctv_title).setTextSize(14f)
        filter_period.setValue(mDealFilterBean?.getPeriodString()?.let { apl.resources.getString(it) })
        filter_period.setOnClickListener {
            this.showPeriodSheet()
        }
    }

    /**
     * Same binding as for the end date, applied to the start date view and its picker.
     */
    private fun bindStartDateView() {
        filter_start_date.findViewById<TextView>(R.id.vmbctv_title).setTextSize(14f)
        filter_start_date.setValue(
            mDealFilterBean?.let {
                DateUtils.formatDateWithPattern(
                    it.getStartDate(),
                    "dd.MM.yyyy"
                )
            }
        )
        filter_start_date.setOnClickListener {
            this.showStartDatePicker()
        }
    }

    /**
     * Seeding the calendar from the bean makes the dialog open on the current end date and lets
     * the listener spot an unchanged pick.
     */
    private fun showEndDatePicker() {
        mDealFilterBean?.getEndDate()?.let {
            calendar.setTime(it)
        }

        DatePickerDialog.newInstance(
            this.endDatePickerListener,
            calendar[Calendar.YEAR], calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
            .show(apl.supportFragmentManager, "date_picker_dialog_tag")
    }

    /**
     * Builds a new bottom sheet on every tap, listing the period options in a RecyclerView.
     */
    private fun showPeriodSheet() {
        var dialog: BottomSheetDialog? = BottomSheetDialog(apl)
        val view = apl.layoutInflater.inflate(R.layout.bottom_recycler, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.bc_recycler)
        recyclerView.layoutManager = LinearLayoutManager(apl)
        val arrList = ArrayList<OneLineItem>()

        // One row per DealPeriodFilterState in declaration order, carrying its title text and its
        // state as the row value.
        for (st_val in DealPeriodFilterState.values()) {
            arrList.add(OneLineItem(apl.getString(st_val.titleId), st_val.state))
        }

        recyclerView.adapter = ItemAdapter(apl, arrList,
            object : ItemClickListener {
                // The sheet is dismissed first. The clicked item is then cast to OneLineItem and
                // its value to Int, which matches the rows built above.
                override fun onItemClick(clickedItem: ConfirmationItem?) {
                    if (dialog != null) {
                        dialog?.dismiss()
                    }
                    val data = clickedItem as OneLineItem
                    periodState = data.value as Int
                    // Both dates are read back from the bean after the period type is set, so the
                    // date labels show whatever the bean holds for that period.
                    mDealFilterBean?.setPeriodType(periodState, true)
                    val title = filter_period.findViewById<TextView>(R.id.vmbctv_value)
                    // The period label takes the row's text directly instead of going through
                    // getPeriodString.
                    title.text = data.getText()
                    filter_end_date.setValue(
                        DateUtils.formatDateWithPattern(
                            mDealFilterBean?.getEndDate(),
                            "dd.MM.yyyy"
                        )
                    )
                    filter_start_date.setValue(
                        DateUtils.formatDateWithPattern(
                            mDealFilterBean?.getStartDate(),
                            "dd.MM.yyyy"
                        )
                    )
                }
            })
        // Content is set before showing; the dismiss listener then clears the local reference so
        // the click handler skips a closed sheet.
        if (dialog != null) {
            dialog?.setContentView(view)
        }

        if (dialog != null) {
            dialog?.show()
        }

        if (dialog != null) {
            dialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(di: DialogInterface) {
                    dialog = null
                }
            })
        }
    }

    /**
     * Seeds the shared calendar with the start date so the picker and its listener both start from
     * it.
     */
    private fun showStartDatePicker() {
        mDealFilterBean?.getStartDate()?.let {
            calendar.setTime(it)
        }

        DatePickerDialog.newInstance(
            this.startDatePickerListener, calendar[Calendar.YEAR],
            calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        )
            .show(apl.supportFragmentManager, "date_picker_dialog_tag")
    }
}
