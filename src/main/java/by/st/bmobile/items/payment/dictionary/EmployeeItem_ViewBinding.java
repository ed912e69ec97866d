/*
 * Binder paired with EmployeeItem. Its constructor requires a TextView with the ies_name id inside
 * source. The lookup throws if that view is missing or of another type, and it names tvName in the
 * message.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EmployeeItem_ViewBinding implements Unbinder {
  public EmployeeItem target;

  @UiThread
  public EmployeeItem_ViewBinding(EmployeeItem target, View source) {
    // The item has no field for this view, so binding cannot complete.
    TextView tvName = Utils.findRequiredViewAsType(source, R.id.ies_name, "field 'tvName'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
