/*
 * Attaches DocumentGroupActionActivity's toolbar, menu layout, toolbar text, list and action
 * button to views found in a source view, and sends clicks on the action button to actionClick.
 * The button view is also kept in actionButton so unbind can remove its listener. unbind clears
 * that field and the target's view fields, and a second call throws.
 */
package by.st.bmobile.activities.documents;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocumentGroupActionActivity_ViewBinding implements Unbinder {
    public DocumentGroupActionActivity target;
    public View actionButton;

    @UiThread
    public DocumentGroupActionActivity_ViewBinding(final DocumentGroupActionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.adgo_toolbar, "field 'toolbar'", Toolbar.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.adgo_options_menu, "field 'menuLayout'", LinearLayout.class);
        target.tvToolbarText = Utils.findRequiredViewAsType(source, R.id.adgo_toolbar_text, "field 'tvToolbarText'", TextView.class);
        target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.adgo_recycler, "field 'rvDocuments'", RecyclerView.class);
        // One lookup serves both the bAction field and the click handler; castView then checks
        // that the view is a Button and fails with the quoted field name otherwise.
        View view = Utils.findRequiredView(source, R.id.adgo_action_btn, "field 'bAction' and method 'actionClick'");
        target.bAction = Utils.castView(view, R.id.adgo_action_btn, "field 'bAction'", Button.class);
        actionButton = view;
        // The debouncing listener ignores rapid repeat taps, so a burst of taps starts a single
        // action run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentGroupActionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.menuLayout = null;
        target.tvToolbarText = null;
        target.rvDocuments = null;
        target.bAction = null;

        // The listener is cleared before the reference is dropped, so the view stops holding the
        // activity through it.
        actionButton.setOnClickListener(null);
        actionButton = null;
    }
}
