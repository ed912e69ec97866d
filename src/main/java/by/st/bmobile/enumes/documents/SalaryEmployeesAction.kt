package by.st.bmobile.enumes.documents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatusIcon
import by.st.vtb.business.R

enum class SalaryEmployeesAction(private val code: Int,
				 @StringRes private val statusText: Int,
				 @DrawableRes private val icon: Int,
				 ) : IStatusIcon {

    EDIT(2, R.string.salary_employee_edit,R.drawable.ic_round_edit),
    DELETE(3, R.string.salary_employee_delete,R.drawable.ic_round_delete);

    override fun getCode() = code
    override fun getStatusText() = statusText
    override fun getIcon() = icon

    /**
     * Resolved from statusText through the app instance on every read, so no Context is needed.
     */
    override fun getName(): String =
        BMobileApp.instance.getString(statusText)

    /**
     * Always null, because an action has no follow-up statuses.
     */
    override fun getAlowedStatuses(): Array<out IStatus>? =
        null

    companion object

}
