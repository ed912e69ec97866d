/*
 * Looks up the check box, amount, name and number views of an EmployeeSelectableItem row and
 * stores them in its public fields, then nulls them again on unbind. The constructor runs on the
 * UI thread against the row's inflated view, and each binding can be unbound only once.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EmployeeSelectableItem_ViewBinding implements Unbinder {
  public EmployeeSelectableItem target;

  @UiThread
  public EmployeeSelectableItem_ViewBinding(EmployeeSelectableItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name appears in that error.
    target.ivCheckBox = Utils.findRequiredViewAsType(source, R.id.ies_check_box, "field 'ivCheckBox'", AppCompatImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ies_amount, "field 'tvAmount'", TextView.class);
    target.tvFio = Utils.findRequiredViewAsType(source, R.id.ies_fio, "field 'tvFio'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.ies_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeSelectableItem target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckBox = null;
    target.tvAmount = null;
    target.tvFio = null;
    target.tvNumber = null;
  }
}
