/*
 * Finds the code and name views of an OcherItem in its row view and clears them on unbind; a
 * second unbind throws IllegalStateException.
 */
package by.st.bmobile.items.payment.dictionary;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class OcherItem_ViewBinding implements Unbinder {
  public OcherItem target;

  @UiThread
  public OcherItem_ViewBinding(OcherItem target, View source) {
    this.target = target;

    // Throws when either id is missing or the view is not a TextView, using the quoted field name
    // in the message.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.ipo_code, "field 'etCode'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.ipo_name, "field 'etName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OcherItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etName = null;
  }
}
