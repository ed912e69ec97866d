/*
 * Shows one resolved activity entry with the label and icon that the PackageManager reports for
 * it. The ResolveInfo passed in is kept as is, so callers can read it back through getResolveInfo.
 * The view fields come from BottomSheetsItem_ViewBinding and must be bound before bind runs.
 */
package by.st.bmobile.items.recover;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import by.st.vtb.business.R;

import app.core.BindableItem;

public class BottomSheetsItem extends BindableItem {
    @BindView(R.id.ibs_text)
    public TextView tvTitle;
    @BindView(R.id.ibs_icon)
    public ImageView ivIcon;

    public ResolveInfo resolveInfo;


    public BottomSheetsItem(@NonNull ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    @Override
    public void bind(Context context, View view) {
        // Label and icon are loaded on every bind through the PackageManager of the context passed
        // in, not cached on the item.
        tvTitle.setText(resolveInfo.loadLabel(context.getPackageManager()));
        ivIcon.setImageDrawable(resolveInfo.loadIcon(context.getPackageManager()));

    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_buttom_sheets;
    }
}
