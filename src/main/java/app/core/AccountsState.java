/*
 * Holds the result of loading accounts: a list or a network error, one per constructor, and
 * answers which case applies for the UI. isSuccessful checks only the error field, so a loaded but
 * empty list counts as success there, yet as a failure in isEmptyOrError and hasAccounts.
 */
package app.core;

import quavavel.MBAccount;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import java.util.List;

public class AccountsState {

    public List<MBAccount> accounts;
    public MBNetworkException error;

    public AccountsState(List<MBAccount> accounts) {
        this.accounts = accounts;
    }

    public AccountsState(MBNetworkException error) {
        this.error = error;
    }

    public List<MBAccount> getAccounts() {
        return accounts;
    }

    public MBNetworkException getError() {
        // An empty account list is reported as an error, without changing the state
        if (error == null && (accounts == null || accounts.isEmpty())) {
            return new MBNetworkException(BMobileApp.requireInstance().getResources().getString(R.string.payment_req_accounts_empty_error));
        }
        return error;
    }

    /**
     * Uses the network-error text when an error is stored; in every other case, such as an empty
     * list, it uses the empty-accounts text.
     */
    public String getErrorMessage() {
        if (error != null) return BMobileApp.instance.getString(R.string.dict_paym_account_network_error_message);

        return BMobileApp.instance.getString(R.string.payment_req_accounts_empty_error);
    }

    public boolean isEmptyOrError() {
        return error != null || accounts == null || accounts.isEmpty();
    }

    /**
     * The accounts were loaded (the list may still be empty).
     */
    public boolean isSuccessful() {
        return error == null;
    }

    public boolean hasAccounts() {
        return accounts != null && !accounts.isEmpty();
    }
}
