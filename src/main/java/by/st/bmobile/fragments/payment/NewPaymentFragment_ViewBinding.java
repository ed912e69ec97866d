/*
 * Fills the new-payment fragment's recycler field from its layout and clears it on unbind. The
 * lookup is optional, so a layout without that id leaves the field null.
 */
package by.st.bmobile.fragments.payment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class NewPaymentFragment_ViewBinding implements Unbinder {
  public NewPaymentFragment target;

  @UiThread
  public NewPaymentFragment_ViewBinding(NewPaymentFragment target, View source) {
    this.target = target;

    target.recyclerView =
        Utils.findOptionalViewAsType(source, R.id.fpn_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewPaymentFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
