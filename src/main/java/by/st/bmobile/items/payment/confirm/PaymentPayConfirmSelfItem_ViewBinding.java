/*
 * Wires the four view fields of PaymentPayConfirmSelfItem to an inflated row and clears them on
 * unbind. The custom views are type-checked, so the layout must declare a
 * PaymentSelfThreeLineTextView at ippcs_contragent and a PaymentSelfTwoLineTextView at both
 * ippcs_period and ippcs_amount.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.bmobile.views.PaymentSelfThreeLineTextView;
import by.st.bmobile.views.PaymentSelfTwoLineTextView;
import by.st.vtb.business.R;

public class PaymentPayConfirmSelfItem_ViewBinding implements Unbinder {
  public PaymentPayConfirmSelfItem target;

  @UiThread
  public PaymentPayConfirmSelfItem_ViewBinding(PaymentPayConfirmSelfItem target, View source) {
    this.target = target;

    // Each lookup throws at construction if its id is missing or the view has another class, with
    // the field name in the message.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ippcs_number, "field 'tvNumber'", TextView.class);
    target.tvContragent = Utils.findRequiredViewAsType(source, R.id.ippcs_contragent, "field 'tvContragent'", PaymentSelfThreeLineTextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.ippcs_period, "field 'tvPeriod'", PaymentSelfTwoLineTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ippcs_amount, "field 'tvAmount'", PaymentSelfTwoLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPayConfirmSelfItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.tvNumber = null;
    target.tvContragent = null;
    target.tvPeriod = null;
    target.tvAmount = null;
  }
}
