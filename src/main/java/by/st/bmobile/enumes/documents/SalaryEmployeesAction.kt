/*
 * Defines the edit and delete actions for salary employees, each with a code, a label string and
 * an icon.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatusIcon
import by.st.vtb.business.R

enum class SalaryEmployeesAction(override val code: Int,
				 @StringRes override val statusText: Int,
				 @DrawableRes override val icon: Int,
				 ) : IStatusIcon {

    EDIT(2, R.string.salary_employee_edit,R.drawable.ic_round_edit),
    DELETE(3, R.string.salary_employee_delete,R.drawable.ic_round_delete);

    /**
     * Resolves the label through the application instance, so no context needs to be passed in.
     */
    override fun getName(): String =
        BMobileApp.instance.getString(statusText)

    /**
     * Always null: these actions allow no further statuses.
     */
    override val alowedStatuses: Array<out IStatus>?
        get() = null

    companion object

}
