package app.core;

import android.content.Context;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.beans.recover.RecoverGetBean;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * The password recovery application: sends the company's and the contact's data, and gets the
 * application document back (its number, date and the .docx file to hand to the bank).
 */
public final class RecoveryRequests {

    private RecoveryRequests() {
    }

    public static void requestRecovery(Context context, ClientProfile profile,
                                       final NetworkCallback<RecoverGetBean> callback) {
        AdminPasswordRestoreRequest request = new AdminPasswordRestoreRequest(context, profile) {
            @Override
            public void onSuccess(RecoverGetBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        };
        BMobileApp.requireInstance().getDependencies().execute(request);
    }
}
