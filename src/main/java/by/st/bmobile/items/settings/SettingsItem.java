/*
 * Plain settings row that shows a title from a string resource. settingType is handed back
 * unchanged by getSettingType so callers can tell rows apart. settingName must be set by
 * SettingsItem_ViewBinding before bind.
 */
package by.st.bmobile.items.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class SettingsItem extends BindableItem {

    @BindView(R.id.is_name)
    public TextView settingName;

    /**
     * Must be a string resource id, since TextView.setText(int) resolves it and fails for an
     * unknown id.
     */
    public int titleRes;
    public int settingType;

    public SettingsItem(int titleRes, int settingType) {
        this.titleRes = titleRes;
        this.settingType = settingType;
    }

    @Override
    public void bind(Context context, View view) {
        settingName.setText(titleRes);
    }

    public int getSettingType(){
        return settingType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_settings;
    }
}
