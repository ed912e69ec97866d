/*
 * Fills the five view fields of PaymentAccountsPagerAdapter from a page root by id, each of which
 * must exist with the expected type. unbind nulls all five and can run only once.
 */
package by.st.bmobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentAccountsPagerAdapter_ViewBinding implements Unbinder {
  public PaymentAccountsPagerAdapter target;

  @UiThread
  public PaymentAccountsPagerAdapter_ViewBinding(PaymentAccountsPagerAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type, so view_payment_account
    // must contain all five ids.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.vpa_icon, "field 'ivIcon'", ImageView.class);
    target.tvAccountTitle = Utils.findRequiredViewAsType(source, R.id.vpa_account_title, "field 'tvAccountTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.vpa_account, "field 'tvAccount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.vpa_amount, "field 'tvAmount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.vpa_currency, "field 'tvCurrency'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAccountsPagerAdapter target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvAccountTitle = null;
    target.tvAccount = null;
    target.tvAmount = null;
    target.tvCurrency = null;
  }
}
