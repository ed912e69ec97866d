/*
 * Attaches the five views of a QuotesSettingsItem (two icons, two texts and a switch) found in its
 * layout, then detaches them on unbind. All lookups are optional, so any of these fields may be
 * null after binding and code using them must allow for that.
 */
package by.st.bmobile.items.rates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

public final class QuotesSettingsItem_ViewBinding implements Unbinder {
  public QuotesSettingsItem target;

  @UiThread
  public QuotesSettingsItem_ViewBinding(QuotesSettingsItem target, View source) {
    this.target = target;

    target.icon = Utils.findOptionalViewAsType(source, R.id.iqs_icon, "field 'icon'", ImageView.class);
    target.icon2 = Utils.findOptionalViewAsType(source, R.id.iqs_icon2, "field 'icon2'", ImageView.class);
    target.isoText = Utils.findOptionalViewAsType(source, R.id.iqs_iso, "field 'isoText'", TextView.class);
    target.isoName = Utils.findOptionalViewAsType(source, R.id.iqs_name, "field 'isoName'", TextView.class);
    // The switch is a kyleduo SwitchButton, so a view with this id must be of that type when
    // present, or the cast fails.
    target.switchItem = Utils.findOptionalViewAsType(source, R.id.iqs_switch, "field 'switchItem'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    QuotesSettingsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.icon2 = null;
    target.isoText = null;
    target.isoName = null;
    target.switchItem = null;
  }
}
