/*
 * Attaches the activity's toolbar field to the apcl_toolbar view when constructed, and nulls it on
 * unbind. findRequiredViewAsType throws if the layout lacks that id or the view is not a Toolbar.
 */
package by.st.bmobile.activities.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentForeignContragentActivity_ViewBinding implements Unbinder {
  public PaymentForeignContragentActivity target;

  @UiThread
  public PaymentForeignContragentActivity_ViewBinding(PaymentForeignContragentActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apcl_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentForeignContragentActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
