/*
 * Fills the name and description views of an EmployeeSetItem from an inflated row and nulls them
 * on unbind, after which this binding cannot be used again.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EmployeeSetItem_ViewBinding implements Unbinder {
  public EmployeeSetItem target;

  @UiThread
  public EmployeeSetItem_ViewBinding(EmployeeSetItem target, View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, with the field name in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ies_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ies_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeSetItem target = this.target;
    // Because target is cleared just below, a repeated unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDescription = null;
  }
}
