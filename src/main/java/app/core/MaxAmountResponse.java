package app.core;

import java.math.BigDecimal;

/**
 * Answer of deposits/getMaxOperationAmount: the largest sum the operation allows and its currency.
 */
public class MaxAmountResponse {
    private BigDecimal amount;
    private String currency;

    public BigDecimal getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }
}
