/*
 * Maps the two bank types, our bank and foreign, to codes 0 and 1 and their display strings, with
 * no allowed statuses.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class BankTypeStatus(override val code: Int, @StringRes override val statusText: Int, override val alowedStatuses: Array<out IStatus>? = null) : IStatus {

    OUR_BANK(0, R.string.deposit_bank_type_0),
    FOREIGN(1, R.string.deposit_bank_type_1)
}
