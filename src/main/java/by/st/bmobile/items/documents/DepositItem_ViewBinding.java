/*
 * The constructor finds each required child of source by id and assigns it to the matching field
 * of the DepositItem. unbind drops those references and the link to the item. DepositItem.bind
 * reads these fields, so this lookup has to happen first.
 */
package by.st.bmobile.items.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

/**
 * маппинг интерфейса
 */
public class DepositItem_ViewBinding implements Unbinder {
    public DepositItem target;

    @UiThread
    public DepositItem_ViewBinding(DepositItem target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view is not a
        // TextView. The quoted name reports which field failed.
        target.amount = Utils.findRequiredViewAsType(source, R.id.id_amount, "field 'amount'", TextView.class);
        target.receiver = Utils.findRequiredViewAsType(source, R.id.id_receiver, "field 'receiver'", TextView.class);
        target.information = Utils.findRequiredViewAsType(source, R.id.id_info, "field 'information'", TextView.class);
        target.mTextInfoAdd = Utils.findRequiredViewAsType(source, R.id.id_info_add, "field 'mTextInfoAdd'", TextView.class);
        target.percent = Utils.findRequiredViewAsType(source, R.id.id_percent, "field 'percent'", TextView.class);
        // The divider only has its visibility toggled, so it is found as a plain View with no type
        // check.
        target.divider = Utils.findRequiredView(source, R.id.id_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositItem target = this.target;
        // Unbinding twice throws, because target is cleared on the first call before the item's
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amount = null;
        target.receiver = null;
        target.information = null;
        target.mTextInfoAdd = null;
        target.percent = null;
        target.divider = null;
    }
}
