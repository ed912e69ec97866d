/*
 * Copies EnterBankActivity's toolbar and options menu layout from a source view into the
 * activity's fields, and unbind clears them. Both lookups are required, so a missing or wrongly
 * typed view fails construction. The bottom navigation is not bound here; the activity looks it up
 * itself.
 */
package by.st.bmobile.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EnterBankActivity_ViewBinding implements Unbinder {
  public EnterBankActivity target;

  @UiThread
  public EnterBankActivity_ViewBinding(EnterBankActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.non_auth_action_toolbar, "field 'toolbar'", Toolbar.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.non_auth_options_menu, "field 'menuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterBankActivity target = this.target;
    // Calling unbind again throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.menuLayout = null;
  }
}
