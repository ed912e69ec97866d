package app.core

import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean

/**
 * The text a payment priority shows in the form and stores in OchPlat.
 */
object OcherHelper {
    @JvmStatic
    fun getOcherText(bean: PaymentOcherBean): String = bean.contents?.trim().orEmpty()
}
