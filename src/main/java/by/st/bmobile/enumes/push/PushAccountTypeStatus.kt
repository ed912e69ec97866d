/*
 * Lists the push notification account types with codes 1, 2, 3 and 0 and their display strings.
 */
package by.st.bmobile.enumes.push

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class PushAccountTypeStatus(override val code: Int, @StringRes override val statusText: Int,
                                  override val alowedStatuses: Array<out IStatus>? = null) : IStatus {

    DEBETING(1, R.string.push_type_acc_1),
    CREDETIN(2, R.string.push_type_acc_2),
    ALL(3, R.string.push_type_acc_3),
    /**
     * WITHOUT_PUSH is declared last but carries code 0, so ordinal and code do not match.
     */
    WITHOUT_PUSH(0, R.string.push_type_acc_0);
}
