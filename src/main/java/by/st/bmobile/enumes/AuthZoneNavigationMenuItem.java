/*
 * Defines the entries of the menu shown in the signed-in area; each carries a label string
 * resource, a NavigationItemType that tells the menu how to place it, and an icon drawable.
 * Entries built with the two-argument constructor, such as MAIN or EXIT, report -1 as their icon
 * id. The interface getters only expose these three final fields.
 */
package by.st.bmobile.enumes;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import by.st.vtb.business.R;

//menu for authzone

public enum AuthZoneNavigationMenuItem implements BaseNavigationMenuItem {
    MAIN(R.string.menu_main, NavigationItemType.BOTTOM_ITEM),
    PAYMENTS(R.string.menu_payments, NavigationItemType.BOTTOM_ITEM),
    DOCS(R.string.menu_docs, NavigationItemType.BOTTOM_ITEM),
    PRODUCTS(R.string.menu_products, NavigationItemType.BOTTOM_ITEM),
    SETTINGS(R.string.menu_settings, NavigationItemType.ITEM, R.drawable.ic_menu_settings),
    INFO(R.string.menu_info, NavigationItemType.ITEM, R.drawable.ic_vtb_requisites),
    CALL_BANK(R.string.menu_call_bank, NavigationItemType.ITEM, R.drawable.ic_vtb_call_to),
    MAIL_BANK(R.string.menu_mail_bank, NavigationItemType.ITEM, R.drawable.ic_vtb_mail_to),
    RATES(R.string.menu_rates, NavigationItemType.ITEM, R.drawable.ic_menu_courses),
    AUDIT(R.string.menu_audit, NavigationItemType.ITEM, R.drawable.ic_audit),
    /**
     * The two SUB_HEADER entries use the empty_field label, one before CHANGE_COMPANY and EXIT and
     * one after them.
     */
    EXIT_HEADER(R.string.empty_field, NavigationItemType.SUB_HEADER),// empty
    CHANGE_COMPANY(R.string.menu_change_company, NavigationItemType.ITEM),
    EXIT(R.string.menu_exit, NavigationItemType.ITEM),
    EXIT_HEADER2(R.string.empty_field, NavigationItemType.SUB_HEADER);// empty

    @StringRes
    private final int nameId;
    private final NavigationItemType type;
    @DrawableRes
    private final int iconId;

    AuthZoneNavigationMenuItem(@StringRes int nameId, NavigationItemType type) {
        this(nameId, type, -1);
    }

    AuthZoneNavigationMenuItem(@StringRes int nameId, NavigationItemType type, @DrawableRes int iconId) {
        this.nameId = nameId;
        this.type = type;
        this.iconId = iconId;
    }

    @Override
    public int getNameId() {
        return nameId;
    }

    @Override
    public NavigationItemType getType() {
        return type;
    }

    @Override
    public int getIconId() {
        return iconId;
    }

    @Override
    public boolean equals(BaseNavigationMenuItem item) {
        // Enum constants are single instances, so identity decides equality; this overloads
        // Object.equals(Object) and does not replace it.
        return item instanceof AuthZoneNavigationMenuItem && this == item;
    }
}
