/*
 * Binds one row with a header above its content, a bottom divider whose visibility and color come
 * from the constructor, and an optional divider between the two texts. The @BindView fields are
 * targets for ButterKnife view binding and stay null until bound; every safe call skips a view
 * that is null.
 */
package by.st.bmobile.items.payment.salary

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import by.st.vtb.business.R
import app.core.BindableItem

class ConfirmationSalaryTwoElementItem(private val header: String,
                                       private val content: String,
                                       private val dividerVisible: Boolean = true,
                                       private val extraInt: Int = -1,
                                       private val dividerBetweenVisible: Boolean = false,
                                       private val dividerColor: Int = R.color.bmobile_color_divider_dark)
    : BindableItem() {

    @JvmField @BindView(R.id.icste_header) var headerText: TextView? = null
    @JvmField @BindView(R.id.icste_content) var contentText: TextView? = null
    @JvmField @BindView(R.id.icste_divider) var divider: View? = null
    @JvmField @BindView(R.id.icste_divider_between) var dividerBetween: View? = null

    override fun getLayoutId() = R.layout.item_confirmation_salary_two_element

    override fun bind(context: Context, view: View?) {
        headerText?.text = header
        contentText?.text = content
        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider?.visibility = if (dividerVisible) View.VISIBLE else View.GONE
        // dividerColor is a color resource id, resolved through the context's resources here.
        divider?.setBackgroundColor(context.resources.getColor(dividerColor))

        dividerBetween?.visibility = if (dividerBetweenVisible) View.VISIBLE else View.GONE
        // Padding is only changed when the between divider shows; otherwise the layout's own
        // padding stays. Values are dp multiplied by screen density, so at density 2.0 the 18 dp
        // sides become 36 px and the 5 dp bottom becomes 10 px.
        if (dividerBetweenVisible) {
            val px = context.resources.displayMetrics.density
            headerText?.setPadding((18 * px).toInt(), (14 * px).toInt(), (18 * px).toInt(), (5 * px).toInt())
        }
    }

}
