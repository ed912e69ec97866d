/*
 * Contract for a navigation menu entry: its label string, its placement type, its icon drawable
 * and an entry-to-entry equality check.
 */
package by.st.bmobile.enumes;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public interface BaseNavigationMenuItem {

    @StringRes
    int getNameId();

    NavigationItemType getType();

    @DrawableRes
    int getIconId();

    boolean equals(BaseNavigationMenuItem item);

    enum NavigationItemType {
        SUB_HEADER, ITEM, BOTTOM_ITEM
    }
}
