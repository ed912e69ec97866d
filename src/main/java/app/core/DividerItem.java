/*
 * A list item that only inflates item_divider; init and bind do nothing, since the line has no
 * data to show.
 */
package app.core;

import android.content.Context;
import android.view.View;

import by.st.vtb.business.R;

/**
 * A thin line between groups of rows.
 */
public class DividerItem implements ListItem {

    @Override
    public int getLayoutId() {
        return R.layout.item_divider;
    }

    @Override
    public void init(Context context, View view) {
    }

    @Override
    public void bind(Context context, View view) {
    }
}
