package app.core;

import by.st.bmobile.beans.payment.dictionaries.item.CurrencyBean;

import java.util.List;

/**
 * The currencies dictionary as the server sends it.
 */
public class CurrencyListBean {
    private List<CurrencyBean> currencies;

    public List<CurrencyBean> getCurrencies() {
        return currencies;
    }
}
