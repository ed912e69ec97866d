/*
 * Finds EditClientsActivity's toolbar, options layout and client recycler by id in the source view
 * and stores them in the activity's fields; this screen has no bound click handlers. unbind clears
 * the three fields and throws IllegalStateException when the bindings were already cleared.
 */
package by.st.bmobile.activities.client;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EditClientsActivity_ViewBinding implements Unbinder {
    public EditClientsActivity target;

    @UiThread
    public EditClientsActivity_ViewBinding(EditClientsActivity target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, makes findRequiredViewAsType throw with the
        // field named from the quoted text.
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.aec_options_menu, "field 'actionLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.aec_toolbar, "field 'toolbar'", Toolbar.class);
        target.clientsRecycler = Utils.findRequiredViewAsType(source, R.id.aec_client_recycler, "field 'clientsRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditClientsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionLayout = null;
        target.toolbar = null;
        target.clientsRecycler = null;
    }
}
