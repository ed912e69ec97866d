package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.vtb.business.R
import java.util.Date

/**
 * A one-line header row of the swipe lists (a day of the deal list); it has no actions to open,
 * and a tap on it reaches the list's click listener like a tap on any row.
 */
class SimpleTextListItem(val text: String) : DocumentListItem {

    constructor(date: Date) : this(DateUtils.formatDateWithLocale(date, "d MMMM yyyy", DateUtils.RU_LOCALE))

    override fun getLayoutId(): Int = R.layout.item_simple_text

    override fun init(context: Context, view: View) {
    }

    override fun bind(context: Context, view: View) {
        view.findViewById<TextView>(R.id.ist_text).text = text
    }

    override fun getMainContentView(): View? = null

    override fun getActionsView(): View? = null
}
