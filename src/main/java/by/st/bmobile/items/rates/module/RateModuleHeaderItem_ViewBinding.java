/*
 * Binder for RateModuleHeaderItem that sets dateOne and dateTwo from the currency_1 and currency_2
 * views and nulls them in unbind. A second unbind throws IllegalStateException.
 */
package by.st.bmobile.items.rates.module;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RateModuleHeaderItem_ViewBinding implements Unbinder {

    public RateModuleHeaderItem target;

    @UiThread
    public RateModuleHeaderItem_ViewBinding(RateModuleHeaderItem target, View source) {
        this.target = target;
        // Throws IllegalStateException if either id is missing from source or is not a TextView.
        target.dateOne = Utils.findRequiredViewAsType(source, R.id.currency_1, "field 'dateOne'", TextView.class);
        target.dateTwo = Utils.findRequiredViewAsType(source, R.id.currency_2, "field 'dateTwo'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RateModuleHeaderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views makes any repeated unbind fail at the null check.
        this.target = null;

        target.dateOne = null;
        target.dateTwo = null;

    }
}
