/*
 * Binds the three views of AccountRequisitesActivity by their ids and sets the fields back to null
 * on unbind. findRequiredViewAsType fails when a view is absent or has the wrong type, and its
 * error names the quoted field.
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

public class AccountRequisitesActivity_ViewBinding implements Unbinder {
  public AccountRequisitesActivity target;

  /**
   * Runs on the UI thread, after the activity's layout has been set.
   */
  @UiThread
  public AccountRequisitesActivity_ViewBinding(AccountRequisitesActivity target, View source) {
    this.target = target;

    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.aar_options_menu, "field 'menuLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.aar_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.aar_toolbar_text, "field 'toolbarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRequisitesActivity target = this.target;
    // Unbinding can happen only once, because target is cleared right after this check and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuLayout = null;
    target.toolbar = null;
    target.toolbarText = null;
  }
}
