/*
 * Binds AccountDragItem's icon, name and number views from a row view and clears them in unbind.
 * Each lookup throws if its id is absent or the view has another type.
 */
package by.st.bmobile.items.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class AccountDragItem_ViewBinding implements Unbinder {
  public AccountDragItem target;

  @UiThread
  public AccountDragItem_ViewBinding(AccountDragItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ida_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ida_account_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ida_account_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDragItem target = this.target;
    // unbind works once per binding, and repeating it throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvNumber = null;
  }
}
