/*
 * Defines the perform and cancel actions on a conversion detail, coded 2 and 3, with label strings
 * and round icons.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import by.st.bmobile.BMobileApp
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatusIcon
import by.st.vtb.business.R

enum class TradesActionType(override val code: Int,
			    @StringRes override val statusText: Int,
                            @DrawableRes override val icon: Int,
			    ) : IStatusIcon {

    DO(2, R.string.conversion_detail_action_do,R.drawable.ic_make_payment_roundbackground),
    CANCEL(3, R.string.conversion_detail_action_cancel,R.drawable.ic_refuse_round);
    /**
     * Returns the label text looked up through the application instance rather than a passed
     * context.
     */
    override fun getName(): String =
        BMobileApp.instance.getString(statusText)

    /**
     * The getter returns null every time, so no allowed-status list applies.
     */
    override val alowedStatuses: Array<out IStatus>?
        get() = null

    companion object

}
