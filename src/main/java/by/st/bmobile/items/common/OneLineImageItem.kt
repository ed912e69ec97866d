/*
 * Binds a one-line list row that shows text, an optional divider and a status icon. The row's
 * value, exposed through Provider, is additionalParam. When that value implements
 * StatusUtilClass.IStatusIcon, its icon fills the image view; otherwise -1 is passed. Text size,
 * text colour and divider colour are applied again on every bind.
 */
package by.st.bmobile.items.common

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.core.BindableItem
import app.core.Provider
import butterknife.BindView
import by.st.bmobile.enumes.documents.StatusUtilClass
import by.st.vtb.business.R

/**
 * textColor and dividerColor hold colour resource ids, not colour values; bind resolves them
 * through the context's resources. textSize goes to TextView.setTextSize(float), so it is in
 * scaled pixels.
 */
class OneLineImageItem(
        var text: String?,
        var additionalParam: Any = -1,
        var showDivider: Boolean = true,
        var textSize: Float = 16f,
        var textColor: Int = R.color.bmobile_color_strong_text,
        var dividerColor: Int = R.color.bmobile_color_divider_dark) : BindableItem(), Provider {

    companion object {

    }

    @JvmField
    @BindView(R.id.ioli_text)
    var itemTextView: TextView? = null

    @JvmField
    @BindView(R.id.ioli_divider)
    var divider: View? = null

    @JvmField
    @BindView(R.id.ioli_icon)
    var itemIcon: AppCompatImageView? = null

    override fun getLayoutId(): Int =
        R.layout.item_one_line_image

    /**
     * Gives the icon of value only when it is an IStatusIcon; with the default additionalParam of
     * -1 the result is -1.
     */
    @get:DrawableRes
    val statusIcon: Int
        get() {
            // Copied to a local because value has a custom getter, and only a local can be
            // smart-cast to IStatusIcon.
            val value = this.value
            return if (value is StatusUtilClass.IStatusIcon) value.icon else -1
        }

    override fun bind(context: Context, view: View) {
        itemTextView?.text = text
        itemTextView?.setTextSize(textSize)
        itemTextView?.setTextColor(context.resources.getColor(textColor))
        divider?.setBackgroundColor(context.resources.getColor(dividerColor))

        // GONE rather than INVISIBLE, so a hidden divider takes no space in the row.
        divider?.visibility = if (showDivider) View.VISIBLE else View.GONE

        // Здесь можно установить иконку
        itemIcon?.setImageResource(statusIcon)
    }

    override val value: Any
        get() = additionalParam

}
