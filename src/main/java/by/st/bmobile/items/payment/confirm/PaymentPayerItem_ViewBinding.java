/*
 * Fills and clears the three TextView fields of PaymentPayerItem for an inflated row. ipp_name,
 * ipp_acc and ipp_title are all required, so a layout missing one fails at construction instead of
 * in bind.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentPayerItem_ViewBinding implements Unbinder {
  public PaymentPayerItem target;

  @UiThread
  public PaymentPayerItem_ViewBinding(PaymentPayerItem target, View source) {
    this.target = target;

    target.payerName = Utils.findRequiredViewAsType(source, R.id.ipp_name, "field 'payerName'", TextView.class);
    target.payerAcc = Utils.findRequiredViewAsType(source, R.id.ipp_acc, "field 'payerAcc'", TextView.class);
    target.payerTittle = Utils.findRequiredViewAsType(source, R.id.ipp_title, "field 'payerTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPayerItem target = this.target;
    // unbind is single-use: the first call nulls target and all three fields, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payerName = null;
    target.payerAcc = null;
    target.payerTittle = null;
  }
}
