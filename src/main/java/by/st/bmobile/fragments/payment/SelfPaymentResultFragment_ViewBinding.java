/*
 * Binds the result fragment's icon, status and message views to its fields and clears them on
 * unbind. The lookups are required, so a layout lacking any of these ids fails at bind time
 * instead of leaving a null field for onActivityCreated.
 */
package by.st.bmobile.fragments.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SelfPaymentResultFragment_ViewBinding implements Unbinder {
  public SelfPaymentResultFragment target;

  @UiThread
  public SelfPaymentResultFragment_ViewBinding(SelfPaymentResultFragment target, View source) {
    this.target = target;

    target.sendIcon = Utils.findRequiredViewAsType(source, R.id.fspr_icon, "field 'sendIcon'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.fspr_status, "field 'status'", TextView.class);
    target.resultMessage =
        Utils.findRequiredViewAsType(source, R.id.fspr_result, "field 'resultMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPaymentResultFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendIcon = null;
    target.status = null;
    target.resultMessage = null;
  }
}
