/*
 * Shows the text of the navigation menu's main header. setHeaderText stores the text and pushes it
 * to tvText only once the view is bound; bind reapplies the stored text. The icon view is bound
 * but not changed here.
 */
package by.st.bmobile.items.navigation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class NavigationMainHeader extends BindableItem {

    @BindView(R.id.inh_text)
    public TextView tvText;

    @BindView(R.id.inh_icon)
    public ImageView ivIcon;

    public String headerText;

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation_main_header;
    }

    @Override
    public void bind(Context context, View itemView) {
        tvText.setText(headerText);
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        if (tvText != null) {
            tvText.setText(headerText);
        }
    }
}
