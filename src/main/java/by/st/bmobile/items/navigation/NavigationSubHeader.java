/*
 * Shows a section title in the navigation menu, taken from the name resource of the given menu
 * item. Each bind sets the background to transparent and the title text.
 */
package by.st.bmobile.items.navigation;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.bmobile.enumes.BaseNavigationMenuItem;
import by.st.vtb.business.R;

import app.core.BindableItem;

public class NavigationSubHeader extends BindableItem {

    @BindView(R.id.insh_title)
    public TextView tvTitle;

    public BaseNavigationMenuItem menuItem;

    public NavigationSubHeader(BaseNavigationMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation_sub_header;
    }

    @Override
    public void bind(Context context, View itemView) {
        // Color 0 is transparent, so a recycled view that carried a selected-row background is
        // reset.
        itemView.setBackgroundColor(0);
        tvTitle.setText(menuItem.getNameId());
    }
}
