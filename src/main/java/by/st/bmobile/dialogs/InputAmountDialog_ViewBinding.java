/*
 * Binds InputAmountDialog's two message views and amount field to the required ids
 * di_message_extra1, di_message_extra2 and di_input, so a layout lacking any of them fails at bind
 * time. unbind nulls all three fields and throws IllegalStateException on a second call; because
 * it is marked CallSuper, a subclass that overrides it must call this version.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.bmobile.views.MBPaymentAmountEditText;
import by.st.vtb.business.R;

public class InputAmountDialog_ViewBinding implements Unbinder {
  public InputAmountDialog target;

  @UiThread
  public InputAmountDialog_ViewBinding(InputAmountDialog target, View source) {
    this.target = target;

    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.di_message_extra1, "field 'tvMessage1'", TextView.class);
    target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.di_message_extra2, "field 'tvMessage2'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.di_input, "field 'etInput'", MBPaymentAmountEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputAmountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvMessage1 = null;
    target.tvMessage2 = null;
    target.etInput = null;
  }
}
