/*
 * Settings row with a title, an on/off switch and a divider that can be hidden. bind writes the
 * stored checked value into the switch without firing events, then attaches the caller's listener,
 * so later user toggles reach that listener. setChecked updates the field and, once the views are
 * bound, the switch as well.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.core.BindableItem;

public class SettingsSwitchItem extends BindableItem {
    @BindView(R.id.settings_name)
    public TextView settingsName;
    @BindView(R.id.settings_switch)
    public SwitchButton settingsSwitch;
    @BindView(R.id.iss_divider)
    public View divider;

    public final int titleResId;
    public boolean checked;
    public View itemView;

    public final CompoundButton.OnCheckedChangeListener checkedListener;
    public final boolean dividerHidden;

    public SettingsSwitchItem(int titleResId, boolean checked, CompoundButton.OnCheckedChangeListener checkedListener, boolean dividerHidden) {
        this.titleResId = titleResId;
        this.checked = checked;
        this.checkedListener = checkedListener;
        this.dividerHidden = dividerHidden;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings_switch;
    }

    @Override
    public void bind(Context context, View itemView) {
        this.itemView = itemView;

        this.settingsName.setText(titleResId);
        // The no-event call means neither an old listener nor the new one sees this programmatic
        // change.
        settingsSwitch.setCheckedImmediatelyNoEvent(checked);
        settingsSwitch.setOnCheckedChangeListener(checkedListener);
        if (dividerHidden) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the live switch rather than the checked field, which user taps do not update; it needs
     * bound views.
     */
    public boolean isChecked() {
        return settingsSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // Before bind, or after unbind, only the field changes, and the next bind applies it.
        if (settingsSwitch != null)
            settingsSwitch.setCheckedNoEvent(checked);
    }
}
