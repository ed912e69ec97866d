/*
 * Binds a short summary of a payment document: its number, its type name and amount rows rendered
 * into a container. init must run before bind because it creates the ListItemRenderer; without it,
 * bind skips rendering the amount rows. A click on the requisites anchor opens a
 * PaymentDocumentDialog for the whole document.
 */
package by.st.bmobile.items.payment.confirm

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.core.BindableItem
import app.core.ListItemRenderer
import app.core.PaymentDocumentDialog
import butterknife.BindView
import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.vtb.business.R

/**
 * PP
 */
open class PaymentShortConfirmItem(private val finishPaymentBean: DocumentBean,
                                   private val numberVisible: Boolean,
                                   private val lines: Int)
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

    private var renderer: ListItemRenderer? = null

    override fun getLayoutId(): Int =
        R.layout.item_payment_pay_short

    @Suppress("SENSELESS_COMPARISON")
    override fun bind(context: Context, view: View) {
        // The number text is set only when both the document number and the view exist, for
        // example docNum 15 becomes "№15". Its visibility is controlled separately by
        // numberVisible.
        if (finishPaymentBean.docNum != null && tvNumber != null) {
            tvNumber!!.text = String.format("№%s", finishPaymentBean.docNum)
        }
        tvNumber?.isVisible = numberVisible

        // set payment TypeName
        tvDocTypeName?.text = context.getString(RenderManager.DocumentName.getNameByDocumentTypeNum(finishPaymentBean.type))

        // show document dialog
        val anchor = view.findViewById<View>(R.id.ipps_show_req)
        // The dialog title falls back to a fixed string when typeName is null. The context must be
        // a FragmentActivity for the fragment manager cast.
        anchor.setOnClickListener {
            val fragment = PaymentDocumentDialog(finishPaymentBean, finishPaymentBean.typeName
                    ?: context.getString(R.string.payment_confirm_title_hint))
            fragment.show((context as FragmentActivity).supportFragmentManager, "dialog tag")
        }

        // Renders the amount rows supplied by the document's render into itemContainer, which must
        // be bound whenever renderer exists.
        renderer?.render(itemContainer!!, RenderManager.getRender(finishPaymentBean).getSelfConfirmAmountItems(context))

        setDocTypeLines(lines)
    }

    override fun init(context: Context, view: View) {
        super.init(context, view)
        renderer = ListItemRenderer()
    }

    /**
     * Fixes the type name view to an exact number of lines; bind applies the constructor's lines
     * value on each bind.
     */
    fun setDocTypeLines(lines:Int){
        tvDocTypeName?.setLines(lines)
    }
}
