/*
 * Binds the nine views of a client row to ClientItem's fields by resource id and clears them on
 * unbind. Every lookup is required, so the layout must contain each id with a matching view type.
 */
package by.st.bmobile.items.client;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ClientItem_ViewBinding implements Unbinder {
    public ClientItem target;

    @UiThread
    public ClientItem_ViewBinding(ClientItem target, View source) {
        this.target = target;

        // TextView and ImageView fields use typed lookups, which throw if the view has another
        // type.
        target.companyNameText = Utils.findRequiredViewAsType(source, R.id.ic_company_name, "field 'companyNameText'", TextView.class);
        target.companyAmount = Utils.findRequiredViewAsType(source, R.id.ic_company_amount, "field 'companyAmount'", TextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'logo'", ImageView.class);
        // The container, progress and info fields are plain View, so an untyped lookup is enough
        // for them.
        target.companyAmountContainer = Utils.findRequiredView(source, R.id.ic_company_amount_container, "field 'companyAmountContainer'");
        target.error = Utils.findRequiredViewAsType(source, R.id.ic_error_text, "field 'error'", TextView.class);
        target.errorContainer = Utils.findRequiredView(source, R.id.ic_error_container, "field 'errorContainer'");
        target.companyDoc = Utils.findRequiredViewAsType(source, R.id.ic_company_login, "field 'companyDoc'", TextView.class);
        target.vProgress = Utils.findRequiredView(source, R.id.ic_progress, "field 'vProgress'");
        target.vClientView = Utils.findRequiredView(source, R.id.ic_client_info_view, "field 'vClientView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClientItem target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the views, and the fetch callbacks later use these same
        // fields.
        target.companyNameText = null;
        target.companyAmount = null;
        target.logo = null;
        target.companyAmountContainer = null;
        target.error = null;
        target.errorContainer = null;
        target.companyDoc = null;
        target.vProgress = null;
        target.vClientView = null;
    }
}
