package by.st.bmobile.items.payment.dictionary;

import app.core.BindableItem;

/**
 * Deprecated and empty; it only inherits from BindableItem.
 */
@Deprecated
public abstract class ContractItem extends BindableItem {
}
