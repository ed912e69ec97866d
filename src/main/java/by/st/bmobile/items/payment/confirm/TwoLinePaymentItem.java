package by.st.bmobile.items.payment.confirm;

import app.core.BindableItem;

/**
 * Adds nothing to BindableItem; all behaviour comes from the base class.
 */
public abstract class TwoLinePaymentItem extends BindableItem {
}
