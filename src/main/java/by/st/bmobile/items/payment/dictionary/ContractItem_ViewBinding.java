/*
 * Binder paired with ContractItem. Its constructor requires a TextView with the ipch_name id
 * inside source, the same id ContractHeaderItem binds for its name. The lookup throws if that view
 * is absent or is not a TextView.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ContractItem_ViewBinding implements Unbinder {
  public ContractItem target;

  @UiThread
  public ContractItem_ViewBinding(ContractItem target, View source) {
    // The item has no field for this view, so binding cannot complete.
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.ipch_name, "field 'tvName'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
