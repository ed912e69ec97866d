/*
 * Enqueues requests on the app's dependency queue and forwards each one's success or error to the
 * given NetworkCallback. enqueueRequest builds a ClientAttrRequest from a version and yields an
 * AttrResultBean. enqueueRequestWithPair builds a SetClientAttrRequest from a key and a version
 * and yields an AccountBean.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

public class RequestLauncher {

    public static void enqueueRequest(Context context, String version, NetworkCallback<AttrResultBean> networkCallback) {
        // The anonymous subclass captures networkCallback and does not check it for null, so a
        // null callback fails only when a result arrives.
        BMobileApp.requireInstance().getDependencies().enqueue(new ClientAttrRequest(context, version) {
            @Override
            public void onSuccess(@NonNull AttrResultBean result) {
                networkCallback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                networkCallback.onError(e);
            }
        });
    }

    public static void enqueueRequestWithPair(Context context, String key, String version, NetworkCallback<AccountBean> networkCallback) {
        BMobileApp.requireInstance().getDependencies().enqueue(new SetClientAttrRequest(context, key, version) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                networkCallback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                networkCallback.onError(e);
            }
        });
    }
}
