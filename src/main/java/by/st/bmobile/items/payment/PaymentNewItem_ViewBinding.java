/*
 * Connects PaymentNewItem's three view fields to the views of an inflated row and clears them
 * again. The constructor must run before the item's bind, which reads these fields, and unbind
 * reverses it once.
 */
package by.st.bmobile.items.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentNewItem_ViewBinding implements Unbinder {
  public PaymentNewItem target;

  @UiThread
  public PaymentNewItem_ViewBinding(PaymentNewItem target, View source) {
    this.target = target;

    // Each required lookup throws an error naming the field if the id is missing or, for the typed
    // lookups, the view has another class. A layout change therefore surfaces here rather than in
    // bind.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.ipn_icon, "field 'itemIcon'", AppCompatImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.ipn_name, "field 'itemName'", TextView.class);
    target.itemDivider = Utils.findRequiredView(source, R.id.ipn_divider, "field 'itemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentNewItem target = this.target;
    // Guards against a second unbind; target is cleared first, so this instance cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.itemName = null;
    target.itemDivider = null;
  }
}
