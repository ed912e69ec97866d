/*
 * Connects a PaySelfDocReceiverItem to an inflated view. The constructor looks up the count text
 * view and stores it on the item, and unbind clears that reference again.
 */
package by.st.bmobile.items.documents.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaySelfDocReceiverItem_ViewBinding implements Unbinder {
    public PaySelfDocReceiverItem target;

    @UiThread
    public PaySelfDocReceiverItem_ViewBinding(PaySelfDocReceiverItem target, View source) {
        this.target = target;

        target.tvCountText = Utils.findRequiredViewAsType(source, R.id.ipsr_count, "field 'tvCountText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySelfDocReceiverItem target = this.target;
        // The first unbind nulls target, so a second call fails here instead of clearing the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountText = null;
    }
}
