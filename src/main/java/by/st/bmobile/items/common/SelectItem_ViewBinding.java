/*
 * Wires the name TextView, check-mark image and divider of a `SelectItem` from its view, and nulls
 * them on `unbind`. All three are required, so any missing id or wrong view type makes the
 * constructor throw.
 */
package by.st.bmobile.items.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class SelectItem_ViewBinding implements Unbinder {
  public SelectItem target;

  @UiThread
  public SelectItem_ViewBinding(SelectItem target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.is_name, "field 'nameText'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.is_checked, "field 'checkView'", AppCompatImageView.class);
    // The divider is looked up without a type, as any View.
    target.vDivider = Utils.findRequiredView(source, R.id.is_divider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItem target = this.target;
    // Prevents a double `unbind`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.checkView = null;
    target.vDivider = null;
  }
}
