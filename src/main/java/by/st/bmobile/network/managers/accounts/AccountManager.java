/*
 * Keeps the user's account list for the session and announces it as AccountsState events on the
 * session cache. A lazily created singleton registers itself with that cache, and its first
 * produce call starts a load. loadAccounts either enqueues an AccountsRequest or, for a demo user,
 * applies the request's default result at once. applyAccounts then converts, saves, sorts and
 * posts the accounts. The flags firstLaunch and loading and the field lastError are shared by
 * produce, the request callbacks and applyAccounts, so produce can tell whether to start a load,
 * wait, report an error or return the stored accounts. login and renameAccount only pass request
 * outcomes to the caller's callback.
 */
package by.st.bmobile.network.managers.accounts;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import quavavel.MBAccount;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import app.core.NetworkCallback;
import app.core.ErrorLogger;
import app.core.AccountBean;
import app.core.AccountData;
import app.core.AccountsHolder;
import app.core.AccountQueries;
import app.core.AccountsState;
import app.core.AccountsRequest;
import app.core.LoginRequest;
import app.core.RenameAccountRequest;
import app.core.MethodAnnotation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountManager {

    public static AccountManager instance;

    /**
     * Does nothing when no instance exists; otherwise it unregisters and drops the instance, so
     * the next getInstance builds a fresh one with firstLaunch true again. A failed unregister is
     * only logged, and the instance is still cleared.
     */
    public static void reset() {
        if (instance != null) {
            try {
                BMobileApp.requireInstance().getSessionCache().unregister(instance);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            instance = null;
        }
    }

    @UiThread
    public static AccountManager getInstance() {
        // Built and registered only on the first call after startup or reset; later calls return
        // the same object.
        if (instance == null) {
            instance = new AccountManager();
            BMobileApp.requireInstance().getSessionCache().register(instance);
        }
        return instance;
    }

    /**
     * Read and cleared by the first produce call, so the initial load starts once per instance.
     */
    public boolean firstLaunch = true;
    /**
     * Set by loadAccounts and cleared by applyAccounts or the error callback; while it is true,
     * produce returns null.
     */
    public boolean loading = false;
    /**
     * Set by a failed load and cleared by applyAccounts; while it is set and no load is running,
     * produce reports it instead of stored accounts.
     */
    public MBNetworkException lastError;

    /**
     * Null or empty input gives a new empty list. Each item is converted in order, and the result
     * is a mutable ArrayList, which applyAccounts needs for sorting.
     */
    public final List<MBAccount> convertAccounts(List<AccountData> accounts) {
        List<MBAccount> finalAccounts = new ArrayList<>();
        if (accounts != null && !accounts.isEmpty()) {
            for (AccountData accountData : accounts) {
                finalAccounts.add(MBAccount.convert(accountData));
            }
        }
        return finalAccounts;
    }

    public void loadAccounts(@NonNull Context context) {
        loading = true;
        // Asks only for account type 1.
        ArrayList<Integer> accountTypes = new ArrayList<>();
        accountTypes.add(1);
        // On success the holder goes to applyAccounts. On error, lastError keeps the exception
        // wrapped with code -9999, while the posted state carries the unwrapped exception.
        AccountsRequest task = new AccountsRequest(context, 0, true, accountTypes, 0) {
            @Override
            public void onSuccess(@NonNull AccountsHolder result) {
                applyAccounts(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                loading = false;
                lastError = new MBNetworkException(-9999, exception);
                BMobileApp.requireInstance().getSessionCache().post(new AccountsState(
                        exception
                ));
            }
        };
        // Demo users are not sent to the server
        if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().enqueue(task);
        } else {
            // No network call is made; the request's getDefaultResult supplies the holder, which
            // is applied at once on the calling thread.
            applyAccounts(task.getDefaultResult());
        }
    }

    /**
     * There is no demo check here, so the login request is always enqueued; every argument is
     * passed unchanged to LoginRequest.
     */
    public void login(@NonNull Context context, @NonNull NetworkCallback<AccountBean> callback,
              @NonNull String password, @NonNull String phone,
              boolean sha, int option) {
        BMobileApp.requireInstance().getDependencies().enqueue(new LoginRequest(context, password, phone
                , sha, option){
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    @MethodAnnotation
    public AccountsState produce() {
        // The first call starts loading and returns null, and results arrive later as posted
        // events. For a demo user, applyAccounts has already run by the time this returns, so the
        // next call reads the saved accounts.
        if (firstLaunch) {
            firstLaunch = false;
            loadAccounts(BMobileApp.requireInstance());
            return null;
        }
        if (!loading) {
            if (lastError != null) {
                return new AccountsState(
                        lastError
                );
            }
            return new AccountsState(
                    AccountQueries.getAccountsForUser(
                            BMobileApp.requireInstance()
                    )
            );
        }
        return null;
    }

    /**
     * Saving happens before sorting, so saveAccounts gets the accounts in the server's order.
     * Subscribers get them in MBAccount's natural order.
     */
    public final void applyAccounts(@NonNull AccountsHolder accountsHolder) {
        loading = false;
        lastError = null;
        List<MBAccount> accounts = convertAccounts(accountsHolder.getAccounts());
        AccountQueries.saveAccounts(accounts);
        Collections.sort(accounts);
        BMobileApp.requireInstance().getSessionCache().post(new AccountsState(
                accounts
        ));
    }

    /**
     * Asks the server to give the account the title; the callback hears the answer. A demo user's
     * account is renamed without a request.
     */
    public void renameAccount(@NonNull Context context, @NonNull NetworkCallback<AccountBean> callback,
                              String number, String title, boolean isVal, int currCode) {
        RenameAccountRequest request = new RenameAccountRequest(context, number, title, isVal, currCode) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };
        if (!BMobileApp.requireInstance().requireUser().getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().enqueue(request);
        } else {
            // A demo user gets an immediate, synchronous success with an empty AccountBean.
            callback.onSuccess(new AccountBean());
        }
    }

    /**
     * Changes only the locally stored account and makes no server call. It then reposts the full
     * list read back from storage, so subscribers see the new title. The id must name a stored
     * account, because the lookup result is used directly.
     */
    public void updateAccountTitle(long accountId, String title) {
        MBAccount account = AccountQueries.findAccountById(BMobileApp.requireInstance(), accountId);
        account.setTitle(title);
        account.update();
        BMobileApp.requireInstance().getSessionCache().post(new AccountsState(
                AccountQueries.getAccountsForUser(
                        BMobileApp.requireInstance()
                )
        ));
    }
}
