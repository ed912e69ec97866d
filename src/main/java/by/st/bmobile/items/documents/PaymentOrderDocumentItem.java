/*
 * Shows a document as a payment-order row with its number and date, amount, counterparty and type.
 * bind reads the document's parameters as a map and chooses which keys to read by the document
 * type. The four text views are assigned by PaymentOrderDocumentItem_ViewBinding before bind runs.
 */
package by.st.bmobile.items.documents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.vtb.business.R;

import app.core.AmountFormatter2;
import app.core.BindableItem;

import java.util.Map;

public class PaymentOrderDocumentItem extends BindableItem {

    @BindView(R.id.text_view_doc_number)
    public TextView mTvDocNumber;

    @BindView(R.id.text_view_amount)
    public TextView mTvAmount;

    @BindView(R.id.text_view_contragent)
    public TextView mTvContragent;

    @BindView(R.id.text_view_type)
    public TextView mTvType;

    public DocumentBean document;

    public PaymentOrderDocumentItem(DocumentBean document) {
        this.document = document;
    }

    @Override
    public void bind(Context context, View holder) {
        // The raw Map hands its values to the format strings as plain Objects. A key that is
        // missing gives null for that argument.
        Map mapParams = document.getParamsInMap();
        // Type 9 keeps its number, date and counterparty under N_plt, DatePlt and KorName. Every
        // other type uses Number, Date and Receiver. The amount line is built the same way in both
        // branches: formatted amount, a space, then the ISO code.
        if (document.getType() == 9) {
            mTvDocNumber.setText(context.getString(R.string.document_payment_order_number, mapParams.get("N_plt"), mapParams.get("DatePlt")));
            mTvAmount.setText(context.getString(R.string.document_payment_order_amount, String.format("%s %s", AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()), document.getCurrIso())));
            mTvContragent.setText(context.getString(R.string.document_payment_order_contragent, mapParams.get("KorName")));
        } else {
            mTvDocNumber.setText(context.getString(R.string.document_payment_order_number, mapParams.get("Number"), mapParams.get("Date")));
            mTvAmount.setText(context.getString(R.string.document_payment_order_amount, String.format("%s %s", AmountFormatter2.formatAmount(document.getAmount(), document.getCurrIso()), document.getCurrIso())));
            mTvContragent.setText(context.getString(R.string.document_payment_order_contragent, mapParams.get("Receiver")));
        }
        // The type line receives the numeric type code and the type name as two format arguments.
        mTvType.setText(context.getString(R.string.document_payment_order_type, document.getType(), document.getTypeName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_document_payment_order;
    }
}
