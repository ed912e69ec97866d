/*
 * Fills BankItem's name and BIC text fields from source and clears them on unbind. Both views are
 * required, so a layout missing either id makes the constructor throw.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class BankItem_ViewBinding implements Unbinder {
  public BankItem target;

  @UiThread
  public BankItem_ViewBinding(BankItem target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.ipb_name, "field 'etName'", TextView.class);
    target.etBic = Utils.findRequiredViewAsType(source, R.id.ipb_bic, "field 'etBic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankItem target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etBic = null;
  }
}
