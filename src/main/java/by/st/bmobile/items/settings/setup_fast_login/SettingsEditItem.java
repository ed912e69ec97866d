/*
 * Empty bindable list item that adds no members to BindableItem.
 */
package by.st.bmobile.items.settings.setup_fast_login;

import app.core.BindableItem;

public class SettingsEditItem extends BindableItem {
}
