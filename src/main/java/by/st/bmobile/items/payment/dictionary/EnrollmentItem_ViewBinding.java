/*
 * Binds the single name view of an EnrollmentItem from its row view and clears it on unbind;
 * unbinding twice throws IllegalStateException.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EnrollmentItem_ViewBinding implements Unbinder {
  public EnrollmentItem target;

  @UiThread
  public EnrollmentItem_ViewBinding(EnrollmentItem target, View source) {
    this.target = target;

    // Throws if R.id.ieroll_name is missing or is not a TextView.
    target.etName = Utils.findRequiredViewAsType(source, R.id.ieroll_name, "field 'etName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollmentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
  }
}
