/*
 * Binds and releases the single TextView of OneLineNaznItem; construction must precede the item's
 * bind.
 */
package by.st.bmobile.items.payment.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class OneLineNaznItem_ViewBinding implements Unbinder {
  public OneLineNaznItem target;

  @UiThread
  public OneLineNaznItem_ViewBinding(OneLineNaznItem target, View source) {
    this.target = target;

    // Throws at construction if the layout lacks ioln_text or that view is not a TextView, naming
    // itemTextView in the message.
    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.ioln_text, "field 'itemTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLineNaznItem target = this.target;
    // unbind works once. After it the item's field is null, so bind must not run again without a
    // new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
  }
}
