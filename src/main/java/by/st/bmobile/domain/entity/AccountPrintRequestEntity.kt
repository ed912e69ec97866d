/*
 * Carries one account print request: the account, a date range, an output format, a payment
 * direction filter and optional counterparty filters.
 */
package by.st.bmobile.domain.entity

import quavavel.MBAccount
import java.util.Date

data class AccountPrintRequestEntity(
    val account: MBAccount,
    val dateFrom: Date,
    val dateTo: Date,
    var printType: PrintType?,
    val paymentType: PaymentType,
    val contrAgentAccount: String?,
    val contrAgentUNN: String?,
    val contrAgentName: String?
) {

    enum class PrintType(val code: Int) {
        DOCX(1), PDF(2)
    }

    enum class PaymentType(val code: Int) {
        ALL(0), OUT(1), IN(2);

        companion object {
            /**
             * An unknown code falls back to ALL, so fromCode(5) yields ALL rather than failing.
             */
            fun fromCode(code: Int): PaymentType = PaymentType.values().firstOrNull { it.code == code } ?: ALL
        }
    }
}
