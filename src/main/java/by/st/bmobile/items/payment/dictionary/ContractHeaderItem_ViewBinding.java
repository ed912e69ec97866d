/*
 * Binds ContractHeaderItem's name and additional-name text views as required views, so the
 * constructor throws if either id is missing from source. unbind later nulls both fields and drops
 * the target.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ContractHeaderItem_ViewBinding implements Unbinder {
  public ContractHeaderItem target;

  @UiThread
  public ContractHeaderItem_ViewBinding(ContractHeaderItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.ipch_name, "field 'tvName'", TextView.class);
    target.tvAddName = Utils.findRequiredViewAsType(source, R.id.ipch_name_add, "field 'tvAddName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractHeaderItem target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAddName = null;
  }
}
