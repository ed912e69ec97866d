/*
 * Assigns the icon, the code and name texts and the switch of a RatesSettingsItem from its row
 * layout, and nulls them on unbind. All four lookups are required, so a missing id or a view of
 * another type makes the constructor throw.
 */
package by.st.bmobile.items.rates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public class RatesSettingsItem_ViewBinding implements Unbinder {
  public RatesSettingsItem target;

  @UiThread
  public RatesSettingsItem_ViewBinding(RatesSettingsItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.irs_icon, "field 'icon'", ImageView.class);
    target.isoText = Utils.findRequiredViewAsType(source, R.id.irs_iso, "field 'isoText'", TextView.class);
    target.isoName = Utils.findRequiredViewAsType(source, R.id.irs_name, "field 'isoName'", TextView.class);
    // The switch must be a SwitchButton, the type RatesSettingsItem calls setCheckedImmediately
    // on.
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.irs_switch, "field 'switchItem'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatesSettingsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.isoText = null;
    target.isoName = null;
    target.switchItem = null;
  }
}
