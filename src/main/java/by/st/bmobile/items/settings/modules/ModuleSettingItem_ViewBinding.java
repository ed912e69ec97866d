/*
 * Wires ModuleSettingItem's four view fields to the children of an inflated item_module_setting
 * row and clears them again on unbind. findRequiredView and findRequiredViewAsType raise an error
 * naming the field when an id is absent from the layout. The TextView lookups also check the
 * view's type.
 */
package by.st.bmobile.items.settings.modules;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

public class ModuleSettingItem_ViewBinding implements Unbinder {
  public ModuleSettingItem target;

  @UiThread
  public ModuleSettingItem_ViewBinding(ModuleSettingItem target, View source) {
    this.target = target;

    target.modulePosition = Utils.findRequiredViewAsType(source, R.id.ims_position, "field 'modulePosition'", TextView.class);
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.ims_name, "field 'moduleName'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.ims_divider, "field 'divider'");
    target.dragView = Utils.findRequiredView(source, R.id.ims_drag_view, "field 'dragView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleSettingItem target = this.target;
    // Guards against a second unbind. target is cleared before the fields, so the check trips on
    // any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modulePosition = null;
    target.moduleName = null;
    target.divider = null;
    target.dragView = null;
  }
}
