/*
 * Binds the toolbar and its title view from the inflated layout into AddEmployeesActivity and
 * clears both fields on unbind; findRequiredViewAsType fails if either view is missing or has the
 * wrong type.
 */
package by.st.bmobile.activities.payment.salary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AddEmployeesActivity_ViewBinding implements Unbinder {
  public AddEmployeesActivity target;

  @UiThread
  public AddEmployeesActivity_ViewBinding(AddEmployeesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aae_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.aae_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEmployeesActivity target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
