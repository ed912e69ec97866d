/*
 * Selects main or commission payment when building salary payment parameters.
 */
package by.st.bmobile.activities.payment.salary

enum class NatType {
    PAYMENT_TYPE_MAIN,
    PAYMENT_TYPE_COMMISSION
}
