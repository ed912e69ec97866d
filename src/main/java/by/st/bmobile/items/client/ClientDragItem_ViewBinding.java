/*
 * Binds the client name and delete views to ClientDragItem and routes taps on the delete view to
 * clientDelClick. It also removes that click listener and clears the fields on unbind.
 */
package by.st.bmobile.items.client;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ClientDragItem_ViewBinding implements Unbinder {
    public ClientDragItem target;
    /**
     * The delete view is kept here as well as in the target, so unbind can still remove its
     * listener after the target fields are cleared.
     */
    public View clickView;

    @UiThread
    public ClientDragItem_ViewBinding(final ClientDragItem target, View source) {
        this.target = target;

        target.tvClientName = Utils.findRequiredViewAsType(source, R.id.icd_client_name, "field 'tvClientName'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.icd_client_del, "field 'deleteView' and method 'clientDelClick'");
        target.deleteView = clickView;
        // The debouncing listener ignores a tap that comes quickly after another one, so a fast
        // double tap gives a single delete call.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clientDelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientDragItem target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClientName = null;
        target.deleteView = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
