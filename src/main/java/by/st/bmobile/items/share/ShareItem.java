/*
 * Represents one share target row built from an ActivityInfo. On bind it asks the given context's
 * PackageManager for that activity's icon and label and shows them in R.layout.item_share. Unlike
 * EnterWriteItem, nothing is held up front: icon and label are loaded again on every bind.
 */
package by.st.bmobile.items.share;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.core.BindableItem;

import butterknife.BindView;

import by.st.vtb.business.R;

public class ShareItem extends BindableItem {

    @BindView(R.id.is_icon)
    public ImageView shareIcon;
    @BindView(R.id.is_text)
    public TextView shareText;

    public final ActivityInfo activityInfo;

    public ShareItem(@NonNull ActivityInfo ai) {
        activityInfo = ai;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_share;
    }

    @Override
    public void bind(Context context, View view) {
        // The PackageManager comes from the context passed to bind, so the loaded label and icon
        // follow that context's resources.
        final PackageManager packageManager = context.getPackageManager();
        shareIcon.setImageDrawable(activityInfo.loadIcon(packageManager));
        shareText.setText(activityInfo.loadLabel(packageManager));
    }

    @NonNull
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }
}
