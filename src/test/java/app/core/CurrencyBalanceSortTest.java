/*
 * Checks sortByPopularity on a balance list that has the popular codes scattered and USD given
 * twice. The result holds the popular currencies first, each only once, followed by the rest in
 * input order. The amounts are checked too, to show which of the duplicate entries is kept.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home statistics module shows the balances per currency with BYN, USD, EUR and RUB first.
 */
public class CurrencyBalanceSortTest {

    @Test
    public void popularCurrenciesComeFirstOnceEachThenTheRestInOrder() {
        // USD comes with 2.0 and then 7.0. CNY comes before PLN, and both are outside the popular
        // group.
        CurrencyBalanceResponse response = new CurrencyBalanceResponse(Arrays.asList(
                new StatementItem("CNY", 5.0),
                new StatementItem("RUB", 4.0),
                new StatementItem("EUR", 3.0),
                new StatementItem("PLN", 6.0),
                new StatementItem("USD", 2.0),
                new StatementItem("BYN", 1.0),
                new StatementItem("USD", 7.0)));

        List<String> codes = new ArrayList<>();
        List<Double> amounts = new ArrayList<>();
        for (StatementItem item : CurrencyBalanceSortKtKt.sortByPopularity(response).getCurrencyBalanceList()) {
            codes.add(item.getCurrencyCode());
            amounts.add(item.getAmount());
        }

        assertEquals(Arrays.asList("BYN", "USD", "EUR", "RUB", "CNY", "PLN"), codes);
        // The first USD entry, with 2.0, survives and 7.0 is gone. CNY (5.0) stays ahead of PLN
        // (6.0), as it was in the input.
        assertEquals(Arrays.asList(1.0, 2.0, 3.0, 4.0, 5.0, 6.0), amounts);
    }
}
