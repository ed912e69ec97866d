/*
 * Serializable rate entry holding a rate, a minimum amount and a volatility value. The
 * three-argument constructor sets all of them, while the empty one leaves both amounts null and
 * volatility zero.
 */
package by.st.bmobile.module_conversion.domain.model.bean_models;

import java.io.Serializable;
import java.math.BigDecimal;

public class CurrencyRateModel implements Serializable {
    private BigDecimal minAmount;
    private BigDecimal rate;
    private int volatility;

    public CurrencyRateModel() {
    }

    public BigDecimal getRate() {
        return rate;
    }

    public int getVolatility() {
        return volatility;
    }

    public CurrencyRateModel(BigDecimal rate, BigDecimal minAmount, int volatility) {
        this.rate = rate;
        this.minAmount = minAmount;
        this.volatility = volatility;
    }
}
