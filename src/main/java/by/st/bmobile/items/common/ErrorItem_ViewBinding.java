/*
 * Binding class for `ErrorItem`. Its constructor looks up the required TextView with id `iol_text`
 * under the description of field `itemTextView`, and fails if that view is absent or mistyped.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ErrorItem_ViewBinding implements Unbinder {
  public ErrorItem target;

  @UiThread
  public ErrorItem_ViewBinding(ErrorItem target, View source) {
    Utils.findRequiredViewAsType(source, R.id.iol_text, "field 'itemTextView'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling `unbind` while `target` is null raises `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
