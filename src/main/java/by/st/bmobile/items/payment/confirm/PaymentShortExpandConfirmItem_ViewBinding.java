/*
 * Does the same binding for PaymentShortExpandConfirmItem, using the same three ipps ids. The
 * constructor sets the item's number, document type name and container fields, and unbind clears
 * them. Because the lookups are optional, a layout that lacks one of these views leaves that field
 * null.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentShortExpandConfirmItem_ViewBinding implements Unbinder {
  public PaymentShortExpandConfirmItem target;

  @UiThread
  public PaymentShortExpandConfirmItem_ViewBinding(PaymentShortExpandConfirmItem target,
      View source) {
    this.target = target;
    target.tvNumber = Utils.findOptionalViewAsType(source, R.id.ipps_number, "field 'tvNumber'", TextView.class);
    target.tvDocTypeName = Utils.findOptionalViewAsType(source, R.id.ipps_filename, "field 'tvDocTypeName'", TextView.class);
    target.itemContainer = Utils.findOptionalViewAsType(source, R.id.ipps_layout, "field 'itemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first because this.target is cleared before the fields are nulled through
    // it.
    PaymentShortExpandConfirmItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvDocTypeName = null;
    target.itemContainer = null;
  }
}
