/*
 * Assigns and releases the text and divider views of a `OneLineItem`. Both are required, so the
 * constructor throws if id `iol_text` is missing or not a TextView, or if `iol_divider` is
 * missing.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class OneLineItem_ViewBinding implements Unbinder {
  public OneLineItem target;

  @UiThread
  public OneLineItem_ViewBinding(OneLineItem target, View source) {
    this.target = target;

    target.itemTextView = Utils.findRequiredViewAsType(source, R.id.iol_text, "field 'itemTextView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.iol_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLineItem target = this.target;
    // Throws on a repeated `unbind`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTextView = null;
    target.divider = null;
  }
}
