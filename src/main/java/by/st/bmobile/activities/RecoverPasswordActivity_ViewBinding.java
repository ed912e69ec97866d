/*
 * Assigns the password recovery screen's toolbar and toolbar title from a view tree, and sets both
 * to null in unbind.
 */
package by.st.bmobile.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class RecoverPasswordActivity_ViewBinding implements Unbinder {
  public RecoverPasswordActivity target;

  @UiThread
  public RecoverPasswordActivity_ViewBinding(RecoverPasswordActivity target, View source) {
    this.target = target;

    // Both lookups are required and throw at bind time if an id is absent or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ar_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.ar_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RecoverPasswordActivity target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
