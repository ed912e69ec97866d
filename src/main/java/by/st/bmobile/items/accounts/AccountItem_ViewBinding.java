/*
 * Attaches AccountItem's eight row views, found by id in the given view, and clears them in
 * unbind. The sign, amount, currency, name and number must be TextViews and the icon an ImageView,
 * while the padding and divider are taken as plain Views to match their field types. A missing id
 * or a wrong view type throws while the binding is constructed, before bind sets any text.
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

public class AccountItem_ViewBinding implements Unbinder {
  public AccountItem target;

  @UiThread
  public AccountItem_ViewBinding(AccountItem target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ia_icon, "field 'ivIcon'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.ia_sing, "field 'tvSign'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ia_amount, "field 'tvAmount'", TextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.ia_currency, "field 'tvCurrency'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ia_account_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ia_account_number, "field 'tvNumber'", TextView.class);
    target.leftPadding = Utils.findRequiredView(source, R.id.ia_left_padding, "field 'leftPadding'");
    target.vDivider = Utils.findRequiredView(source, R.id.ia_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountItem target = this.target;
    // The fields are nulled only on the first call, and a second unbind throws because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSign = null;
    target.tvAmount = null;
    target.tvCurrency = null;
    target.tvName = null;
    target.tvNumber = null;
    target.leftPadding = null;
    target.vDivider = null;
  }
}
