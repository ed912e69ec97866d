package by.st.bmobile.enumes.documents

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What every status carries: its code, the text resource shown for it and the statuses it may
 * change to (null for none). StatusUtilClass.IStatus extends it.
 */
interface StatusProperties {
    val code: Int

    @get:StringRes
    val statusText: Int

    val alowedStatuses: Array<out StatusUtilClass.IStatus>?
}

/**
 * The icon of a status that has one; StatusUtilClass.IStatusIcon extends it.
 */
interface StatusIconProperty {
    @get:DrawableRes
    val icon: Int
}
