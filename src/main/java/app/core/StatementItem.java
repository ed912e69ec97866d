package app.core;

/**
 * One currency of the balance summary: the letter code and the amount in that currency.
 */
public class StatementItem {

    private String currencyCode;
    private Double amount;

    public StatementItem() {
    }

    public StatementItem(String currencyCode, Double amount) {
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public Double getAmount() {
        return amount;
    }
}
