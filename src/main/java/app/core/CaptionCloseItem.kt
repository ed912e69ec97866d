/*
 * A list item for the item_caption_close layout. bind attaches the given listener to the next
 * button and shows headerText in the header view.
 */
package app.core

import android.content.Context
import android.view.View
import android.widget.TextView
import by.st.vtb.business.R

class CaptionCloseItem(private val nextBtnClick: View.OnClickListener,
                       private var headerText: String?) : BindableItem() {

    override fun bind(context: Context, view: View) {
        view.findViewById<View>(R.id.ipnc_next).setOnClickListener(nextBtnClick)
        view.findViewById<TextView>(R.id.ipnc_header).text = headerText
    }

    override fun getLayoutId(): Int =
        R.layout.item_caption_close
}
