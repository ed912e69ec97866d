/*
 * Assigns DeviceItem's name text view from the inflated row and nulls it on unbind; a missing or
 * wrongly typed view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package by.st.bmobile.items.push;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class DeviceItem_ViewBinding implements Unbinder {
  public DeviceItem target;

  @UiThread
  public DeviceItem_ViewBinding(DeviceItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.idl_text, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
