/*
 * Binds ContragentItem's title, name, UNP and account text views from source and releases them in
 * unbind. All four views are required, so the constructor throws at the first id that is missing
 * or is not a TextView, and any later fields stay unset.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ContragentItem_ViewBinding implements Unbinder {
  public ContragentItem target;

  @UiThread
  public ContragentItem_ViewBinding(ContragentItem target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.ipc_title, "field 'etTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.ipc_name, "field 'etName'", TextView.class);
    target.etUnp = Utils.findRequiredViewAsType(source, R.id.ipc_unp, "field 'etUnp'", TextView.class);
    target.etAcc = Utils.findRequiredViewAsType(source, R.id.ipc_acc, "field 'etAcc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContragentItem target = this.target;
    // Throws if unbind already ran, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etName = null;
    target.etUnp = null;
    target.etAcc = null;
  }
}
