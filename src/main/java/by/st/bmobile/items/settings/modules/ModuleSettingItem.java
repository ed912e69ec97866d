/*
 * Draggable row for one module in the module settings list. createItems turns an array of beans
 * into rows numbered from 1 in array order. bind then styles each row from its number and drag
 * flag and shows the name taken from the bean's type. The @BindView fields come from
 * ModuleSettingItem_ViewBinding and must be set before bind runs.
 */
package by.st.bmobile.items.settings.modules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.beans.ModuleSettingBean;
import by.st.vtb.business.R;

import app.core.DragItem;
import app.core.ListItem;
import app.core.ThemeAttrs;

import java.util.ArrayList;
import java.util.List;

public class ModuleSettingItem extends DragItem {

    public final ModuleSettingBean bean;
    /**
     * One-based place of the row in the array passed to createItems.
     */
    public final int position;
    public final boolean dragEnabled;
    public final boolean dividerVisible;

    @BindView(R.id.ims_position)
    public TextView modulePosition;
    @BindView(R.id.ims_name)
    public TextView moduleName;
    @BindView(R.id.ims_divider)
    public View divider;
    @BindView(R.id.ims_drag_view)
    public View dragView;

    public ModuleSettingItem(ModuleSettingBean bean, int position, boolean dragEnabled, boolean dividerVisible) {
        this.bean = bean;
        this.position = position;
        this.dragEnabled = dragEnabled;
        this.dividerVisible = dividerVisible;
    }

    /**
     * Positions are i + 1, so beans {A, B, C} give rows numbered 1, 2 and 3; an empty array gives
     * an empty list.
     */
    public static List<ListItem> createItems(ModuleSettingBean[] menuModules, boolean dragEnabled, boolean dividerVisible) {
        List<ListItem> itemsList = new ArrayList<>(menuModules.length);
        for (int i = 0; i < menuModules.length; i++) {
            itemsList.add(new ModuleSettingItem(menuModules[i], i + 1, dragEnabled, dividerVisible));
        }
        return itemsList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_module_setting;
    }

    @Override
    public int getDragViewId() {
        // The ims_drag_view child is the handle reported for dragging; bind hides it on row 1.
        return R.id.ims_drag_view;
    }

    @Override
    public void bind(Context context, View itemView) {
        if (dragEnabled) {
            // Row 1 gets no drag handle, and every later row shows one.
            dragView.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            modulePosition.setText(String.valueOf(position));
            modulePosition.setVisibility(View.VISIBLE);
            moduleName.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileStrongText));
        } else {
            // INVISIBLE rather than GONE keeps the number's space, so the name stays in the same
            // column as on numbered rows.
            modulePosition.setVisibility(View.INVISIBLE);
            moduleName.setTextColor(ThemeAttrs.resolveAttr(context, R.attr.colorBMobileHintTextDark));
        }
        moduleName.setText(bean.getType().getModuleNameId());
    }

    public ModuleSettingBean getBean() {
        return bean;
    }
}
