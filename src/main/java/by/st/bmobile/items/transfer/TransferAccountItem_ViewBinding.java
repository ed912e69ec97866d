/*
 * Finds the four views of an account row in the inflated layout, stores them in the item's fields,
 * and nulls them again on unbind.
 */
package by.st.bmobile.items.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class TransferAccountItem_ViewBinding implements Unbinder {
  public TransferAccountItem target;

  @UiThread
  public TransferAccountItem_ViewBinding(TransferAccountItem target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws, with the quoted
    // field name in the message.
    target.accIcon = Utils.findRequiredViewAsType(source, R.id.itad_icon, "field 'accIcon'", ImageView.class);
    target.accAmount = Utils.findRequiredViewAsType(source, R.id.itad_amount, "field 'accAmount'", TextView.class);
    target.accName = Utils.findRequiredViewAsType(source, R.id.itad_name, "field 'accName'", TextView.class);
    target.accNumber = Utils.findRequiredViewAsType(source, R.id.itad_number, "field 'accNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAccountItem target = this.target;
    // Target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accIcon = null;
    target.accAmount = null;
    target.accName = null;
    target.accNumber = null;
  }
}
