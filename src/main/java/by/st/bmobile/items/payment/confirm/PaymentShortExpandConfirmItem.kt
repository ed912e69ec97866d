/*
 * Binds a payment document summary whose requisites toggle between a short and a full list. bind
 * always resets to the short state: expanded is set to true, the anchor shows the expand label,
 * and only the amount rows are rendered. Each click on the anchor rebuilds the item list from
 * RenderManager, renders it into itemContainer and flips expanded, so expanded means the next
 * click will expand. init must run first to create the renderer.
 */
package by.st.bmobile.items.payment.confirm

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.core.BindableItem
import app.core.ConfirmationItem
import app.core.ListItemRenderer
import butterknife.BindView
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.vtb.business.R

/**
 * PP
 */
open class PaymentShortExpandConfirmItem(private val documentBean: DocumentBean,
                                         private val numberVisible: Boolean)
    : BindableItem() {

    companion object

    @JvmField
    @BindView(R.id.ipps_filename)
    var tvDocTypeName: TextView? = null
    @JvmField
    @BindView(R.id.ipps_number)
    var tvNumber: TextView? = null
    @JvmField
    @BindView(R.id.ipps_layout)
    var itemContainer: LinearLayout? = null

    var renderer: ListItemRenderer? = null
    /**
     * true means the list is collapsed and the next click expands it; the click listener and bind
     * both read and write this flag.
     */
    var expanded = true

    override fun getLayoutId(): Int =
        R.layout.item_payment_pay_short_expand

    @Suppress("SENSELESS_COMPARISON")
    override fun bind(context: Context, view: View) {
        if (documentBean.docNum != null && tvNumber != null) {
            tvNumber!!.text = String.format("№%s", documentBean.docNum)
        }
        tvNumber?.isVisible = numberVisible

        // set payment TypeName
        tvDocTypeName?.text = context.getString(RenderManager.DocumentName.getNameByDocumentTypeNum(documentBean.type))

        // toggle expanded requisites
        val anchor = view.findViewById<View>(R.id.ipps_show_req)
        anchor.setOnClickListener {
            val items = ArrayList<ConfirmationItem>()

            // After bind, the first click renders the amount plus additional items and shows the
            // close label, and expanded becomes false. The second click renders the amount items
            // only and restores the expand label.
            if (expanded) {
                items.addAll(RenderManager.getRender(documentBean).getSelfConfirmAmountItems(context))
                items.addAll(RenderManager.getRender(documentBean).getPaymentConfirmAdditionalItem(context))
                if (it is TextView) it.text = "Закрыть"
            } else {
                items.addAll(RenderManager.getRender(documentBean).getSelfConfirmAmountItems(context))
                (it as TextView).setText(R.string.payment_confirm_show_req_expand)
            }
            expanded = !expanded
            // The whole list is rendered again on each click, rather than the additional rows
            // being appended or removed.
            renderer?.render(itemContainer!!, items)
        }

        // Rebinding resets the toggle, so a reused view never starts in the expanded state.
        expanded = true
        (anchor as? TextView)?.setText(R.string.payment_confirm_show_req_expand)
        renderer?.render(itemContainer!!, RenderManager.getRender(documentBean).getSelfConfirmAmountItems(context))
    }

    override fun init(context: Context, view: View) {
        super.init(context, view)
        renderer = ListItemRenderer()
    }
}
