/*
 * Binds the single name view of a PayCodeHeaderItem from its row view and nulls it on unbind;
 * calling unbind twice throws.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PayCodeHeaderItem_ViewBinding implements Unbinder {
  public PayCodeHeaderItem target;

  @UiThread
  public PayCodeHeaderItem_ViewBinding(PayCodeHeaderItem target, View source) {
    this.target = target;

    // Throws if R.id.ippch_name is absent or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ippch_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayCodeHeaderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
