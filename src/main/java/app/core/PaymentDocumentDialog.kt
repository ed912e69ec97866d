package app.core

import by.st.bmobile.beans.documents.DocumentBean
import by.st.bmobile.beans.documents.renders.RenderManager
import by.st.bmobile.dialogs.payments.PaymentConfirmBaseDialog

class PaymentDocumentDialog(
    private val document: DocumentBean,
    private val title: String,
) : PaymentConfirmBaseDialog() {
    override fun getTitleText() = title

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getDetailItems(): List<ListItem> {
        // Returns no rows while detached from a context; otherwise the document's renderer supplies
        // the confirmation rows.
        return context?.run {
            val render = RenderManager.getRender(document)
            render.getPaymentConfirmItems(this)
        } ?: emptyList()
    }
}
