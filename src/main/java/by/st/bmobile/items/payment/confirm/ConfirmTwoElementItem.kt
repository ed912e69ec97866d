/*
 * Binds a header and content row for payment confirmation. The header is hidden when it is null or
 * empty, and the bottom divider is hidden when showDivider is false.
 */
package by.st.bmobile.items.payment.confirm

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import app.core.BindableItem
import butterknife.BindView
import by.st.bmobile.BMobileApp
import by.st.vtb.business.R

class ConfirmTwoElementItem(private val header: String?,
                            val content: String?,
                            private val showDivider: Boolean = true,
                            private val index: Int = -1)
    : BindableItem() {

    /**
     * Resolves the string resource through the application instance, so the item can be built
     * without a Context; index keeps its default of -1.
     */
    constructor(@StringRes headerRes:Int, content: String?, showDivider: Boolean = true)
            : this(BMobileApp.instance.getString(headerRes), content, showDivider)

    @JvmField
    @BindView(R.id.itepc_header)
    var headerText: TextView? = null
    @JvmField
    @BindView(R.id.itepc_content)
    var contentText: TextView? = null
    @JvmField
    @BindView(R.id.itepc_divider)
    var divider: View? = null

    override fun getLayoutId(): Int =
        R.layout.item_two_element_pay_confirm

    override fun bind(context: Context, view: View) {
        headerText?.visibility = if (header.isNullOrEmpty()) View.GONE else View.VISIBLE
        headerText?.text = header
        contentText?.text = content
        // GONE removes the divider's space entirely rather than leaving a blank gap.
        divider?.visibility = if (showDivider) View.VISIBLE else View.GONE
    }

}
