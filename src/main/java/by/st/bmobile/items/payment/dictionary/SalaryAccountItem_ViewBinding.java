/*
 * Finds the header, content and divider views of a SalaryAccountItem in its row view and nulls all
 * three on unbind. The binding cannot be unbound twice.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SalaryAccountItem_ViewBinding implements Unbinder {
  public SalaryAccountItem target;

  @UiThread
  public SalaryAccountItem_ViewBinding(SalaryAccountItem target, View source) {
    this.target = target;

    target.headerText = Utils.findRequiredViewAsType(source, R.id.ite_header, "field 'headerText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.ite_content, "field 'contentText'", TextView.class);
    // The divider is fetched as a plain View, so only its presence is checked, not its type.
    target.divider = Utils.findRequiredView(source, R.id.ite_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalaryAccountItem target = this.target;
    // Throws if unbind has already run, because target was set to null then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.contentText = null;
    target.divider = null;
  }
}
