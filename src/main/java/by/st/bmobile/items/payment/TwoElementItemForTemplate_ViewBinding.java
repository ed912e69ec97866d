/*
 * Fills and clears the two TextView fields of TwoElementItemForTemplate for an inflated row. This
 * object must be created before the item's bind, and unbind nulls the fields and may be called
 * only once.
 */
package by.st.bmobile.items.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class TwoElementItemForTemplate_ViewBinding implements Unbinder {
    public TwoElementItemForTemplate target;

    @UiThread
    public TwoElementItemForTemplate_ViewBinding(TwoElementItemForTemplate target, View source) {
        this.target = target;

        // Both views are required: a missing id, or a view there that is not a TextView, throws at
        // construction, before bind could dereference a null field.
        target.headerText = Utils.findRequiredViewAsType(source, R.id.ite_header, "field 'headerText'", TextView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R.id.ite_content, "field 'contentText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoElementItemForTemplate target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
        target.contentText = null;
    }
}
