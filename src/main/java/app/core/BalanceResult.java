package app.core;

/**
 * The answer of desc/getStatistics: the client's balance for the period asked.
 */
public class BalanceResult {

    private double amount;

    public double getAmount() {
        return amount;
    }
}
