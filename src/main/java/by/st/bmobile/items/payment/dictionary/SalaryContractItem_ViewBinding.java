/*
 * Connects a SalaryContractItem to its inflated layout: the constructor looks up two text views in
 * the source view and assigns them to the item, and unbind later sets them back to null.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryContractItem_ViewBinding implements Unbinder {
  public SalaryContractItem target;

  @UiThread
  public SalaryContractItem_ViewBinding(SalaryContractItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.ipch_name, "field 'tvName'", TextView.class);
    target.tvDocNumberDate = Utils.findRequiredViewAsType(source, R.id.ipch_doc_number_date, "field 'tvDocNumberDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryContractItem target = this.target;
    // A second unbind finds target already null and fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDocNumberDate = null;
  }
}
