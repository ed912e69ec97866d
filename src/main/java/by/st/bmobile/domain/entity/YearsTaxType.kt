/*
 * Pairs each tax-years choice with a label string resource and an integer code from 0 to 2.
 */
package by.st.bmobile.domain.entity

import androidx.annotation.StringRes
import by.st.vtb.business.R

enum class YearsTaxType(@StringRes val nameRes: Int,
                        val code: Int){
    ALL(R.string.tax_years_all, 0),
    FIRST(R.string.tax_years_first, 1),
    SECOND(R.string.tax_years_second, 2)
}
