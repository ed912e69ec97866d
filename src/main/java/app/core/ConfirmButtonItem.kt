package app.core

import android.content.Context
import android.view.View
import android.widget.Button
import by.st.vtb.business.R

/**
 * The confirm button at the end of a confirmation list.
 */
class ConfirmButtonItem(private val listener: View.OnClickListener) : ListItem {

    override fun getLayoutId(): Int = R.layout.item_confirm_button

    override fun init(context: Context, view: View) {
    }

    override fun bind(context: Context, view: View) {
        view.findViewById<Button>(R.id.icb_button)!!.setOnClickListener(listener)
    }
}
