/*
 * ButterKnife-style binder for RateContentItem. Its constructor looks up the irc_iso_text view in
 * the given source view. Its unbind refuses to run once the target reference is null.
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
 * Binding for {@link RateContentItem}.
 */
public class RateContentItem_ViewBinding implements Unbinder {

    public RateContentItem target;

    @UiThread
    public RateContentItem_ViewBinding(RateContentItem target, View source) {
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view there is not a TextView.
        Utils.findRequiredViewAsType(source, R.id.irc_iso_text, "field 'isoText'", TextView.class);
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared, so a repeated unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
