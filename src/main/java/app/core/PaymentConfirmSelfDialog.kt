package app.core

import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.beans.payment.table.TableObject
import by.st.bmobile.dialogs.payments.PaymentConfirmBaseDialog
import by.st.bmobile.items.payment.HeaderOneLineItem
import by.st.bmobile.items.payment.salary.ConfirmationSalaryTwoElementItem

/**
 * The enrolment list of a self (salary card) payment: under the list title, one row per
 * employee with the card account and the amount.
 */
class PaymentConfirmSelfDialog(
    private val paymentBean: PaymentFinishBean,
    private val dialogTitle: String,
    private val listTitle: String
) : PaymentConfirmBaseDialog() {

    override fun getTitleText(): String = dialogTitle

    override fun getDetailItems(): List<ListItem> {
        val items = mutableListOf<ListItem>(HeaderOneLineItem(listTitle))
        paymentBean.params.tableObject?.forEach { row: TableObject ->
            items.add(ConfirmationSalaryTwoElementItem(row.userName.orEmpty(),
                "${AccountFormatter.format(row.accountNumber)}\n${AmountFormatter2.format(row.amount, 2, 2)}"))
        }
        return items
    }
}
