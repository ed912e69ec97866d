package app.core;

import java.util.List;

/**
 * Holder class for accounts data
 */
public class AccountsHolder {
    private List<AccountData> accounts;
    
    public List<AccountData> getAccounts() {
        return accounts;
    }
}
