/*
 * Links a PaymentOrderDocumentItem to its layout. The constructor looks up the document number,
 * amount, counterparty and type text views in source and stores them on the item. unbind releases
 * them and the item, after which a second unbind throws.
 */
package by.st.bmobile.items.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentOrderDocumentItem_ViewBinding implements Unbinder {

    public PaymentOrderDocumentItem target;

    @UiThread
    public PaymentOrderDocumentItem_ViewBinding(PaymentOrderDocumentItem target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not a TextView. The
        // quoted name identifies the field.
        target.mTvDocNumber = Utils.findRequiredViewAsType(source, R.id.text_view_doc_number, "field 'mTvDocNumber'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTvAmount'", TextView.class);
        target.mTvContragent = Utils.findRequiredViewAsType(source, R.id.text_view_contragent, "field 'mTvContragent'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.text_view_type, "field 'mTvType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentOrderDocumentItem target = this.target;
        // Throws on a repeated unbind, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvDocNumber = null;
        target.mTvAmount = null;
        target.mTvContragent = null;
        target.mTvType = null;
    }
}
