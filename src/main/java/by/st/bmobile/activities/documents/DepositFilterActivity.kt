/*
 * Lets the user edit a deposit filter (a period preset or custom start and end dates, plus a
 * currency) and hands the edited filter back through the app's session cache. The filter arrives
 * Parceler-wrapped under "eFilter" via createIntent and is unwrapped in onCreate. Every picker or
 * list choice then changes it in place and refreshes the matching text views. One shared Calendar
 * is loaded from the filter before each date picker opens, and the picker listeners compare
 * against it. The activity is registered with the session cache from onCreate to onDestroy,
 * receiving CurrencyHolder events meanwhile, and the tick action posts the filter and leaves.
 */
package by.st.bmobile.activities.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseActivity
import app.core.CurrencyHolder
import app.core.DateUtils
import app.core.ItemAdapter
import app.core.ItemClickListener
import app.core.ListItem
import org.parceler.Parcels
import app.core.PeriodFilter
import app.core.StorageHelper
import app.core.RuntimeMethodAnnotation as SubscribeEvent
import app.core.ToolbarAction
import app.core.ViewIds
import butterknife.OnClick
import by.st.bmobile.BMobileApp
import by.st.bmobile.activities.payment.dictionaries.CurrenciesActivity
import by.st.bmobile.beans.documents.DepositFilterBean
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.items.common.OneLineItem
import by.st.bmobile.views.MBPaymentEditText
import by.st.vtb.business.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.ArrayList
import java.util.Calendar

class DepositFilterActivity : BaseActivity() {

    private var filter: DepositFilterBean? = null
    private var filterCopy: DepositFilterBean? = null
    /**
     * Zero means no currency is chosen and is displayed as the "all" string; any other value is a
     * currency code taken from the filter or a CurrencyHolder event.
     */
    private var currencyCode: Int = 0
    /**
     * Scratch calendar shared by both date pickers: each show method loads it from the filter, and
     * each listener checks the picked day against it and then writes into it.
     */
    private var calendar: Calendar? = null
    private var periodDialog: BottomSheetDialog? = null
    /**
     * Filled with iso, code and name, giving for example "USD (840) - " followed by the currency
     * name.
     */
    private val currencyFormat: String = "%s (%s) - %s"

    private val confirmAction: ToolbarAction = ToolbarAction(R.drawable.ic_tick, object : View.OnClickListener {
        override fun onClick(view: View) {
            // Only this action posts the filter. Leaving through back or the toolbar home arrow
            // posts nothing.
            BMobileApp.getInstance().sessionCache.post(filter)

            onBackPressed()
        }
    })
    private var startDateListener = DatePickerDialog.OnDateSetListener { dialog, year, month, dayOfMonth ->
        val newStartCalendar = Calendar.getInstance()
        // Start of the picked day, so it is compared against endDate at its earliest moment.
        newStartCalendar.set(year, month, dayOfMonth, 0, 0, 0)

        // The same day as currently selected: nothing to change
        if (calendar!!.get(Calendar.YEAR) == year && calendar!!.get(Calendar.MONTH) == month && calendar!!.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
            return@OnDateSetListener
        }

        // Rejects a start later than the current end. For example, with end 10.03 23:59:59,
        // picking 11.03 shows the error, while picking 10.03 passes.
        if (newStartCalendar.time.after(filter?.endDate)) {
            StorageHelper(this@DepositFilterActivity, getString(R.string.filter_date_error)).show()
        } else {
            // A hand-picked date switches the filter to period type 5, the last entry offered by
            // showPeriodList.
            filter?.setPeriodType(5, false)
            findViewById<TextView>(ViewIds.periodText)?.setText(filter?.periodString ?: -1)
            // Only the date fields change here, so the start keeps the time of day already held in
            // calendar from the previous startDate.
            calendar!!.set(year, month, dayOfMonth)
            filter?.startDate = calendar?.time
            findViewById<TextView>(ViewIds.startDateText)?.text = DateUtils.formatDateWithPattern(filter?.startDate, "dd.MM.yyyy")
        }
    }
    private var endDateListener = DatePickerDialog.OnDateSetListener { dialog, year, month, dayOfMonth ->
        val newEndCalendar = Calendar.getInstance()
        // End of the picked day, so an end on the same day as the start still passes the before
        // check.
        newEndCalendar.set(year, month, dayOfMonth, 23, 59, 59)
        val checkCalendar = Calendar.getInstance()
        checkCalendar.set(year, month, dayOfMonth, 0, 0, 0)

        // The same day as currently selected: nothing to change
        if (calendar!!.get(Calendar.YEAR) == year && calendar!!.get(Calendar.MONTH) == month && calendar!!.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
            return@OnDateSetListener
        }

        // For example, with start 10.03 00:00:00, picking 09.03 (23:59:59) is before it and shows
        // the error.
        if (newEndCalendar.time.before(filter?.startDate)) {
            StorageHelper(this@DepositFilterActivity, getString(R.string.filter_date_error)).show()
        } else {
            filter?.setPeriodType(5, false)
            findViewById<TextView>(ViewIds.periodText)?.setText(filter?.periodString ?: -1)
            // Stores the end as 23:59:59 so the whole last day falls inside the range.
            calendar!!.set(year, month, dayOfMonth, 23, 59, 59)
            filter?.endDate = calendar?.time
            findViewById<TextView>(ViewIds.endDateText)?.text = DateUtils.formatDateWithPattern(filter?.endDate, "dd.MM.yyyy")
        }
    }

    @OnClick(R.id.edit_end_date)
    fun showEndDatePicker() {
        // Loads the current end date so the picker opens on it and the listener's same-day check
        // compares against it.
        calendar?.time = filter?.endDate
        DatePickerDialog.newInstance(endDateListener, calendar!!.get(Calendar.YEAR), calendar!!.get(Calendar.MONTH), calendar!!.get(Calendar.DAY_OF_MONTH)).show(supportFragmentManager, "Datepickerdialog")
    }

    @OnClick(R.id.edit_period)
    fun showPeriodList() {
        // A new sheet is built on every tap; the dismiss listener below drops the reference again.
        periodDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_recycler, null)
        val recycler = view.findViewById<View>(R.id.bc_recycler) as RecyclerView
        recycler.layoutManager = LinearLayoutManager(this)
        val list = ArrayList<ListItem>()
        // Six entries whose values 0 to 5 are the PeriodFilter indices that onItemClick passes to
        // setPeriodType.
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(0)), 0))
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(1)), 1))
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(2)), 2))
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(3)), 3))
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(4)), 4))
        list.add(OneLineItem(getString(PeriodFilter.getPeriodName(5)), 5))
        recycler.adapter = ItemAdapter(this, list, object : ItemClickListener {
            override fun onItemClick(item: ListItem?) {
                periodDialog?.dismiss()
                val period = (item as OneLineItem).value as Int
                filter?.setPeriodType(period, false)
                findViewById<TextView>(ViewIds.periodText)?.setText(filter?.periodString ?: -1)
                // Both dates are re-read from the filter after setPeriodType, so the views show
                // whatever dates the filter holds for the chosen period.
                findViewById<TextView>(ViewIds.startDateText)?.text = DateUtils.formatDateWithPattern(filter?.startDate, "dd.MM.yyyy")
                findViewById<TextView>(ViewIds.endDateText)?.text = DateUtils.formatDateWithPattern(filter?.endDate, "dd.MM.yyyy")
            }
        })
        periodDialog?.setContentView(view)
        periodDialog?.show()
        periodDialog?.setOnDismissListener { periodDialog = null }
    }

    @OnClick(R.id.edit_start_date)
    fun showStartDatePicker() {
        // Same loading step as showEndDatePicker, using startDate.
        calendar?.time = filter?.startDate
        DatePickerDialog.newInstance(startDateListener, calendar!!.get(Calendar.YEAR), calendar!!.get(Calendar.MONTH), calendar!!.get(Calendar.DAY_OF_MONTH)).show(supportFragmentManager, "Datepickerdialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered first so events can reach onCurrencyChosenEvent; onDestroy unregisters before
        // super.onDestroy.
        BMobileApp.getInstance().sessionCache.register(this)
        calendar = Calendar.getInstance()
        setContentView(R.layout.activity_deposit_filter)

        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar)!!, true, false, R.drawable.ic_arrow_back)
        setupBottomContainer(findViewById<LinearLayout>(ViewIds.bottomContainer))
        addToolbarAction(confirmAction)

        filter = Parcels.unwrap(intent.getParcelableExtra<Parcelable>("eFilter"))
        // filter is the object every handler edits and the tick action posts.
        filterCopy = filter?.clone() as DepositFilterBean

        findViewById<TextView>(ViewIds.periodText)?.setText(filter?.periodString ?: -1)
        findViewById<TextView>(ViewIds.startDateText)?.text = DateUtils.formatDateWithPattern(filter?.startDate, "dd.MM.yyyy")
        findViewById<TextView>(ViewIds.endDateText)?.text = DateUtils.formatDateWithPattern(filter?.endDate, "dd.MM.yyyy")

        currencyCode = filter?.currCode ?: 0
        // A currCode of 0 shows the "all" string; otherwise NbrbRates supplies the title for the
        // code.
        findViewById<MBPaymentEditText>(ViewIds.adfd_val)!!.setTextContent(if (currencyCode == 0) getString(R.string.all) else NbrbRates.getCurrencyTitle(currencyCode.toString()))
        // The currency list is opened without waiting for a result; the choice comes back as a
        // CurrencyHolder event.
        findViewById<MBPaymentEditText>(ViewIds.adfd_val)!!.setOnClickListener { startActivity(CurrenciesActivity.createIntentWithCurrencies(this@DepositFilterActivity, NbrbRates.currencyListBean?.currencies)) }
    }

    override fun onDestroy() {
        BMobileApp.getInstance().sessionCache.unregister(this)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow behaves like back, so the filter is not posted.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Invoked with a CurrencyHolder while the activity is registered with the session cache. It
     * updates the label, the view's tag, currencyCode and the filter's currCode together.
     */
    @SubscribeEvent
    fun onCurrencyChosenEvent(event: CurrencyHolder) {
        val bean = event.currency
        findViewById<MBPaymentEditText>(ViewIds.adfd_val)!!.setTextContent(String.format(currencyFormat, bean.iso, bean.code, bean.name))
        currencyCode = event.currency.code
        findViewById<MBPaymentEditText>(ViewIds.adfd_val)!!.contentTag = currencyCode
        filter?.currCode = currencyCode
    }

    companion object {

        /**
         * The extra key must match the "eFilter" read in onCreate.
         */
        fun createIntent(context: Context?, bean: DepositFilterBean): Intent {
            val intent = Intent(context, DepositFilterActivity::class.java)
            intent.putExtra("eFilter", Parcels.wrap(bean))

            return intent
        }
    }
}
