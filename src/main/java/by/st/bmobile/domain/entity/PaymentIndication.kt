/*
 * Maps two indications to string codes: PAYMENT to "1", RETURN_PAYMENT to "0".
 */
package by.st.bmobile.domain.entity

enum class PaymentIndication(val code: String) {
    PAYMENT("1"), RETURN_PAYMENT("0")
}
