/*
 * Fills and clears the default header view's text field. The constructor looks up the required
 * view in source, and unbind nulls the field once, throwing IllegalStateException on a second
 * call.
 */
package by.st.bmobile.views.payment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DocDefaultHeaderView_ViewBinding implements Unbinder {
  public DocDefaultHeaderView target;

  @UiThread
  public DocDefaultHeaderView_ViewBinding(DocDefaultHeaderView target, View source) {
    this.target = target;

    target.defaultText = Utils.findRequiredViewAsType(source, R.id.vddh_default_text, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocDefaultHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that any repeat call trips the check above.
    this.target = null;

    target.defaultText = null;
  }
}
