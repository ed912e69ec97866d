/*
 * Binds DocumentGroupOperResultFragment's icon, status and result message views to an inflated
 * layout, and clears them on unbind. All three use the required lookup, so a missing view or a
 * wrong view type fails as soon as the layout is bound. After unbind the fragment must not touch
 * these fields.
 */
package by.st.bmobile.fragments.documents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocumentGroupOperResultFragment_ViewBinding implements Unbinder {
    public DocumentGroupOperResultFragment target;

    @UiThread
    public DocumentGroupOperResultFragment_ViewBinding(DocumentGroupOperResultFragment target, View source) {
        this.target = target;

        // The quoted field name is only used in the exception message if this view is missing or
        // has a different type.
        target.sendIcon = Utils.findRequiredViewAsType(source, R.id.fdgor_icon, "field 'sendIcon'", ImageView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.fdgor_status, "field 'status'", TextView.class);
        target.resultMessage = Utils.findRequiredViewAsType(source, R.id.fdgor_result, "field 'resultMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DocumentGroupOperResultFragment target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all three references lets the destroyed view be freed.
        target.sendIcon = null;
        target.status = null;
        target.resultMessage = null;
    }
}
