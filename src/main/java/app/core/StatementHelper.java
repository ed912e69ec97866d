/*
 * Starts loads of account statements, balances and a currency summary, and relays each outcome to
 * a caller's callback. Every load method builds a request subclass whose onSuccess and onError
 * forward to the callback. It then hands the request to the app's dependencies for execution or,
 * for a demo user, calls callback.onSuccess at once on the caller's thread with the request's
 * default result. The demo check reads a different user in different methods: the passed
 * currentUser, the app's request user or the app's current user.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import quavavel.MBAccount;
import quavavel.MBUser;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.AccountStatementBean;
import by.st.bmobile.beans.accounts.AccountStatementFilterBean;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.vtb.business.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class StatementHelper {

    /**
     * Wraps one account in an immutable single-element list, passing the getCurrCode and getIsVal
     * values exactly as returned.
     */
    public static List<Account> toAccountList(MBAccount account) {
        return Collections.singletonList(new Account(account.getNumber(),
                                                account.getCurrCode(),
                                                account.getIsVal()));
    }

    public static List<Account> toAccountListOf(List<MBAccount> accounts) {
        List<Account> result = new ArrayList<>();
        // A null list yields an empty list. A null currency code or getIsVal value in any account
        // throws NullPointerException when it is unboxed.
        if (accounts != null) {
            for (MBAccount account : accounts) {
                result.add(new Account(account.getNumber(), account.getCurrCode().intValue(),
                        account.getIsVal().booleanValue()));
            }
        }
        return result;
    }

    public static void loadStatement(final Context context, final NetworkCallback<BalanceResult> callback,
                                     MBUser currentUser, Date startDate, Date endDate) {
        StatisticsRequest request = new StatisticsRequest(context, currentUser.getUserSession(), startDate, endDate) {
            @Override
            public void onSuccess(@NonNull BalanceResult result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        // A demo user gets the request's default result synchronously, and no network call is
        // made.
        if (!currentUser.getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().execute(request);
        } else {
            callback.onSuccess(request.getDefaultResult());
        }

    }

    public static void loadFilteredStatement(final Context context, final ResultCallback4<AccountStatementBean> callback,
                                             MBAccount account, Date start, Date end,
                                             AccountStatementFilterBean filterBean) {
        AccountStatementRequest request = new AccountStatementRequest(context, toAccountList(account), start, end, filterBean) {
            @Override
            public void onSuccess(@NonNull DescListBean result) {
                // Non-empty statements win even when errors are also present; errors become a
                // failure only when there are no statements.
                if (result.getStatements() != null && !result.getStatements().isEmpty()) {
                    callback.onSuccess(result.getStatements());
                } else if (result.getErrors() != null && !result.getErrors().isEmpty()) {
                    // The individual error entries are not passed on; the caller sees one
                    // localized failure message.
                    callback.onError(new MBNetworkException(context.getString(R.string.account_statements_error_fail)));
                }  else {
                    // With neither statements nor errors, the callback gets success with an empty
                    // list rather than null.
                    callback.onSuccess(new ArrayList<AccountStatementBean>(0));
                }
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        if (!BMobileApp.requireInstance().getRequestUser().getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().execute(request);
        } else {
            DescListBean defResult = request.getDefaultResult();
            // The demo path ignores any errors in the default result and turns null statements
            // into an empty list.
            callback.onSuccess(defResult.getStatements() == null ? new ArrayList<AccountStatementBean>(0) : defResult.getStatements());
        }
    }

    public static void loadStatementForAccounts(final Context context, final ResultCallback4<AccountStatementBean> callback,
                                                List<MBAccount> accounts, Date startDate, Date endDate) {
        // A null filter is passed, and the error list of the reply is never examined, unlike in
        // the filtered load.
        AccountStatementRequest request = new AccountStatementRequest(context, toAccountListOf(accounts), startDate, endDate, null) {
            @Override
            public void onSuccess(@NonNull DescListBean result) {
                // Null statements become an empty list, so the callback always receives a list.
                callback.onSuccess(result.getStatements() == null ? new ArrayList<AccountStatementBean>(0) : result.getStatements());
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        if (!BMobileApp.requireInstance().getRequestUser().getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().execute(request);
        } else {
            DescListBean defResult = request.getDefaultResult();
            callback.onSuccess(defResult.getStatements() == null ? new ArrayList<AccountStatementBean>(0) : defResult.getStatements());
        }
    }

    public static void loadAccountSummary(final Context context, final NetworkCallback<CurrencyBalanceResponse> callback,
                                          Date startDate, Date endDate) {
        CurrencyBalanceRequest request = new CurrencyBalanceRequest(context, startDate, endDate) {
            @Override
            public void onSuccess(@NonNull CurrencyBalanceResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        // The demo check here uses getCurrentUser, while the two statement loads above use
        // getRequestUser.
        if (!BMobileApp.requireInstance().getCurrentUser().getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().execute(request);
        } else {
            callback.onSuccess(request.getDefaultResult());
        }

    }
}
