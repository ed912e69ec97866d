/*
 * Binds the toolbar, its title text view and the options menu layout of AccountStatementActivity
 * by their ids, and clears them on unbind. A missing view or a view of the wrong type makes the
 * constructor fail, and the error names the quoted field.
 */
package by.st.bmobile.activities.accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountStatementActivity_ViewBinding implements Unbinder {
  public AccountStatementActivity target;

  /**
   * Runs on the UI thread, after the activity's layout has been set.
   */
  @UiThread
  public AccountStatementActivity_ViewBinding(AccountStatementActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aas_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.aas_toolbar_text, "field 'toolbarText'", TextView.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.aas_options_menu, "field 'menuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountStatementActivity target = this.target;
    // A second unbind throws, because target is set to null immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarText = null;
    target.menuLayout = null;
  }
}
