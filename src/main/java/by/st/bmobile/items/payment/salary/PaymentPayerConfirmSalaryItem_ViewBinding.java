/*
 * Binds the single payer name view of PaymentPayerConfirmSalaryItem from its layout and releases
 * it on unbind. The lookup is required, so the layout must contain that id as a TextView or
 * construction throws.
 */
package by.st.bmobile.items.payment.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentPayerConfirmSalaryItem_ViewBinding implements Unbinder {
  public PaymentPayerConfirmSalaryItem target;

  @UiThread
  public PaymentPayerConfirmSalaryItem_ViewBinding(PaymentPayerConfirmSalaryItem target,
      View source) {
    this.target = target;

    target.mTvPayerName = Utils.findRequiredViewAsType(source, R.id.payer_name, "field 'mTvPayerName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPayerConfirmSalaryItem target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPayerName = null;
  }
}
