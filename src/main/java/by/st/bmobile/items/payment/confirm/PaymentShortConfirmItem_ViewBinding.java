/*
 * Attaches a PaymentShortConfirmItem to its views and detaches it again: the constructor fills the
 * item's number, document type name and container fields from source, and unbind nulls them. The
 * lookups are optional, so a missing id leaves that field null instead of throwing.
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

public class PaymentShortConfirmItem_ViewBinding implements Unbinder {
  public PaymentShortConfirmItem target;

  @UiThread
  public PaymentShortConfirmItem_ViewBinding(PaymentShortConfirmItem target, View source) {
    this.target = target;
    target.tvNumber = Utils.findOptionalViewAsType(source, R.id.ipps_number, "field 'tvNumber'", TextView.class);
    target.tvDocTypeName = Utils.findOptionalViewAsType(source, R.id.ipps_filename, "field 'tvDocTypeName'", TextView.class);
    target.itemContainer = Utils.findOptionalViewAsType(source, R.id.ipps_layout, "field 'itemContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentShortConfirmItem target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvDocTypeName = null;
    target.itemContainer = null;
  }
}
