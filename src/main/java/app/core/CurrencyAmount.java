package app.core;

/**
 * An amount together with the currency it is in; the amount can be added to as more documents of
 * that currency are counted.
 */
public class CurrencyAmount<A, C> {
    private A amount;
    private final C currency;

    public CurrencyAmount(A amount, C currency) {
        this.amount = amount;
        this.currency = currency;
    }

    public A getAmount() {
        return amount;
    }

    public void setAmount(A amount) {
        this.amount = amount;
    }

    public C getCurrency() {
        return currency;
    }
}
