package by.st.bmobile.items.payment.dictionary;

import app.core.BindableItem;

/**
 * Declares nothing beyond what BindableItem provides.
 */
public abstract class EmployeeSelectItem extends BindableItem {
}
