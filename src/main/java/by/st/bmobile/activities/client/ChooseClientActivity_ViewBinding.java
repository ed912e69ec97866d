/*
 * Connects ChooseClientActivity's toolbar, options layout and recycler to views found by id in the
 * source view. Clicks on the add-client icon go through a debouncing listener to
 * AddNewClientClick. unbind clears those fields and the listener, and throws if it is called a
 * second time.
 */
package by.st.bmobile.activities.client;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ChooseClientActivity_ViewBinding implements Unbinder {
    public ChooseClientActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    public View addNewClientView;

    @UiThread
    public ChooseClientActivity_ViewBinding(final ChooseClientActivity target, View source) {
        this.target = target;

        View view;
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.acc_options_menu, "field 'actionLayout'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.acc_toolbar, "field 'toolbar'", Toolbar.class);
        target.companyRecycler = Utils.findRequiredViewAsType(source, R.id.acc_company_recycler, "field 'companyRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ic_add_new_client, "method 'AddNewClientClick'");
        addNewClientView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.AddNewClientClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseClientActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionLayout = null;
        target.toolbar = null;
        target.companyRecycler = null;

        addNewClientView.setOnClickListener(null);
        addNewClientView = null;
    }
}
