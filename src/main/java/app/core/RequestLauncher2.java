/*
 * Static entry points that each start one of three network requests and hand the result to a
 * NetworkCallback. Each method wraps its request in an anonymous subclass whose onSuccess and
 * onError only forward to the callback. For a demo user it returns the request's default result
 * instead; otherwise it runs the request through the application's dependencies.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.Date;

public class RequestLauncher2 {
    public static void fetchTransactions(Context ctx, final NetworkCallback<AccountInfo> callback, Date dateBegin, Date dateEnd, long totalCount, long countLastMonths, int currency) {
        // The dates, counts and currency pass unchanged to AuditReportRequest; this method adds no
        // checks of its own.
        AuditReportRequest request = new AuditReportRequest(ctx, dateBegin, dateEnd, totalCount, countLastMonths, currency) {

            @Override
            public void onSuccess(@NonNull AccountInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        // A demo user gets the request's default result at once, on the calling thread, and the
        // request is never executed.
        if (BMobileApp.requireInstance().requireUser().getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            // Outside demo mode the result arrives later, through the overridden onSuccess or
            // onError.
            BMobileApp.requireInstance().getDependencies().execute(request);
        }
    }

    public static void fetchAccountList(Context ctx, final NetworkCallback<CategoryHolder> callback) {
        AccountListRequest request = new AccountListRequest(ctx) {

            @Override
            public void onSuccess(@NonNull CategoryHolder result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        // Same demo split as fetchTransactions, so the account list request is only executed for a
        // non-demo user.
        if (BMobileApp.requireInstance().requireUser().getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            BMobileApp.requireInstance().getDependencies().execute(request);
        }
    }

    public static void fetchCardList(Context ctx, final NetworkCallback<UserListHolder> callback) {
        UserListRequest request = new UserListRequest(ctx) {

            @Override
            public void onSuccess(@NonNull UserListHolder result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };

        if (BMobileApp.requireInstance().requireUser().getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            BMobileApp.requireInstance().getDependencies().execute(request);
        }
    }
}
