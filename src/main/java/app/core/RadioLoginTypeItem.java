package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import by.st.bmobile.items.settings.setup_fast_login.ChangeLoginTypeEditItem;

/**
 * The standard login row of the login type list: it is only picked, there is nothing to set up, so
 * it shows the check mark but never the edit mark.
 */
public class RadioLoginTypeItem extends ChangeLoginTypeEditItem {

    public RadioLoginTypeItem(@StringRes int textResId, boolean checked, boolean checkable,
                              @StringRes int subHeaderResId, boolean showEditImage) {
        super(textResId, checked, checkable, subHeaderResId, showEditImage);
    }

    @Override
    public void bind(Context context, View itemView) {
        super.bind(context, itemView);
        checkedEditImage.setVisibility(View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        checkedEditImage.setVisibility(View.GONE);
    }
}
