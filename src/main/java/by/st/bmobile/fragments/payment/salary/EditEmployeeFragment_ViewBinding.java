/*
 * Binds the employee form's name field, account field and its two button rows to the fragment, and
 * clears them on unbind. Every lookup is required and typed, so a missing id or a view of another
 * class fails at bind time rather than later in onActivityCreated.
 */
package by.st.bmobile.fragments.payment.salary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBEditText;
import by.st.bmobile.views.MBPaymentEditText;
import by.st.vtb.business.R;

public class EditEmployeeFragment_ViewBinding implements Unbinder {
  public EditEmployeeFragment target;

  @UiThread
  public EditEmployeeFragment_ViewBinding(EditEmployeeFragment target, View source) {
    this.target = target;

    target.name =
        Utils.findRequiredViewAsType(source, R.id.fee_name, "field 'name'", MBPaymentEditText.class);
    target.account =
        Utils.findRequiredViewAsType(source, R.id.fee_account, "field 'account'", MBEditText.class);
    // These two rows are shown and hidden against each other in onActivityCreated, so both must
    // exist in the layout.
    target.removeAndSaveActionsLayout = Utils.findRequiredViewAsType(source, R.id.fee_frame_remove_and_save_buttons,
        "field 'removeAndSaveActionsLayout'", LinearLayout.class);
    target.createActionsLayout =
        Utils.findRequiredViewAsType(source, R.id.fee_frame_create_button, "field 'createActionsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditEmployeeFragment target = this.target;
    // A second unbind throws, since the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.account = null;
    target.removeAndSaveActionsLayout = null;
    target.createActionsLayout = null;
  }
}
