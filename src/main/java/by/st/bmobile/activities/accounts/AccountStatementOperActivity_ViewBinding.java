/*
 * Binds the four views of the account statement list screen into the activity's fields by id, and
 * throws at construction if any view is missing or has the wrong type. unbind nulls those fields
 * and the target, so a second unbind throws IllegalStateException.
 */
package by.st.bmobile.activities.accounts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountStatementOperActivity_ViewBinding implements Unbinder {
  public AccountStatementOperActivity target;

  @UiThread
  public AccountStatementOperActivity_ViewBinding(AccountStatementOperActivity target, View view) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.aso_toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.aso_toolbar_text, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.aso_recucler, "field 'recyclerView'", RecyclerView.class);
    target.errorText = Utils.findRequiredViewAsType(view, R.id.aso_error, "field 'errorText'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AccountStatementOperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that the check above catches a repeat call.
    this.target = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.errorText = null;
  }
}
