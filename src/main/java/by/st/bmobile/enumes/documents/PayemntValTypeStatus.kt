/*
 * Splits payments into national-currency and foreign-currency kinds, coded 0 and 1, each with a
 * display string.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class PayemntValTypeStatus(override val code: Int,
				@StringRes override val statusText: Int,
				override val alowedStatuses: Array<out IStatus>? = null) : IStatus {
    BYN(0, R.string.payment_val_type_bel),
    VAL(1, R.string.payment_val_type_val)
}
