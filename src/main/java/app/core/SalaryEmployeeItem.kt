/*
 * List row for one salary employee: shows the name and the formatted amount with a currency code,
 * and hands taps on the more icon to a callback.
 */
package app.core

import android.content.Context
import android.view.View
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean
import by.st.vtb.business.R
import kotlinx.android.synthetic.main.salary_employee_item.view.*

class SalaryEmployeeItem(private val item: EmployeeBean, private val iso: String, private val moreImageClick: (EmployeeBean) -> Unit) : BindableItem() {

    companion object {

        /**
         * Builds one row per employee, all sharing the same currency code and callback.
         */
        fun createItems(list: List<EmployeeBean>, iso: String, moreImageClick: (EmployeeBean) -> Unit): List<SalaryEmployeeItem> {
            return list.map { SalaryEmployeeItem(it, iso, moreImageClick) }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.salary_employee_item
    }

    override fun bind(context: Context, view: View) {
        view.nameTextViewSalaryEmployeeItem.text = item.fio
        view.amountTextViewSalaryEmployeeItem.text = "${item.amount.format()} $iso"
        // The listener is set again on each bind, so a reused view calls back with the employee
        // bound last.
        view.moreImageViewSalaryEmployeeItem.setOnClickListener {
            moreImageClick(item)
        }
    }
}
