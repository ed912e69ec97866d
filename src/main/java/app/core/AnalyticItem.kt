/*
 * List row that binds one AnalyticBean to the two text views of item_payment_ocher; the factory
 * maps each bean to one item, keeping list order.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.bmobile.beans.payment.analytic.AnalyticBean
import by.st.vtb.business.R

class AnalyticItem(val bean: AnalyticBean) : BindableItem() {

    override fun bind(context: Context, view: View) {
        // If the view lacks this id, the safe call skips it.
        view.findViewById<TextView>(R.id.item_payment_ocher_1)?.apply {
            // Falls back to the code's string form when codeName is null.
            text = this@AnalyticItem.bean.codeName ?: this@AnalyticItem.bean.code.toString()
        }
        view.findViewById<TextView>(R.id.item_payment_ocher_2)?.apply {
            text = this@AnalyticItem.bean.name
        }
    }

    override fun getLayoutId(): Int =
        R.layout.item_payment_ocher

    companion object Factory {
        fun createItems(beanList: List<AnalyticBean>): List<ListItem> = beanList.map { AnalyticItem(it) }
    }
}
