/*
 * Three commission payment order states with integer states 0 to 2 and a label resource each; the
 * first two share their labels with AdditionalDoc's payment labels.
 */
package by.st.bmobile.enumes

import androidx.annotation.StringRes
import by.st.vtb.business.R

enum class PaymentOrderCommissionState(val state: Int,
                                       @StringRes val paymentStateNameId: Int) {
    PAYMENT_ORDER_COMMISSION_STATE_CREATE_NEW(0, R.string.salary_requisites_list_payment_order_state_create_new),
    PAYMENT_ORDER_COMMISSION_STATE_CREATED(1, R.string.salary_requisites_list_payment_order_state_created),
    PAYMENT_ORDER__COMMISSION_STATE_NOT_CREATE(2, R.string.salary_requisites_list_payment_order_state_not_create)
}
