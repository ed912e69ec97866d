/*
 * Assigns the header, content and additional content TextViews of PaymentSelfThreeLineTextView
 * from the source view by id, and sets all three to null on unbind. The first two ids are the same
 * ones the PaymentSelfTwoLineTextView binder looks up.
 */
package by.st.bmobile.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentSelfThreeLineTextView_ViewBinding implements Unbinder {
  public PaymentSelfThreeLineTextView target;

  @UiThread
  public PaymentSelfThreeLineTextView_ViewBinding(PaymentSelfThreeLineTextView target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.vmbpswltv_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.vmbpswltv_content, "field 'tvContent'", TextView.class);
    // This lookup is required, so a layout without vmbpswltv_add_content makes binding throw with
    // tvContentAdd named in the message.
    target.tvContentAdd = Utils.findRequiredViewAsType(source, R.id.vmbpswltv_add_content, "field 'tvContentAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelfThreeLineTextView target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call fails at the
    // check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.tvContentAdd = null;
  }
}
