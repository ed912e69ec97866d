package app.core;

import quavavel.MBAccount;

/**
 * Posted on the session cache when an account is picked in the account dictionary.
 */
public class AccountSelectedEvent {
    private final MBAccount account;

    public AccountSelectedEvent(MBAccount account) {
        this.account = account;
    }

    public MBAccount getAccount() {
        return account;
    }
}
