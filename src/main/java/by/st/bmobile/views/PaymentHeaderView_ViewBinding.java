/*
 * Binds tvText, the only TextView of PaymentHeaderView, from the source view by id, and sets it to
 * null again on unbind; each binder can be unbound once.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentHeaderView_ViewBinding implements Unbinder {
  public PaymentHeaderView target;

  @UiThread
  public PaymentHeaderView_ViewBinding(PaymentHeaderView target, View source) {
    this.target = target;

    // Throws if vphtv_text is missing or is not a TextView, and names tvText in the message.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.vphtv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
