/*
 * Fills the seven view fields of an AccountStatementHeaderItem from a row view and clears them on
 * unbind. The constructor needs all seven ids in the source view, each with the declared type.
 * Otherwise the ButterKnife lookup throws, and the fields assigned before that point stay set. The
 * three clickable layouts are not looked up here; bind fetches them itself with findViewById.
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

public class AccountStatementHeaderItem_ViewBinding implements Unbinder {

    public AccountStatementHeaderItem target;

    @UiThread
    public AccountStatementHeaderItem_ViewBinding(AccountStatementHeaderItem target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message when this lookup fails.
        // The order of the lookups matters only for which fields are already assigned if one of
        // them throws.
        target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.aas_account_number, "field 'tvAccountNumber'", TextView.class);
        target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.aas_account_title, "field 'tvAccountTitle'", TextView.class);
        target.amountText = Utils.findRequiredViewAsType(source, R.id.aas_amount_text, "field 'amountText'", TextView.class);
        target.period = Utils.findRequiredViewAsType(source, R.id.aas_period, "field 'period'", TextView.class);
        target.accountCredit = Utils.findRequiredViewAsType(source, R.id.aas_account_credit, "field 'accountCredit'", TextView.class);
        target.accountDebit = Utils.findRequiredViewAsType(source, R.id.aas_account_debit, "field 'accountDebit'", TextView.class);
        target.titleIcon = Utils.findRequiredViewAsType(source, R.id.aas_account_icon, "field 'titleIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountStatementHeaderItem target = this.target;
        // The stored target is cleared before the fields are, so a second call on the same binding
        // fails here rather than touching a detached item.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountNumber = null;
        target.tvAccountTitle = null;
        target.amountText = null;
        target.period = null;
        target.accountCredit = null;
        target.accountDebit = null;
        target.titleIcon = null;
    }
}
