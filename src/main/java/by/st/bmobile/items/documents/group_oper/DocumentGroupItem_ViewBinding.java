/*
 * Attaches the seven views of a document-group row to a DocumentGroupItem and releases them on
 * unbind. The constructor has to run before the item's bind, because bind dereferences every one
 * of these fields, and after unbind they are all null again.
 */
package by.st.bmobile.items.documents.group_oper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocumentGroupItem_ViewBinding implements Unbinder {
    public DocumentGroupItem target;

    @UiThread
    public DocumentGroupItem_ViewBinding(DocumentGroupItem target, View source) {
        this.target = target;

        // Each typed lookup throws when the id is missing from source or the view has another
        // class, so a mismatched layout fails here rather than in bind.
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.idg_check, "field 'cbCheck'", ImageView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.idg_amount, "field 'amount'", TextView.class);
        target.receiver = Utils.findRequiredViewAsType(source, R.id.idg_receiver, "field 'receiver'", TextView.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.idg_info, "field 'information'", TextView.class);
        target.mTextInfoAdd = Utils.findRequiredViewAsType(source, R.id.idg_info_add, "field 'mTextInfoAdd'", TextView.class);
        target.mTextFast = Utils.findRequiredViewAsType(source, R.id.idg_fast, "field 'mTextFast'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.idg_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentGroupItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws instead of repeating the clearing.
        this.target = null;

        target.cbCheck = null;
        target.amount = null;
        target.receiver = null;
        target.information = null;
        target.mTextInfoAdd = null;
        target.mTextFast = null;
        target.divider = null;
    }
}
