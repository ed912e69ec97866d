/*
 * Binder paired with EmployeeSelectItem. Its constructor requires an AppCompatImageView with the
 * ies_check_box id inside source, the same id EmployeeSelectableItem uses for its check box. The
 * lookup throws if that view is absent or of another type.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EmployeeSelectItem_ViewBinding implements Unbinder {
  public EmployeeSelectItem target;

  @UiThread
  public EmployeeSelectItem_ViewBinding(EmployeeSelectItem target, View source) {
    // The item has no field for this view, so binding cannot complete.
    AppCompatImageView ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ies_check_box, "field 'ivCheckBox'", AppCompatImageView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
