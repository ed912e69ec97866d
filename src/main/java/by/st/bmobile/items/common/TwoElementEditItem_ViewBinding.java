/*
 * Binding class for `TwoElementEditItem`. Its constructor looks up the required TextView with id
 * `itee_header` under the description of field `headerText`, and fails if that view is absent or
 * mistyped.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class TwoElementEditItem_ViewBinding implements Unbinder {
  public TwoElementEditItem target;

  @UiThread
  public TwoElementEditItem_ViewBinding(TwoElementEditItem target, View source) {
    Utils.findRequiredViewAsType(source, R.id.itee_header, "field 'headerText'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    // `unbind` throws `IllegalStateException` if `target` is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
