/*
 * Empty list item type that only extends BindableItem and adds no members.
 */
package by.st.bmobile.items.payment.dictionary;

import app.core.BindableItem;

public class EmployeeItem extends BindableItem {
}
