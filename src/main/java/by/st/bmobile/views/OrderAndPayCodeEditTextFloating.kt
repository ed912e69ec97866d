/*
 * Same pay code and ocher form as its parent, but inflated from the floating layout; all behavior
 * is inherited.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import by.st.vtb.business.R

class OrderAndPayCodeEditTextFloating(context: Context, attrs: AttributeSet?) :
    OrderAndPayCodeEditText(context, attrs) {
    @get:LayoutRes
    override val viewId: Int
        get() = R.layout.view_mb_ocher_edit_text_floating
}
