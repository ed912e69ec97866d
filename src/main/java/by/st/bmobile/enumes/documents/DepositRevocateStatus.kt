/*
 * Pairs deposit revocability with numeric codes and display strings.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class DepositRevocateStatus(override val code: Int,
				 @StringRes override val statusText: Int,
				 override val alowedStatuses: Array<out IStatus>? = null) : IStatus {
    /**
     * Revocable carries code 2 and irrevocable code 1, so code order is the reverse of ordinal
     * order.
     */
    REVOCABLE(2, R.string.deposit_revocate),
    IRREVOCABLE(1, R.string.deposit_irrevocate)
}
