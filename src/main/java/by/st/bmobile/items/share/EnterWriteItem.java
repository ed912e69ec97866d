/*
 * Holds an icon, a label and an ActivityInfo for one list row. On bind it puts the icon and label
 * into the two views of R.layout.item_enter_write. The binding class fills those views in before
 * bind runs, while the ActivityInfo simply travels with the row and is read back through
 * getActivityInfo.
 */
package by.st.bmobile.items.share;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.BindableItem;

import butterknife.BindView;

import by.st.vtb.business.R;

public class EnterWriteItem extends BindableItem {

    @BindView(R.id.iew_icon)
    public ImageView iconImageView;
    @BindView(R.id.iew_name)
    public TextView nameTextView;

    public final Drawable icon;
    public final String label;
    /**
     * Not used by bind; it is only handed back through getActivityInfo.
     */
    public final ActivityInfo activityInfo;

    public EnterWriteItem(Drawable icon, String label, ActivityInfo ai) {
        this.icon = icon;
        this.label = label;
        this.activityInfo = ai;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_enter_write;
    }

    @Override
    public void bind(Context context, View rootView) {
        // Both values were fixed in the constructor, so a repeated bind shows the same icon and
        // label and loads nothing.
        iconImageView.setImageDrawable(icon);
        nameTextView.setText(label);
    }

    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }
}
