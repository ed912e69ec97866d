/*
 * Looks up the header and content TextViews of PaymentSelfTwoLineTextView in the source view by id
 * and stores them in the target's fields; unbind sets them and the target reference to null.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentSelfTwoLineTextView_ViewBinding implements Unbinder {
  public PaymentSelfTwoLineTextView target;

  @UiThread
  public PaymentSelfTwoLineTextView_ViewBinding(PaymentSelfTwoLineTextView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.vmbpswltv_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.vmbpswltv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelfTwoLineTextView target = this.target;
    // Clearing target here means a second unbind call throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
  }
}
