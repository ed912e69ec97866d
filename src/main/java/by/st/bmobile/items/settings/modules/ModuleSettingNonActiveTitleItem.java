/*
 * Header row with the same layout, fields and bind steps as ModuleSettingActiveTitleItem. It shows
 * the title string resource in imst_title and tags the row view "active" or "non_active" from its
 * active flag. moduleName is filled by ModuleSettingNonActiveTitleItem_ViewBinding before bind
 * uses it.
 */
package by.st.bmobile.items.settings.modules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.DragItem;

public class ModuleSettingNonActiveTitleItem extends DragItem {
    @StringRes
    public final int titleResId;
    @BindView(R.id.imst_title)
    public TextView moduleName;
    public final boolean active;

    public ModuleSettingNonActiveTitleItem(@StringRes int titleResId, boolean active) {
        this.titleResId = titleResId;
        this.active = active;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_setting_title;
    }

    @Override
    public int getDragViewId() {
        return 0;
    }

    @Override
    public void bind(Context context, View itemView) {
        itemView.setTag(active ? "active" : "non_active");
        moduleName.setText(this.titleResId);
    }

}
