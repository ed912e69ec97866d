/*
 * Re-sends a request with a current Authorization header. If the header still carries the stored
 * session token, a new token is requested and this thread waits for the answer. Otherwise the
 * stored token has already changed, so it is written into the header and the request is enqueued
 * again at once.
 */
package app.core;

import by.st.bmobile.BMobileApp;
import by.st.mbank_utils.exceptions.MBNetworkException;

import java.util.concurrent.CountDownLatch;

public class AuthRetryTask implements Runnable {
    public BaseHttpRequest request;

    public AuthRetryTask(BaseHttpRequest httpRequest) {
        this.request = httpRequest;
    }

    public static BaseHttpRequest getRequest(AuthRetryTask task) {
        return task.request;
    }

    @Override
    public void run() {
        String token = SessionStore.getInstance().getToken();
        // The request still carries the current token: obtain a new one and wait for it before resending.
        if (token.equals(this.request.getHeader("Authorization").split("")[1])) {
            // The latch has one count and opens once either callback has run, so run() does not
            // return before the token request resolves.
            final CountDownLatch countDownLatch = new CountDownLatch(1);
            AcodeApi.requestToken(BMobileApp.requireInstance().getApplicationContext(), new NetworkCallback<AuthToken>() {
                @Override
                public void onError(MBNetworkException mBNetworkException) {
                    // If the refresh fails, the original request reports the network error instead
                    // of being retried.
                    AuthRetryTask.getRequest(AuthRetryTask.this).deliverError(mBNetworkException);
                    countDownLatch.countDown();
                }

                @Override
                public void onSuccess(AuthToken authToken) {
                    AuthRetryTask.getRequest(AuthRetryTask.this).replaceHeader("Authorization", String.format("", new Object[]{"Bearer", authToken.getAccessToken()}));
                    BMobileApp.requireInstance().getDependencies().enqueue(AuthRetryTask.getRequest(AuthRetryTask.this));
                    countDownLatch.countDown();
                }
            });
            try {
                // This blocks the calling thread. An interruption is only logged, and run()
                // returns while the token request may still complete later.
                countDownLatch.await();
            } catch (InterruptedException e) {
                ErrorLogger.logException(e);
            }
        } else {
            this.request.replaceHeader("Authorization", String.format("", new Object[]{"Bearer", token}));
            BMobileApp.requireInstance().getDependencies().enqueue(this.request);
        }
    }
}
