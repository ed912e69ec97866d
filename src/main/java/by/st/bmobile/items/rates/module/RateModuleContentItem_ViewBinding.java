/*
 * Wires RateModuleContentItem's five view fields from an inflated row, and clears them again in
 * unbind. The item's bind relies on these fields, so this constructor has to run first. Unbind
 * nulls the views and drops the target, and a second unbind throws IllegalStateException.
 */
package by.st.bmobile.items.rates.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RateModuleContentItem_ViewBinding implements Unbinder {

    public RateModuleContentItem target;

    @UiThread
    public RateModuleContentItem_ViewBinding(RateModuleContentItem target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing or holds a view of another
        // type, so a layout lacking any of these ids fails here rather than in bind.
        target.icon = Utils.findRequiredViewAsType(source, R.id.imrc_icon, "field 'icon'", ImageView.class);
        target.isoText = Utils.findRequiredViewAsType(source, R.id.imrc_iso, "field 'isoText'", TextView.class);
        target.rateOne = Utils.findRequiredViewAsType(source, R.id.imrc_currency_1, "field 'rateOne'", TextView.class);
        target.rateTwo = Utils.findRequiredViewAsType(source, R.id.imrc_currency_2, "field 'rateTwo'", TextView.class);
        // The divider is only used as a plain View, so no type check is made.
        target.divider = Utils.findRequiredView(source, R.id.imrc_divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before the views are nulled, so
        // any later unbind hits the null check and throws.
        RateModuleContentItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.isoText = null;
        target.rateOne = null;
        target.rateTwo = null;
        target.divider = null;

    }
}
