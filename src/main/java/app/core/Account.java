package app.core;

/**
 * An account as the statement requests name it: its number, currency code and whether it is a
 * currency (non-BYN) account. Sent as JSON {"accountNumber", "currCode", "isVal"}.
 */
public class Account {

    private String accountNumber;
    private int currCode;
    private boolean isVal;

    public Account() {
    }

    public Account(String accountNumber, int currCode, boolean isVal) {
        this.accountNumber = accountNumber;
        this.currCode = currCode;
        this.isVal = isVal;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public int getCurrCode() {
        return currCode;
    }

    public boolean isVal() {
        return isVal;
    }
}
