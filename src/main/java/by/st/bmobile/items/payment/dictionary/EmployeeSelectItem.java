/*
 * List item type with no members of its own, built only on BindableItem.
 */
package by.st.bmobile.items.payment.dictionary;

import app.core.BindableItem;

public class EmployeeSelectItem extends BindableItem {
}
