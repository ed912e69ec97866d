/*
 * Single instance that sends the certificate requests and passes their outcome to a
 * NetworkCallback. Each public method wraps an anonymous request that relays onSuccess and onError
 * to the callback, and send decides whether the request runs at all.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.network.requests.BaseBMobileRequest;
import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * The signature certificate requests: the list, and making one certificate the active one. A demo
 * user gets each request's default result instead of a network call.
 */
public class CertificateService {

    private static final CertificateService INSTANCE = new CertificateService();

    public static CertificateService getInstance() {
        return INSTANCE;
    }

    public void loadCertificates(Context context, final NetworkCallback<CertificatesResponse> callback) {
        send(new CertificateListRequest(context) {
            @Override
            public void onSuccess(@NonNull CertificatesResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        }, callback);
    }

    public void activateCertificate(Context context, String openKeyId, final NetworkCallback<AccountBean> callback) {
        send(new SetActiveCertRequest(context, openKeyId) {
            @Override
            public void onSuccess(@NonNull AccountBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        }, callback);
    }

    /**
     * The callback is passed in separately because the demo path never runs the request and has to
     * reach the caller directly.
     */
    private static <T> void send(BaseBMobileRequest<T> request, NetworkCallback<T> callback) {
        // For a demo user the callback's onSuccess runs at once, before the public method returns,
        // and onError is never called.
        if (BMobileApp.requireInstance().requireUser().getIsDemo()) {
            callback.onSuccess(request.getDefaultResult());
        } else {
            // Here the outcome arrives later, through the anonymous request's overrides.
            BMobileApp.requireInstance().getDependencies().execute(request);
        }
    }
}
