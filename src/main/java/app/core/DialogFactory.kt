/*
 * Creates AlertDialog builders for a FragmentActivity, themed with R.style.AlertDialog unless
 * another style is passed.
 */
package app.core

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import by.st.vtb.business.R

object DialogFactory {

    fun createBuilder(
            context: FragmentActivity,
            style: Int = R.style.AlertDialog
    ) = AlertDialog.Builder(context, style)

}
