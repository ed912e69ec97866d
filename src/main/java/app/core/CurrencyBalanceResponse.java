/*
 * Carries a list of statement items. The no-argument constructor leaves the list null, and only
 * the other constructor sets it.
 */
package app.core;

import java.util.List;

public class CurrencyBalanceResponse {

    private List<StatementItem> currencyBalanceList;

    public CurrencyBalanceResponse() {
    }

    public List<StatementItem> getCurrencyBalanceList() {
        return currencyBalanceList;
    }

    public CurrencyBalanceResponse(List<StatementItem> currencyBalanceList) {
        this.currencyBalanceList = currencyBalanceList;
    }
}
