/*
 * Settings row with a title string resource and a check icon that is shown when checked and hidden
 * otherwise. settingType is an int carried unchanged for callers through getSettingType. The view
 * fields are set by SelectableSettingsItem_ViewBinding before bind uses them.
 */
package by.st.bmobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class SelectableSettingsItem extends BindableItem {

    @BindView(R.id.iss_checked)
    public AppCompatImageView checkIcon;
    @BindView(R.id.iss_name)
    public TextView settingName;
    @StringRes
    public int titleRes;
    public int settingType;

    /**
     * Boxed Boolean. bind passes it to updateCheckIcon's primitive parameter, so a null value
     * throws NullPointerException on unboxing.
     */
    public Boolean checked;

    public SelectableSettingsItem(@StringRes int titleRes, Boolean checked, int settingType) {
        this.titleRes = titleRes;
        this.settingType = settingType;
        this.checked = checked;
    }

    @Override
    public void bind(Context context, View view) {
        settingName.setText(titleRes);
        // The icon state is taken from the checked field captured at construction.
        updateCheckIcon(checked);
    }

    public int getSettingType() {
        return settingType;
    }

    public Boolean getChecked(){
        return checked;
    }

    /**
     * Changes only the icon, not the checked field, so getChecked keeps returning the constructor
     * value after a toggle.
     */
    public final void updateCheckIcon(boolean checked){
        if (checked) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the icon's space, so the row layout does not shift
            // when it is unchecked.
            checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_selectable_setting;
    }
}
