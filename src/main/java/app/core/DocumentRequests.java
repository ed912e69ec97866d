package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.documents.DepositBean;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.mbank_utils.exceptions.MBNetworkException;

import quavavel.MBUser;

/**
 * The deposit requests: each is run through the app's dependencies, or, for a demo user, answered
 * at once with the request's default result.
 */
public class DocumentRequests {

    public static void getDeposits(final Context context, final NetworkCallback<DepositsHolder> callback) {
        run(new DepositListRequest(context) {
            @Override
            public void onSuccess(@NonNull DepositsHolder result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The deposits list screen's name for the same request.
     */
    public static void requestDeposits(final Context context, final NetworkCallback<DepositsHolder> callback) {
        getDeposits(context, callback);
    }

    public static void getDepositContracts(final Context context, final NetworkCallback<DepositContractsResponse> callback) {
        run(new DepositContractsRequest(context) {
            @Override
            public void onSuccess(@NonNull DepositContractsResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The largest sum the operation (top up or withdraw) allows on the deposit.
     */
    public static void loadMaxAmount(final Context context, final NetworkCallback<MaxAmountResponse> callback,
                                     int operationType, @NonNull DepositBean deposit) {
        run(new MaxDepositAmountRequest(context, operationType, deposit) {
            @Override
            public void onSuccess(@NonNull MaxAmountResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The payment document the bank prepares for the operation on the deposit, from the account
     * and sum of the given document.
     */
    public static void createPayment(final Context context, final NetworkCallback<ParamDocument> callback,
                                     int operationType, @NonNull DepositBean deposit, @NonNull DocumentSortable document) {
        run(new DepositQueryRequest(context, operationType, deposit, document) {
            @Override
            public void onSuccess(@NonNull ParamDocument result) {
                result.convertParamsInMap(); // the draft's values by name, which its callers read
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * With no user nothing is sent and the callback is not called.
     */
    private static <T> void run(BaseBMobileRequest<T> request) {
        MBUser user = BMobileApp.requireInstance().requireUser();
        if (user == null) {
            return;
        }
        if (!user.getIsDemo()) {
            BMobileApp.requireInstance().getDependencies().execute(request);
        } else {
            request.onSuccess(request.getDefaultResult());
        }
    }
}
