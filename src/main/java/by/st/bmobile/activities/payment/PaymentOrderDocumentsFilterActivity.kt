/*
 * Lets the user edit a document filter's period and its start and end dates, then hands the edited
 * bean back to the caller. onCreate unwraps the bean and a request kind from the launching intent,
 * and setupViews binds three fields. The period field opens a bottom sheet of period states, and
 * each date field opens a date picker. The shared calendar is seeded from the bean's date just
 * before a picker opens, and the listeners compare the picked day against it. The tick action
 * returns the bean with RESULT_OK.
 */
package by.st.bmobile.activities.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.st.bmobile.beans.documents.DocumentFilterBean
import by.st.bmobile.enumes.documents.PaymentOrderDocumentsFilterState
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.views.MBChoosenTextView
import by.st.vtb.business.R

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import app.core.BaseActivity
import app.core.DateUtils
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import org.parceler.Parcels
import app.core.StorageHelper
import app.core.ToolbarAction
import app.core.ViewIds

import java.util.Calendar
import java.util.Date

class PaymentOrderDocumentsFilterActivity : BaseActivity() {

    /**
     * Null when the launching intent carried no bean; the setup methods go through ?. but both
     * date listeners dereference it with !!.
     */
    private var filterBean: DocumentFilterBean? = null

    /**
     * Shared by both pickers: it holds the day the open picker started from, and after an accepted
     * pick it holds that day at midnight.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Returns the bean whether or not anything changed, wrapped with Parceler so the caller can
     * unwrap it the same way onCreate does.
     */
    private val doneAction = ToolbarAction(R.drawable.ic_tick, View.OnClickListener {
        val intent = Intent()
        intent.putExtra("result_filter_bean_tag", Parcels.wrap(filterBean))
        setResult(RESULT_OK, intent)
        finish()
    })

    /**
     * The picked day is built with the current clock time rather than midnight, so it is compared
     * with bounds as "that day, now".
     */
    private val endDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        val selectedDate = Calendar.getInstance()
        selectedDate.clear(Calendar.MILLISECOND)
        selectedDate.set(year, month, dayOfMonth)

        with(calendar) {
            // Only react when a date other than the current one was picked
            if (get(Calendar.YEAR) != year || get(Calendar.MONTH) != month || get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
                // Example: start is 01.03 at 00:00 and the user picks 01.03; the picked value is
                // 01.03 at the current time, which is not before the start, so it is accepted.
                if (!selectedDate.time.before(filterBean!!.startDate)) {
                    // The upper bound is the end date that a default filter gets for period type
                    // 0.
                    if (selectedDate.time.after(calcDefaultEndDate())) {
                        StorageHelper(this@PaymentOrderDocumentsFilterActivity, getString(R.string.filter_date_error_today)).show()
                    } else {
                        // A manually chosen date switches the period to the free one
                        filterBean!!.setPeriodType(5, true)
                        // The period label is refreshed because setPeriodType(5, true) just
                        // changed periodString.
                        findViewById<MBChoosenTextView>(ViewIds.pod_filter_period).value =
                                resources.getString(filterBean!!.periodString)
                        // The bean stores midnight of the picked day, not the clock-time value
                        // used in the checks above.
                        calendar.set(year, month, dayOfMonth, 0, 0, 0)
                        filterBean!!.endDate = calendar.time
                        findViewById<MBChoosenTextView>(ViewIds.pod_filter_end_date).setValue(
                                DateUtils.formatDateWithPattern(filterBean!!.endDate, "dd.MM.yyyy"))
                    }
                } else {
                    StorageHelper(this@PaymentOrderDocumentsFilterActivity, getString(R.string.filter_date_error))
                            .show()
                }
            }
        }
    }

    /**
     * Unlike the end listener, this one zeroes the time, so the picked value is midnight of the
     * chosen day.
     */
    private val startDateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        val selectedDate = Calendar.getInstance()
        selectedDate.clear(Calendar.MILLISECOND)
        selectedDate.set(year, month, dayOfMonth, 0, 0, 0)

        with(calendar) {
            // Only react when a date other than the current one was picked
            if (get(Calendar.YEAR) != year || get(Calendar.MONTH) != month || get(Calendar.DAY_OF_MONTH) != dayOfMonth) {
                // Because the pick is midnight, choosing the same day as the end date passes this
                // check.
                if (!selectedDate.time.after(filterBean!!.endDate)) {
                    // Example: today is the 20th, so the earliest start is the 10th at midnight;
                    // picking the 9th shows the 10-day error. Request kind 3 skips this lower
                    // bound.
                    if (requestKind != 3 && selectedDate.time.before(calcMinStartDate())) {
                        StorageHelper(this@PaymentOrderDocumentsFilterActivity, getString(R.string.filter_date_error_10_days))
                                .show()
                    } else {
                        // A manually chosen date switches the period to the free one
                        filterBean!!.setPeriodType(5, true)
                        findViewById<MBChoosenTextView>(ViewIds.pod_filter_period).value =
                                resources.getString(filterBean!!.periodString)
                        calendar.set(year, month, dayOfMonth, 0, 0, 0)
                        filterBean!!.startDate = calendar.time
                        findViewById<MBChoosenTextView>(ViewIds.pod_filter_start_date).setValue(
                                DateUtils.formatDateWithPattern(filterBean!!.startDate, "dd.MM.yyyy"))
                    }
                } else {
                    StorageHelper(this@PaymentOrderDocumentsFilterActivity, getString(R.string.filter_date_error))
                            .show()
                }
            }
        }
    }

    /**
     * Always overwritten in onCreate, where a missing extra gives 0. Kind 3 hides the period field
     * and lifts the 10-day start limit.
     */
    private var requestKind: Int = 1

    /**
     * Holds the state value of the last row chosen in the period sheet.
     */
    private var selectedPeriodType = 0

    /**
     * Builds a throwaway default filter and reads its end date, so the bound follows the bean's
     * own rule for period type 0.
     */
    private fun calcDefaultEndDate(): Date {
        val filterBean = DocumentFilterBean.createDefaultFilter(false)
        filterBean.setPeriodType(0, false)
        return filterBean.endDate
    }

    // Today at midnight minus 10 days
    private fun calcMinStartDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.clear(Calendar.MILLISECOND)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Calendar is lenient here, so a negative day rolls back into the previous month: on 5
        // March, DATE becomes -5, which resolves to 23 February in a non-leap year.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 10)
        return calendar.time
    }

    private fun setupEndDateField() {
        // Reaches the title TextView inside the field to set it to 14sp.
        with(findViewById<MBChoosenTextView>(ViewIds.pod_filter_end_date)) {
            findViewById<TextView>(ViewIds.vmbctv_title).textSize = 14f
        }
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_end_date).setValue(
                filterBean?.let { DateUtils.formatDateWithPattern(it.endDate, "dd.MM.yyyy") })
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_end_date).setOnClickListener { showEndDatePicker() }
    }

    private fun setupPeriodField() {
        // Only visibility changes; the field is still filled and wired below.
        if (requestKind == 3) {
            findViewById<MBChoosenTextView>(ViewIds.pod_filter_period).visibility = View.GONE
        }
        with(findViewById<MBChoosenTextView>(ViewIds.pod_filter_period)) {
            findViewById<TextView>(ViewIds.vmbctv_title).textSize = 14f
        }
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_period).value =
                filterBean?.let { resources.getString(it.periodString) }
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_period).setOnClickListener { showPeriodSheet() }
    }

    private fun setupStartDateField() {
        with(findViewById<MBChoosenTextView>(ViewIds.pod_filter_start_date)) {
            findViewById<TextView>(ViewIds.vmbctv_title).textSize = 14f
        }
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_start_date).setValue(
                filterBean?.let { DateUtils.formatDateWithPattern(it.startDate, "dd.MM.yyyy") })
        findViewById<MBChoosenTextView>(ViewIds.pod_filter_start_date).setOnClickListener { showStartDatePicker() }
    }

    private fun setupToolbar() {
        initToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, false, R.drawable.ic_arrow_back)
        setBottomLayout(findViewById<LinearLayout>(ViewIds.bottom_layout))
        setToolbarAction(doneAction)
    }

    private fun setupViews() {
        setupToolbar()
        setupPeriodField()
        setupStartDateField()
        setupEndDateField()
    }

    /**
     * Shows one row per PaymentOrderDocumentsFilterState, each carrying its state int as the row
     * value.
     */
    private fun showPeriodSheet() {
        var bottomSheetDialog: BottomSheetDialog? = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_recycler, null)
        with(view.findViewById<RecyclerView>(R.id.bc_recycler)) {
            layoutManager = LinearLayoutManager(this@PaymentOrderDocumentsFilterActivity)
            val items = mutableListOf<ListItem>()
            PaymentOrderDocumentsFilterState.values()
                    .forEach { items += OneLineItem(getString(it.titleId), it.state) }
            adapter = ItemAdapter(this@PaymentOrderDocumentsFilterActivity, items, object : ItemClickListener {
                override fun onItemClick(item: ListItem?) {
                    bottomSheetDialog?.dismiss()
                    val documentStatusItem = item as OneLineItem
                    // The cast assumes every row value is an Int, which holds because the rows
                    // above are built from it.state.
                    selectedPeriodType = documentStatusItem.value as Int
                    filterBean?.setPeriodType(selectedPeriodType, true)
                    // Writes the row's text straight into the value TextView instead of reading
                    // periodString.
                    this@PaymentOrderDocumentsFilterActivity.findViewById<MBChoosenTextView>(ViewIds.pod_filter_period)
                            .findViewById<TextView>(ViewIds.vmbctv_value).text = item.text
                    // Both dates are redisplayed after setPeriodType, so the fields show whatever
                    // dates the bean holds for the new period.
                    this@PaymentOrderDocumentsFilterActivity.findViewById<MBChoosenTextView>(ViewIds.pod_filter_end_date).setValue(
                            DateUtils.formatDateWithPattern(filterBean?.endDate, "dd.MM.yyyy"))
                    this@PaymentOrderDocumentsFilterActivity.findViewById<MBChoosenTextView>(ViewIds.pod_filter_start_date).setValue(
                            DateUtils.formatDateWithPattern(filterBean?.startDate, "dd.MM.yyyy"))
                }
            })
        }
        bottomSheetDialog?.setContentView(view)
        bottomSheetDialog?.show()
        // Clears the reference on dismiss so a later click on a row cannot dismiss a dialog that
        // is already closed.
        bottomSheetDialog?.setOnDismissListener { bottomSheetDialog = null }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_order_documents_filter)
        // The tag must match the one the launching screen used, or the bean stays null.
        filterBean = Parcels.unwrap(intent.getParcelableExtra("filter_bean_tag")) as DocumentFilterBean?
        requestKind = intent.getIntExtra("payment_request_kind", 0)
        setupViews()
    }

    fun showEndDatePicker() {
        // When the bean or its date is null, the calendar keeps its previous day. Picking that
        // same day is then ignored by the listener.
        filterBean?.endDate?.let { calendar.time = it }
        val datePickerDialog = DatePickerDialog.newInstance(endDateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Both pickers use the same fragment tag.
        datePickerDialog.show(supportFragmentManager, "date_picker_dialog_tag")
    }

    fun showStartDatePicker() {
        // Seeding the calendar here is what lets startDateListener ignore a pick of the day
        // already shown.
        filterBean?.startDate?.let { calendar.time = it }
        val datePickerDialog = DatePickerDialog.newInstance(startDateListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        datePickerDialog.show(supportFragmentManager, "date_picker_dialog_tag")
    }
}
