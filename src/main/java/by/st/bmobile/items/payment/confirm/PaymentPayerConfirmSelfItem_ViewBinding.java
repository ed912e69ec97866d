/*
 * Attaches the name and account TextViews of PaymentPayerConfirmSelfItem to an inflated row and
 * detaches them. Both ids are required TextViews, so a missing view or one of the wrong type
 * throws at construction with the field's name.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentPayerConfirmSelfItem_ViewBinding implements Unbinder {
  public PaymentPayerConfirmSelfItem target;

  @UiThread
  public PaymentPayerConfirmSelfItem_ViewBinding(PaymentPayerConfirmSelfItem target, View source) {
    this.target = target;

    target.payerName = Utils.findRequiredViewAsType(source, R.id.ipsc_name, "field 'payerName'", TextView.class);
    target.payerAcc = Utils.findRequiredViewAsType(source, R.id.ipsc_acc, "field 'payerAcc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPayerConfirmSelfItem target = this.target;
    // A repeated unbind throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payerName = null;
    target.payerAcc = null;
  }
}
