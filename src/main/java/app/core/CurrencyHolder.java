/*
 * Wraps one CurrencyBean, readable through the public field or the getter.
 */
package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean;

public class CurrencyHolder {
    public CurrencyBean currency;

    public CurrencyHolder(CurrencyBean currencyBean) {
        this.currency = currencyBean;
    }

    public CurrencyBean getCurrency() {
        return this.currency;
    }
}
