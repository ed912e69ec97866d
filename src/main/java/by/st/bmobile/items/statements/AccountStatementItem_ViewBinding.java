/*
 * Assigns the seven views of an AccountStatementItem row to the item's fields and clears them
 * again on unbind. Six lookups are typed. The divider is fetched with findRequiredView as a plain
 * View, and the item only changes its visibility. A missing id makes the constructor throw, and a
 * second unbind throws IllegalStateException.
 */
package by.st.bmobile.items.statements;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountStatementItem_ViewBinding implements Unbinder {

    public AccountStatementItem target;

    @UiThread
    public AccountStatementItem_ViewBinding(AccountStatementItem target, View source) {
        this.target = target;

        target.amount = Utils.findRequiredViewAsType(source, R.id.ias_amount, "field 'amount'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.ias_sign, "field 'sign'", TextView.class);
        target.contractor = Utils.findRequiredViewAsType(source, R.id.ias_contractor, "field 'contractor'", TextView.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.ias_info, "field 'information'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.ias_date, "field 'date'", TextView.class);
        // The other lookups cast to TextView or ImageView; this one stays a View, so any view type
        // with this id is accepted.
        target.divider = Utils.findRequiredView(source, R.id.ias_divider, "field 'divider'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ias_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountStatementItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind fail at the check above.
        this.target = null;

        target.amount = null;
        target.sign = null;
        target.contractor = null;
        target.information = null;
        target.date = null;
        target.divider = null;
        target.ivIcon = null;
    }
}
