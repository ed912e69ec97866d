/*
 * Wires three optional text views of the DepositActionActivity layout into the activity's fields
 * when the binding is built, and clears them again on unbind. A second unbind throws, because the
 * first call nulls the target reference.
 */
package by.st.bmobile.activities.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public final class DepositActionActivity_ViewBinding implements Unbinder {
  public DepositActionActivity target;

  @UiThread
  public DepositActionActivity_ViewBinding(DepositActionActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the layout has no view with
    // that id, so the activity must null-check these fields before using them.
    target.maxSumLabel = Utils.findOptionalViewAsType(source, R.id.tv_max_sum_title, "field 'maxSumLabel'", TextView.class);
    target.infoMessageLink = Utils.findOptionalViewAsType(source, R.id.text_view_info_message, "field 'infoMessageLink'", TextView.class);
    target.maxSumText = Utils.findOptionalViewAsType(source, R.id.tv_max_sum, "field 'maxSumText'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maxSumLabel = null;
    target.infoMessageLink = null;
    target.maxSumText = null;
  }
}
