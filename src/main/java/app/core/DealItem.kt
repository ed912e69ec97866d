/*
 * Builds list rows for currency deals. buildItems walks the deals in order and inserts a date
 * header before the first deal and wherever the calendar day changes. bind then fills each deal
 * row with an operation title, the amount with its currency ISO code, the rate and the status.
 * Dates are parsed as yyyy-MM-dd in GMT through one shared formatter.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.NbrbRates
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.DealBean
import by.st.bmobile.module_conversion.domain.model.bean_models.deal.OperationType
import by.st.vtb.business.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DealItem(val deal: DealBean,
               private val listener: ViewBinder?,
               private val compact: Boolean,
               private val highlighted: Boolean,
               private val selected: Boolean) : DocumentListItem {


    override fun init(context: Context, v: View) {
        onBindStart(context)
        onBindEnd(context)
    }

    override fun getLayoutId() = R.layout.item_deals_item

    override fun getMainContentView() = primaryView
    override fun getActionsView() = secondaryView2


    private var primaryView: View? = null
    private var secondaryView2: View? = null

    private fun onBindStart(context: Context) {
    }

    override fun bind(context: Context, v: View) {
        val titleAmountDeal = v.findViewById<TextView>(R.id.idlc_title)

        val typeOperation = deal.operationType

        // CURRENCY_SELL gets the sale title, and every other operation type gets the purchase
        // title.
        titleAmountDeal.text =
            if(typeOperation == OperationType.CURRENCY_SELL) "Продажа валюты" else "Покупка валюты"

        amountView = v.findViewById(R.id.idlc_amount)

        if(deal.operationType == OperationType.CURRENCY_SELL) {
            // Sell deals show amountSell with the sell currency, and others show amountBuy with
            // the buy currency. A null amount leaves only a space followed by the ISO code.
            val amount: String =
                deal.amountSell?.let {
                    AmountFormatter.formatAmount(it.toDouble())
                } ?: ""

            amountView.text = String.format("%s %s", amount,
                NbrbRates.getIsoByCode(deal.currCodeSell.toString()))

        } else {
            val amount: String =
                deal.amountBuy?.let {
                    AmountFormatter.formatAmount(it.toDouble())
                } ?: ""

            amountView.text = String.format("%s %s", amount,
                NbrbRates.getIsoByCode(deal.currCodeBuy.toString()))
        }

        val titleRateDeal = v.findViewById<TextView>(R.id.idlc_rate)
        // Types other than buy and sell fall back to a generic rate prefix.
        val prefixRate = when (deal.operationType) {
            OperationType.CURRENCY_BUY -> "Курс покупки: "
            OperationType.CURRENCY_SELL -> "Курс продажи: "
            else -> "Курс: "
        }

        val rate = RateFormatter.format(deal.rate)

        titleRateDeal.text = prefixRate + rate

        // A non-empty refusal status takes priority over the ordinary status name.
        val isInfoBlank = deal.refuseStatusName.isNullOrEmpty()
        val infoRefuse = if (isInfoBlank) deal.statusName else deal.refuseStatusName

        val statusDeal = v.findViewById<TextView>(R.id.idlc_status)
        statusDeal.text = infoRefuse

        onBindExtras(v)
    }

    private fun onBindEnd(context: Context) {}

    private fun onBindExtras(v: View) {

    }

    /**
     * Forwards this item and the clicked view to the listener, and does nothing when the listener
     * is null.
     */
    private val clickListener = View.OnClickListener {
        listener?.bind(this, it)
    }

    private lateinit var amountView: TextView


    private val shortDateFormat: DateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())

    companion object {
        private val isoDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        val dateFormat: DateFormat get() = isoDateFormat

        // Compares year and day of year with the current date in the default calendar, so the time
        // of day is ignored.
        fun isToday(cal: Calendar): Boolean {
            val today = Calendar.getInstance()
            return (cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && cal.get(Calendar.YEAR) == today.get(Calendar.YEAR))
        }

        // Returns an empty list for null or empty input. Otherwise header rows and DealItem rows
        // are interleaved in input order, so the input should already be grouped by date.
        fun buildItems(items: List<DealBean>?, listener: ViewBinder?, showDetails: Boolean): List<DocumentListItem> {
            val result = ArrayList<DocumentListItem>()
            if (items != null && items.isNotEmpty()) {
                val mainCal = Calendar.getInstance()

                val item0 = items[0]

                // Only the first header can read "today". If the first deal has no date, no
                // opening header is added and mainCal keeps the current time.
                if(item0.dealDate != null) {
                    mainCal.time = dateFormat.parse(item0.dealDate)

                    if (isToday(mainCal)) {
                        result.add(SimpleTextListItem(BMobileApp.instance.getString(R.string.audit_filter_period_today)))
                    } else {
                        result.add(SimpleTextListItem(mainCal.time))
                    }
                }

                // cal is reused as scratch for each deal's date, while mainCal holds the day of
                // the latest header.
                val cal = mainCal.clone() as Calendar
                for (item in items) {
                    // Each undated deal gets its own empty text row before it and leaves mainCal
                    // unchanged.
                    if(item.dealDate == null)
                    {
                        result.add(SimpleTextListItem(""))
                    }
                    else{
                        cal.time = dateFormat.parse(item.dealDate)
                        // For deals dated day A, day A, day B the rows are: header A, deal, deal,
                        // header B, deal. The first deal adds no second header because mainCal
                        // already holds its day.
                        if (mainCal.get(Calendar.YEAR) != cal.get(Calendar.YEAR) || mainCal.get(Calendar.DAY_OF_YEAR) != cal.get(Calendar.DAY_OF_YEAR)) {
                            mainCal.time = dateFormat.parse(item.dealDate)
                            result.add(SimpleTextListItem(dateFormat.parse(item.dealDate)))
                        }
                    }

                    // Rows are never compact or highlighted here, and showDetails is passed as the
                    // selected flag.
                    result.add(DealItem(item, listener, false, false, showDetails))
                }
            }
            return result
        }
    }
}
