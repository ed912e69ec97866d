/*
 * Renders one row of the navigation menu. bind tints the row background when the row is selected,
 * sets the title from the menu item's name resource, and styles the title through applyTitleStyle.
 * It then puts the icon from loadIcon beside the title and reapplies the stored message. The icon
 * tint and the title style both follow the same selected flag. setMessage may run before the views
 * are bound: it keeps the text, and the next bind shows it.
 */
package by.st.bmobile.items.navigation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import by.st.bmobile.enumes.BaseNavigationMenuItem;
import by.st.vtb.business.R;

import app.core.BindableItem;
import app.core.ThemeAttrs;

public class NavigationItem extends BindableItem {

    @BindView(R.id.in_title)
    public AppCompatTextView tvTitle;

    @BindView(R.id.in_message)
    public TextView tvMessage;

    public BaseNavigationMenuItem menuItem;
    public boolean selected;
    public String message;

    public NavigationItem(BaseNavigationMenuItem menuItem, boolean selected) {
        this.menuItem = menuItem;
        this.selected = selected;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation;
    }

    @Override
    public void bind(Context context, View itemView) {
        // Unselected rows get color 0, which is fully transparent, so a reused row view loses the
        // highlight of a previous selected binding.
        itemView.setBackgroundColor(selected ? ThemeAttrs.resolveAttr(context, R.attr.colorBMobileMenuBackground) : 0);

        tvTitle.setText(menuItem.getNameId());
        applyTitleStyle(context);
        // The icon goes in the left drawable slot; a null icon leaves the title without a
        // drawable.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(loadIcon(context, selected), null, null, null);
        setMessage(message);
    }

    public BaseNavigationMenuItem getMenuItem() {
        return menuItem;
    }

    /**
     * Returns null when the item's icon id is -1 or when the resource lookup yields nothing.
     * Otherwise it returns the drawable, tinted with colorLight in SRC_IN mode when selected or
     * with any filter cleared when not.
     */
    public final Drawable loadIcon(Context context, boolean selected) {
        // -1 means the menu item has no icon
        if (menuItem.getIconId() == -1) {
            return null;
        }

        Drawable icon = AppCompatResources.getDrawable(context, menuItem.getIconId());
        if (icon != null) {
            if (selected) {
                icon.setColorFilter(ThemeAttrs.resolveAttr(context, R.attr.colorLight), PorterDuff.Mode.SRC_IN);
            } else {
                icon.clearColorFilter();
            }
        }

        return icon;
    }

    public final void applyTitleStyle(Context context) {
        // From Lollipop on, the selected state uses the medium font family. On older versions it
        // uses the default typeface, with style 1 (bold) when selected and 0 otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvTitle.setTypeface(Typeface.create(selected ? "sans-serif-medium" : "sans-serif", 0));
        } else {
            tvTitle.setTypeface(Typeface.DEFAULT, selected ? 1 : 0);
        }

        tvTitle.setTextColor(ThemeAttrs.resolveAttr(context, selected ? R.attr.colorBMobilePrimaryText : R.attr.colorBMobileMenuText));
    }

    /**
     * Before binding, tvMessage is null and only the field is stored. A null message hides the
     * view with GONE, so it takes no space.
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
        if (tvMessage != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
        }
    }
}
