/*
 * Binds EditTextDialog's label and input fields to the required views det_unput_title and
 * det_editText, so a layout missing either fails during binding. unbind nulls both fields and
 * throws IllegalStateException on a second call.
 */
package by.st.bmobile.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  public EditTextDialog target;

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.det_unput_title, "field 'etTitle'", TextView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.det_editText, "field 'etText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.etTitle = null;
    target.etText = null;
  }
}
