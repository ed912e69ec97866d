/*
 * Builds and binds the bank news list, where news rows are grouped under day headers. buildItems
 * walks the beans in their given order. It emits a HeaderOneLineMenuItem whenever the calendar day
 * changes and a BankNewsItem for each bean. formatDateHeader labels each header as today,
 * yesterday or a formatted date, using isToday and isYesterday. The last news row of each day
 * group has its divider turned off before the next header is added.
 */
package by.st.bmobile.items.news

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.BindableItem
import app.core.ConfirmationItem
import app.core.DateUtils
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.news.BankNewsBean
import by.st.bmobile.enumes.BMobileDateFormat
import by.st.bmobile.items.common.HeaderOneLineMenuItem
import by.st.vtb.business.R
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class BankNewsItem(val bankNewsBean: BankNewsBean, private var showDivider: Boolean) : BindableItem() {

    companion object {

        /**
         * Compares both year and day of year with the current time, so the same day in another
         * year is not today.
         */
        fun isToday(calendar: Calendar): Boolean {
            val today = Calendar.getInstance()
            return (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                    && calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
        }

        fun isYesterday(calendar: Calendar): Boolean {
            val yesterday = Calendar.getInstance()
            // Calendar.add rolls the year back as well, so on January 1 yesterday is December 31
            // of the previous year.
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
            return calendar.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)
                    && calendar.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
        }

        /**
         * Groups form only between consecutive beans, so a day that reappears after another day
         * gets a second header. For example, dates Mon, Mon, Tue give header Mon, news, news
         * without divider, header Tue, news.
         */
        fun buildItems(list: List<BankNewsBean>, hasExistChildScreen: String?): List<ConfirmationItem> {
            val result: MutableList<ConfirmationItem> = ArrayList(list.size)

            if (!list.isEmpty()) {
                val date = Calendar.getInstance()
                date.time = list[0].dateTimeCreate
                // tmpDate is reused as scratch for each bean's date, while date keeps the day of
                // the current group.
                val tmpDate = date.clone() as Calendar

                result.add(HeaderOneLineMenuItem(formatDateHeader(date.time)))

                for (bankNews in list) {
                    val dateCreate = bankNews.dateTimeCreate
                    // A bean without a creation date is added under the current header and never
                    // starts a new group.
                    if (dateCreate != null) {
                        tmpDate.time = dateCreate
                        if (date[Calendar.YEAR] != tmpDate[Calendar.YEAR]
                                || date[Calendar.DAY_OF_YEAR] != tmpDate[Calendar.DAY_OF_YEAR]) {
                            // The last entry here is always a BankNewsItem. The first bean matches
                            // the first header's day, so a day change happens only after at least
                            // one news row was added.
                            val menuItem = result[result.size - 1] as BankNewsItem
                            menuItem.showDivider = false

                            date.time = dateCreate
                            result.add(HeaderOneLineMenuItem(formatDateHeader(dateCreate)))
                        }
                    }
                    // Every row starts with a divider; it is cleared only when a following bean
                    // opens a new day.
                    result.add(BankNewsItem(bankNews, true))
                }
            }
            return result
        }

        fun formatDateHeader(dateCreate: Date): String {
            val app = BMobileApp.instance
            val yesterday = app.getString(R.string.audit_filter_period_yesterday)
            val today = app.getString(R.string.audit_filter_period_today)
            val tmpDate = Calendar.getInstance()
            tmpDate.time = dateCreate

            return when {
                isToday(tmpDate) -> today
                isYesterday(tmpDate) -> yesterday
                else -> DateUtils.convertDateToString(tmpDate.time, BMobileDateFormat.HEADER_DATE.format)
            }
        }

    }

    @JvmField
    @BindView(R.id.fbn_title)
    var ibmTitle: TextView? = null
    @JvmField
    @BindView(R.id.fbn_message)
    var ibmMessage: TextView? = null
    @JvmField
    @BindView(R.id.fbn_divider)
    var ibmDivider: View? = null

    override fun getLayoutId(): Int =
        R.layout.item_bank_news

    override fun bind(context: Context, view: View) {
        ibmTitle?.text = bankNewsBean.getHeader()
        // The message view is always hidden; only the bean's header text is shown.
        ibmMessage?.visibility = View.GONE
        // INVISIBLE keeps the divider's space in the layout, unlike GONE.
        ibmDivider?.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
    }
}
