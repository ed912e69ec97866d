/*
 * Connects the five view fields of PaymentPayItem to an inflated row and releases them.
 * Construction must precede bind, and unbind may run only once.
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

public class PaymentPayItem_ViewBinding implements Unbinder {
  public PaymentPayItem target;

  @UiThread
  public PaymentPayItem_ViewBinding(PaymentPayItem target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ipp_number, "field 'tvNumber'", TextView.class);
    target.payerTittle = Utils.findRequiredViewAsType(source, R.id.ipp_title, "field 'payerTittle'", TextView.class);
    // The custom views are cast-checked: ipp_contragent must be a PaymentSelfThreeLineTextView and
    // ipp_amount a PaymentSelfTwoLineTextView, or construction throws naming the field.
    target.tvContragent = Utils.findRequiredViewAsType(source, R.id.ipp_contragent, "field 'tvContragent'", PaymentSelfThreeLineTextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ipp_amount, "field 'tvAmount'", PaymentSelfTwoLineTextView.class);
    target.tvNazn = Utils.findRequiredViewAsType(source, R.id.ipp_nazn, "field 'tvNazn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPayItem target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.payerTittle = null;
    target.tvContragent = null;
    target.tvAmount = null;
    target.tvNazn = null;
  }
}
