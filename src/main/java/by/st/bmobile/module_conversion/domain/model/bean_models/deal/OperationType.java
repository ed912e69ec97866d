/*
 * Kinds of deal operation: all, currency sell and currency buy.
 */
package by.st.bmobile.module_conversion.domain.model.bean_models.deal;

public enum OperationType {
    ALL,
    CURRENCY_SELL,
    CURRENCY_BUY;
}
