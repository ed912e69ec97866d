/*
 * Four payment kinds as bare constants, carrying no codes.
 */
package by.st.bmobile.domain.entity

enum class PaymentType {
    PAYMENT_YUR, PAYMENT_FIZ, PAYMENT_BUDG, TRANSFER
}
