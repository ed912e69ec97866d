/*
 * Attaches a debounced click handler to the next button of PaymentConfirmDepositActivity that
 * calls proceedPay; no fields are bound. The button is kept so that unbind can remove the
 * listener. unbind may run only once and throws after that.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class PaymentConfirmDepositActivity_ViewBinding implements Unbinder {
  public PaymentConfirmDepositActivity target;

  public View nextView;

  @UiThread
  public PaymentConfirmDepositActivity_ViewBinding(final PaymentConfirmDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookup: building the binding throws if the layout lacks this button.
    view = Utils.findRequiredView(source, R.id.apс_next, "method 'proceedPay'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedPay();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentConfirmDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
