/*
 * Looks up the toolbar, title, button container and list of PaymentConfirmActivity as required
 * views. It also attaches a debounced click handler to the next button that calls proceedPay. A
 * missing view throws while the binding is being built. unbind clears the fields and removes the
 * click listener, and it may run only once.
 */
package by.st.bmobile.activities.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBTwoLineBlackHeaderTextView;
import by.st.vtb.business.R;

public class PaymentConfirmActivity_ViewBinding implements Unbinder {
  public PaymentConfirmActivity target;

  public View nextView;

  @UiThread
  public PaymentConfirmActivity_ViewBinding(final PaymentConfirmActivity target, View source) {
    this.target = target;

    // Required lookups throw, naming the quoted field, when the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.apc_toolbar, "field 'toolbar'", Toolbar.class);
    target.containerBtCreate = Utils.findRequiredViewAsType(source, R.id.apc_create_container, "field 'containerBtCreate'", FrameLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.apc_toolbar_title, "field 'toolbarTitle'", MBTwoLineBlackHeaderTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.apc_recycler, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.apс_next, "method 'proceedPay'");
    // Held so that unbind can detach the listener from the button.
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceedPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentConfirmActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.containerBtCreate = null;
    target.toolbarTitle = null;
    target.recyclerView = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
