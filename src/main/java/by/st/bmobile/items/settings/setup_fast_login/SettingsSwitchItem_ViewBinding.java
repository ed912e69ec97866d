/*
 * Fills SettingsSwitchItem's title, switch and divider from an inflated item_settings_switch row
 * and clears them on unbind. The switch lookup checks for the SwitchButton type from the kyleduo
 * switchbutton library.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingsSwitchItem_ViewBinding implements Unbinder {
  public SettingsSwitchItem target;

  @UiThread
  public SettingsSwitchItem_ViewBinding(SettingsSwitchItem target, View source) {
    this.target = target;

    target.settingsName = Utils.findRequiredViewAsType(source, R.id.settings_name, "field 'settingsName'", TextView.class);
    target.settingsSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'settingsSwitch'", SwitchButton.class);
    target.divider = Utils.findRequiredView(source, R.id.iss_divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsSwitchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind trips the check above. After unbind,
    // SettingsSwitchItem.setChecked skips the switch because it is null.
    this.target = null;

    target.settingsName = null;
    target.settingsSwitch = null;
    target.divider = null;
  }
}
