/*
 * Binding class paired with SettingsEditItem. The constructor requires a TextView with id
 * edit_text in the source view. findRequiredViewAsType reports an error naming field editText if
 * that view is missing or of another type.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SettingsEditItem_ViewBinding implements Unbinder {
  public SettingsEditItem target;

  @UiThread
  public SettingsEditItem_ViewBinding(SettingsEditItem target, View source) {
    Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
