/*
 * Assigns the quick login setup screen's toolbar and toolbar title from a view tree, and clears
 * both in unbind.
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

public class SetupFastLogInActivity_ViewBinding implements Unbinder {
  public SetupFastLogInActivity target;

  @UiThread
  public SetupFastLogInActivity_ViewBinding(SetupFastLogInActivity target, View source) {
    this.target = target;

    // Required lookups throw at bind time if an id is absent or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.asfl_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.asfl_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SetupFastLogInActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvToolbarTitle = null;
  }
}
