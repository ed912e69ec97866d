/*
 * ButterKnife-style binder for RateHeaderItem. Its constructor looks up the irh_date1 view in the
 * given source view. Its unbind rejects a cleared (null) target.
 */
package by.st.bmobile.items.rates.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

/**
 * Binding for {@link RateHeaderItem}.
 */
public class RateHeaderItem_ViewBinding implements Unbinder {

    public RateHeaderItem target;

    @UiThread
    public RateHeaderItem_ViewBinding(RateHeaderItem target, View source) {
        // Throws IllegalStateException if irh_date1 is missing from source or is not a TextView.
        Utils.findRequiredViewAsType(source, R.id.irh_date1, "field 'dateOne'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // Once target is null, unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
