/*
 * Binder for InputDialog whose constructor requires a TextView with id di_message_extra1 in the
 * source view and then throws a NullPointerException; unbind throws IllegalStateException while
 * target is null and a NullPointerException otherwise.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class InputDialog_ViewBinding implements Unbinder {
  public InputDialog target;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target, View source) {
    TextView messageView = Utils.findRequiredViewAsType(source, R.id.di_message_extra1, "field 'tvMessage1'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    throw null;
  }
}
