/*
 * Fills ChangeLoginTypeEditItem's text, sub-header and two mark views from an inflated
 * item_change_login_type_edit row, and clears them on unbind. The ids and field names match
 * ProtectionEditItem_ViewBinding because both items inflate the same layout.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ChangeLoginTypeEditItem_ViewBinding implements Unbinder {
  public ChangeLoginTypeEditItem target;

  @UiThread
  public ChangeLoginTypeEditItem_ViewBinding(ChangeLoginTypeEditItem target, View source) {
    this.target = target;

    target.logintTypeText = Utils.findRequiredViewAsType(source, R.id.iclt_text, "field 'logintTypeText'", TextView.class);
    target.subHeaderText = Utils.findRequiredViewAsType(source, R.id.iclt_subheader, "field 'subHeaderText'", TextView.class);
    // The marks are bound as plain Views, since the item only changes their visibility.
    target.checkedImage = Utils.findRequiredView(source, R.id.iclt_checked, "field 'checkedImage'");
    target.checkedEditImage = Utils.findRequiredView(source, R.id.iclt_checked_edit, "field 'checkedEditImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginTypeEditItem target = this.target;
    // The first unbind nulls target, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logintTypeText = null;
    target.subHeaderText = null;
    target.checkedImage = null;
    target.checkedEditImage = null;
  }
}
