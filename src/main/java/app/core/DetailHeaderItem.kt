/*
 * Detail header row in its own layout. A text color or size passed in overrides what the parent
 * bind set.
 */
package app.core

import android.content.Context
import android.view.View
import by.st.bmobile.items.common.HeaderOneLineItem
import by.st.vtb.business.R

class DetailHeaderItem(text: String?, private val textColor: Int? = null, private val textSize: Float? = null) : HeaderOneLineItem(text) {

  override fun bind(context: Context, view: View) {
    super.bind(context, view)
    // A null value leaves the parent's styling untouched.
    textColor?.let {
      headerTextView.setTextColor(it)
    }
    textSize?.let {
      headerTextView.setTextSize(it)
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.item_detail_header
  }
}
