/*
 * Looks up the code and name views of a PayKindItem in its inflated row and nulls them on unbind;
 * a repeated unbind throws IllegalStateException.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class PayKindItem_ViewBinding implements Unbinder {
  public PayKindItem target;

  @UiThread
  public PayKindItem_ViewBinding(PayKindItem target, View source) {
    this.target = target;

    // Throws when an id is missing from source or the view is not a TextView, with the quoted
    // field name in the error.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.ippk_code, "field 'etCode'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.ippk_name, "field 'etName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayKindItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etName = null;
  }
}
