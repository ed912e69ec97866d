/*
 * Binds AccountPushItem's icon, name, number and push-mode views with optional lookups, so an id
 * absent from the view leaves that field null instead of throwing. Code that reads these fields
 * has to allow for null. The class is final and unbind carries no CallSuper mark, unlike the other
 * bindings here.
 */
package by.st.bmobile.items.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBStateChoosenTextView;
import by.st.vtb.business.R;

public final class AccountPushItem_ViewBinding implements Unbinder {
  public AccountPushItem target;

  @UiThread
  public AccountPushItem_ViewBinding(AccountPushItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findOptionalViewAsType(source, R.id.idap_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findOptionalViewAsType(source, R.id.idap_account_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findOptionalViewAsType(source, R.id.idap_account_number, "field 'tvNumber'", TextView.class);
    target.svPushMode = Utils.findOptionalViewAsType(source, R.id.idap_account_mode, "field 'svPushMode'", MBStateChoosenTextView.class);
  }

  @Override
  public void unbind() {
    AccountPushItem target = this.target;
    // Calling unbind a second time throws, since the first call has already cleared target and the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvNumber = null;
    target.svPushMode = null;
  }
}
