/*
 * Pairs each deal period filter option with a numeric state code and the string resource used as
 * its title.
 */
package by.st.bmobile.module_conversion

import by.st.vtb.business.R

enum class DealPeriodFilterState (val state: Int, val titleId: Int) {
    PERIOD_TYPE_TODAY(0, R.string.filter_period_today),
    PERIOD_TYPE_YESTERDAY(1, R.string.filter_period_yesterday),
    PERIOD_TYPE_WEEK(2, R.string.filter_period_week),
    PERIOD_TYPE_MONTH(3, R.string.filter_period_month),
    PERIOD_TYPE_OTHER(5, R.string.filter_period_other)
}
