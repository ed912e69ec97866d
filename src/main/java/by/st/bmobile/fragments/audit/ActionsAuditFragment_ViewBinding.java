/*
 * Connects ActionsAuditFragment's list and error views to an inflated layout, and releases them on
 * unbind. Both lookups use the required variant, so a missing view or a view of the wrong type
 * fails at bind time rather than later in the fragment.
 */
package by.st.bmobile.fragments.audit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ActionsAuditFragment_ViewBinding implements Unbinder {
    public ActionsAuditFragment target;

    @UiThread
    public ActionsAuditFragment_ViewBinding(ActionsAuditFragment target, View source) {
        this.target = target;

        // The id and type must match the layout; the quoted field name is only used in the error
        // message when this lookup fails.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fa_recycler, "field 'recyclerView'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.fa_error, "field 'errorView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionsAuditFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released after the fragment's view is destroyed.
        target.recyclerView = null;
        target.errorView = null;
    }
}
