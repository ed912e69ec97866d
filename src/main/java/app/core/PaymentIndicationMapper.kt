/*
 * Maps a payment indication, given as an enum or a string code, to its display string resource.
 */
package app.core

import androidx.annotation.StringRes
import by.st.bmobile.domain.entity.PaymentIndication
import by.st.vtb.business.R

object PaymentIndicationMapper {

    @StringRes
    fun toStringRes(indication: PaymentIndication): Int {
        return when (indication) {
            PaymentIndication.PAYMENT -> R.string.payment_req_payment
            PaymentIndication.RETURN_PAYMENT -> R.string.payment_req_return_payment
        }
    }

    @StringRes
    fun fromCodeRes(param: String): Int {
        // Code "1" means payment and "0" return payment; any other string falls back to the empty
        // list-item text.
        return when (param) {
            "0" -> R.string.payment_req_return_payment
            "1" -> R.string.payment_req_payment
            else -> R.string.payment_indication_list_item_empty
        }
    }
}
