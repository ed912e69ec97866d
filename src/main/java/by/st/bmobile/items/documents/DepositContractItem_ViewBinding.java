/*
 * Links a DepositContractItem to its row layout. The constructor finds the name and currency text
 * views in the source view and stores them on the item, and unbind later drops those references.
 */
package by.st.bmobile.items.documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DepositContractItem_ViewBinding implements Unbinder {
    public DepositContractItem target;

    @UiThread
    public DepositContractItem_ViewBinding(DepositContractItem target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not a
        // TextView. The quoted field name says which one failed.
        target.etName = Utils.findRequiredViewAsType(source, R.id.idep_name, "field 'etName'", TextView.class);
        target.etVal = Utils.findRequiredViewAsType(source, R.id.idep_val, "field 'etVal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepositContractItem target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etVal = null;
    }
}
