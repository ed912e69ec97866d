package app.core;

import android.content.Context;
import android.view.View;

import by.st.bmobile.items.common.ButtonItem;
import by.st.vtb.business.R;

/**
 * The "continue" button row at the end of a confirmation list.
 */
public class ActionButtonItem extends ButtonItem {

    public ActionButtonItem(View.OnClickListener clickListener) {
        super(null, clickListener);
    }

    @Override
    public void init(Context context, View view) {
        super.init(context, view);
        vButton.setText(R.string.bmobile_continue);
    }
}
