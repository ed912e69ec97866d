/*
 * Binds EmployeeAmountItem's amount, full name and account text views as required views and nulls
 * them on unbind. After unbind the item must be bound again before setAmount can reach tvAmount.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EmployeeAmountItem_ViewBinding implements Unbinder {
  public EmployeeAmountItem target;

  @UiThread
  public EmployeeAmountItem_ViewBinding(EmployeeAmountItem target, View source) {
    this.target = target;

    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ied_amount, "field 'tvAmount'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.ied_full_name, "field 'tvFullName'", TextView.class);
    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.ied_acc, "field 'tvAcc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeAmountItem target = this.target;
    // A repeated unbind throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvFullName = null;
    target.tvAcc = null;
  }
}
