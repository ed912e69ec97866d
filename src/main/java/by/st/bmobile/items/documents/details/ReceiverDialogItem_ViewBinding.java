/*
 * Attaches the three text views of a receiver row to a ReceiverDialogItem and detaches them again.
 * The constructor resolves each id in source and writes the view into the item's public field, and
 * unbind nulls the same fields and drops the target.
 */
package by.st.bmobile.items.documents.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ReceiverDialogItem_ViewBinding implements Unbinder {
    public ReceiverDialogItem target;

    @UiThread
    public ReceiverDialogItem_ViewBinding(ReceiverDialogItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not a TextView, so a
        // layout that lacks one of the ids fails at binding time rather than inside bind.
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.idr_username, "field 'tvUserName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.idr_number, "field 'tvNumber'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.idr_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiverDialogItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw instead of silently nulling the
        // fields again.
        this.target = null;

        target.tvUserName = null;
        target.tvNumber = null;
        target.tvAmount = null;
    }
}
