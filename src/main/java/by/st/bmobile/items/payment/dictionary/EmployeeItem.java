package by.st.bmobile.items.payment.dictionary;

import app.core.BindableItem;

/**
 * Empty subclass; all behaviour is inherited from BindableItem.
 */
public abstract class EmployeeItem extends BindableItem {
}
