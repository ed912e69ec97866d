/*
 * Supplies RatesContentItem with its six row views, found by id in the inflated layout, and clears
 * them on unbind. Every lookup is required, so the layout must contain each id with the expected
 * type or construction throws before the item can bind.
 */
package by.st.bmobile.items.rates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RatesContentItem_ViewBinding implements Unbinder {
  public RatesContentItem target;

  @UiThread
  public RatesContentItem_ViewBinding(RatesContentItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.imrac_icon, "field 'icon'", ImageView.class);
    target.isoText = Utils.findRequiredViewAsType(source, R.id.imrac_iso, "field 'isoText'", TextView.class);
    target.isoName = Utils.findRequiredViewAsType(source, R.id.imrac_name, "field 'isoName'", TextView.class);
    target.rateOne = Utils.findRequiredViewAsType(source, R.id.imrac_currency_1, "field 'rateOne'", TextView.class);
    target.rateTwo = Utils.findRequiredViewAsType(source, R.id.imrac_currency_2, "field 'rateTwo'", TextView.class);
    // The divider is looked up without a type, since the item only toggles its visibility.
    target.divider = Utils.findRequiredView(source, R.id.imrac_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesContentItem target = this.target;
    // Throws on a second unbind because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.isoText = null;
    target.isoName = null;
    target.rateOne = null;
    target.rateTwo = null;
    target.divider = null;
  }
}
