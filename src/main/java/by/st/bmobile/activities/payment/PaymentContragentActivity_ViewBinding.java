/*
 * Binds the toolbar of PaymentContragentActivity as a required view, so a layout without it
 * throws, and clears it on unbind. The class is open and unbind is marked @CallSuper, so a
 * subclass binding must call it. A second unbind throws.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentContragentActivity_ViewBinding implements Unbinder {
  public PaymentContragentActivity target;

  @UiThread
  public PaymentContragentActivity_ViewBinding(PaymentContragentActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apcl_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentContragentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
