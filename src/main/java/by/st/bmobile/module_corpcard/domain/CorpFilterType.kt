/*
 * Period filter choices for corporate cards, each holding the string resource shown as its label.
 */
package by.st.bmobile.module_corpcard.domain

import androidx.annotation.StringRes
import by.st.vtb.business.R

enum class CorpFilterType(@StringRes val nameRes: Int) {
    TODAY(R.string.filter_period_today),
    YESTERDAY(R.string.filter_period_yesterday),
    WEEK(R.string.filter_period_week),
    MONTH(R.string.filter_period_month),
    KVARTAL(R.string.filter_period_kvartal),
    OTHER(R.string.filter_period_other)
}
