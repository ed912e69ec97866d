package by.st.bmobile.activities.payment

import androidx.annotation.StringRes
import by.st.vtb.business.R
import java.math.BigDecimal

/**
 * The checks of the new-deposit form against the chosen deposit product: the sum must lie between
 * the product's smallest and largest sum, the term between its shortest and longest term (a bound
 * the product leaves out is not checked).
 */
object DepositLimits {

    /**
     * The text of what is wrong with the sum, or null when it fits the product.
     */
    @StringRes
    @JvmStatic
    fun amountError(amount: BigDecimal?, min: BigDecimal?, max: BigDecimal?): Int? = when {
        amount == null || amount.signum() <= 0 -> R.string.vtb_deposit_action_empty_message
        min != null && amount < min -> R.string.deposit_requisites_amount_min_error
        max != null && amount > max -> R.string.deposit_requisites_amount_max_error
        else -> null
    }

    /**
     * The text of what is wrong with the term in days, or null when it fits the product.
     */
    @StringRes
    @JvmStatic
    fun termError(days: Int?, minDays: Int?, maxDays: Int?): Int? = when {
        days == null || days <= 0 -> R.string.deposit_requisites_term_empty
        minDays != null && days < minDays -> R.string.deposit_requisites_term_min_error
        maxDays != null && days > maxDays -> R.string.deposit_requisites_term_max_error
        else -> null
    }
}
