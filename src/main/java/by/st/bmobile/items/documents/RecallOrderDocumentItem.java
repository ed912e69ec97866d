/*
 * Shows a document as a row in the same layout as payment orders, with the number and date, the
 * amount with its currency, and the type name. The counterparty line is hidden. The number, date,
 * amount and currency come from RenderManager helpers rather than from named keys in the parameter
 * map.
 */
package by.st.bmobile.items.documents;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.documents.DocumentBean;
import by.st.bmobile.beans.documents.renders.RenderManager;
import by.st.bmobile.enumes.NbrbRates;
import by.st.vtb.business.R;

import app.core.BindableItem;

import kotlin.Pair;

public class RecallOrderDocumentItem extends BindableItem {

    @BindView(R.id.text_view_doc_number)
    public TextView mTvDocNumber;

    @BindView(R.id.text_view_amount)
    public TextView mTvAmount;

    @BindView(R.id.text_view_contragent)
    public TextView mTvContragent;

    @BindView(R.id.text_view_type)
    public TextView mTvType;

    public DocumentBean document;

    public RecallOrderDocumentItem(DocumentBean document) {
        this.document = document;
    }

    @Override
    public void bind(Context context, View holder) {
        document.getParamsInMap();
        // Both results are raw kotlin Pairs, so getFirst and getSecond return Objects that are
        // formatted as strings.
        Pair numberDate = RenderManager.getNumberAndDate(document);
        Pair amountCurr = RenderManager.getAmountAndCurrency(document);
        // The format string receives the number and then the date of numberDate as its two arguments.
        mTvDocNumber.setText(context.getString(R.string.document_payment_order_number, numberDate.getFirst(), numberDate.getSecond()));
        // The currency part must be non-null, because toString is called on it. Its string form is
        // mapped to an ISO code through NbrbRates.
        String currency = NbrbRates.getIsoByCode(amountCurr.getSecond().toString());
        // The amount is inserted exactly as RenderManager returned it, without AmountFormatter2,
        // followed by a space and the ISO code.
        mTvAmount.setText(context.getString(R.string.document_payment_order_amount,
                String.format("%s %s", amountCurr.getFirst(), currency)));
        mTvType.setText(document.getTypeName());
        // The counterparty view of the shared layout is always hidden for this row.
        mTvContragent.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_document_payment_order;
    }
}
