/*
 * Unbinder for PaymentNatRequisitesDialog. Its constructor looks up the view with id dpr_recycler
 * as a required RecyclerView under the description rvRequisites.
 */
package by.st.bmobile.dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PaymentNatRequisitesDialog_ViewBinding implements Unbinder {
  public PaymentNatRequisitesDialog target;

  @UiThread
  public PaymentNatRequisitesDialog_ViewBinding(PaymentNatRequisitesDialog target, View source) {
    // The lookup throws if the layout has no such view or it is not a RecyclerView, and the quoted
    // description appears in the message.
    RecyclerView recycler = Utils.findRequiredViewAsType(source, R.id.dpr_recycler, "field 'rvRequisites'", RecyclerView.class);
    // The dialog has no field to receive the recycler view.
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
