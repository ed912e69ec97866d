/*
 * Binds a row with a header above its content, plus a bottom divider and a divider between header
 * and content, each shown by its own flag. The header shows only when showHeader is true and
 * header is non-empty. With showDividerBetween set, the header also gets fixed padding scaled by
 * screen density.
 */
package by.st.bmobile.items.common

import android.content.Context
import android.view.View
import android.widget.TextView
import app.core.BindableItem
import butterknife.BindView
import by.st.vtb.business.R

class TwoElementItem @JvmOverloads constructor(
        val header: String?,
        var content: String?,
        private val showDivider: Boolean = true,
        private val index: Int = -1,
        private val showDividerBetween: Boolean = false,
        private val showHeader: Boolean = true)
    : BindableItem() {

    @JvmField
    @BindView(R.id.ite_header)
    var headerText: TextView? = null
    @JvmField
    @BindView(R.id.ite_content)
    var contentText: TextView? = null
    @JvmField
    @BindView(R.id.ite_divider)
    var divider: View? = null
    @JvmField
    @BindView(R.id.ite_divider_between)
    var dividerBetween: View? = null

    override fun getLayoutId(): Int =
        R.layout.item_two_element

    override fun bind(context: Context, view: View) {
        headerText?.visibility = if (header.isNullOrEmpty()) View.GONE else View.VISIBLE
        headerText?.text = header
        contentText?.text = content
        divider?.visibility = if (showDivider) View.VISIBLE else View.GONE
        dividerBetween?.visibility = if (showDividerBetween) View.VISIBLE else View.GONE
        // This overrides the earlier visibility check, so the final state needs both showHeader
        // and a non-empty header.
        headerText?.visibility = if (showHeader && !header.isNullOrEmpty()) View.VISIBLE else View.GONE
        if (showDividerBetween) {
            val resources = context.resources
            val scale = resources.displayMetrics.density

            // The padding is given in dp and converted to pixels. At density 2.0 it becomes 36,
            // 28, 36 and 10 px for left, top, right and bottom.
            headerText?.setPadding((18 * scale).toInt(), (14 * scale).toInt(), (18 * scale).toInt(), (5 * scale).toInt())
        }
    }

}
