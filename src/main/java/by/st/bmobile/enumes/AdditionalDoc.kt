/*
 * Two document states, each with an integer state (0 or 1) and separate label resources for
 * payment and recall screens.
 */
package by.st.bmobile.enumes

import androidx.annotation.StringRes
import by.st.vtb.business.R

enum class AdditionalDoc(val state: Int,
                         @StringRes val paymentStateNameId: Int,
                         @StringRes val recallStateNameId: Int) {
    MAKE_NEW(0, R.string.salary_requisites_list_payment_order_state_create_new,
        R.string.recall_requisites_list_payment_order_state_create_new),

    IS_CREATED(1, R.string.salary_requisites_list_payment_order_state_created,
        R.string.recall_requisites_list_payment_order_state_created)
}
