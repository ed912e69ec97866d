/*
 * Binds the confirmation screen's toolbar, title and list views from the inflated layout into the
 * activity's fields, and clears them again in unbind. Each lookup is required and throws, quoting
 * the field description, when its id is missing or the view has another type.
 */
package by.st.bmobile.activities.payment.self;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentSelfConfirmActivity_ViewBinding implements Unbinder {
  public PaymentSelfConfirmActivity target;

  @UiThread
  public PaymentSelfConfirmActivity_ViewBinding(PaymentSelfConfirmActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apsc_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.apsc_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apsc_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSelfConfirmActivity target = this.target;
    // A second unbind throws here instead of clearing a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
  }
}
