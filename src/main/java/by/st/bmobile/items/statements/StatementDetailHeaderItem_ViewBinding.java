/*
 * Binds the seven text views of a StatementDetailHeaderItem from its row view into the item's
 * fields and nulls them on unbind. The payer status view is not among them; the item finds it with
 * findViewById during bind. Each lookup throws if its id is missing or the view has another type.
 * Calling unbind on an already cleared binding throws IllegalStateException.
 */
package by.st.bmobile.items.statements;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class StatementDetailHeaderItem_ViewBinding implements Unbinder {

    public StatementDetailHeaderItem target;

    @UiThread
    public StatementDetailHeaderItem_ViewBinding(StatementDetailHeaderItem target, View source) {
        this.target = target;

        // The third argument only labels the field in the error message of a failed lookup.
        target.number = Utils.findRequiredViewAsType(source, R.id.isdh_number, "field 'number'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.isdh_date, "field 'date'", TextView.class);
        target.amount = Utils.findRequiredViewAsType(source, R.id.isdh_amount, "field 'amount'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.isdh_sign, "field 'sign'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.isdh_account, "field 'account'", TextView.class);
        target.purposePayment = Utils.findRequiredViewAsType(source, R.id.isdh_purpose_payment, "field 'purposePayment'", TextView.class);
        target.counterpartName = Utils.findRequiredViewAsType(source, R.id.isdh_counterpart_name, "field 'counterpartName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatementDetailHeaderItem target = this.target;
        // After one unbind, target is null, so this check makes the binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.date = null;
        target.amount = null;
        target.sign = null;
        target.account = null;
        target.purposePayment = null;
        target.counterpartName = null;
    }
}
