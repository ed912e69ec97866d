/*
 * Finds the title, name, unp and account views of a ForeignContragentItem in its row view and
 * stores them on the item; unbind nulls all four and leaves this binding unusable.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ForeignContragentItem_ViewBinding implements Unbinder {
  public ForeignContragentItem target;

  @UiThread
  public ForeignContragentItem_ViewBinding(ForeignContragentItem target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not a TextView, naming
    // the field in the error.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.ipc_title, "field 'etTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.ipc_name, "field 'etName'", TextView.class);
    target.etUnp = Utils.findRequiredViewAsType(source, R.id.ipc_unp, "field 'etUnp'", TextView.class);
    target.etAcc = Utils.findRequiredViewAsType(source, R.id.ipc_acc, "field 'etAcc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignContragentItem target = this.target;
    // Clearing target first makes any later unbind call throw instead of touching a released item.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etName = null;
    target.etUnp = null;
    target.etAcc = null;
  }
}
