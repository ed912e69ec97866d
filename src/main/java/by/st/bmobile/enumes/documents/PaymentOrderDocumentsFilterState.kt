/*
 * Lists period choices for the payment order document filter, each with a state number and a title
 * string.
 */
package by.st.bmobile.enumes.documents

import by.st.vtb.business.R

enum class PaymentOrderDocumentsFilterState (val state: Int, val titleId: Int) {
    PERIOD_TYPE_TODAY(0, R.string.filter_period_today),
    PERIOD_TYPE_YESTERDAY(1, R.string.filter_period_yesterday),
    PERIOD_TYPE_WEEK(2, R.string.filter_period_week),
    /**
     * State 5 skips 3 and 4, so match by state rather than ordinal.
     */
    PERIOD_TYPE_OTHER(5, R.string.filter_period_other),
}
