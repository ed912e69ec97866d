/*
 * Binder paired with TwoLinePaymentItem. Its constructor requires a TextView with the iptl_amount
 * id inside source. That lookup throws if the view is absent or of another type, and the
 * description string names amountText in the exception message.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class TwoLinePaymentItem_ViewBinding implements Unbinder {
  public TwoLinePaymentItem target;

  @UiThread
  public TwoLinePaymentItem_ViewBinding(TwoLinePaymentItem target, View source) {
    // The item has no field for this view, so binding cannot complete.
    TextView amountText = Utils.findRequiredViewAsType(source, R.id.iptl_amount, "field 'amountText'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
