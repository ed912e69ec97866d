/*
 * Gives the residency choices for a currency payment as numeric codes with display strings.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class PayemntValTypeResidentStatus(override val code: Int,
                           @StringRes override val statusText: Int,
                           override val alowedStatuses: Array<out IStatus>? = null) : IStatus {
    INSIDE_RB(0, R.string.payment_val_type_resident_rb),
    /**
     * Code 2 follows 0 with no entry for 1, so lookups must go by code, not ordinal.
     */
    RUS_RUB_RESIDENT(2, R.string.payment_val_type_resident_rus_rub)
}
