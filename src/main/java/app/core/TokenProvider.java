package app.core;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.TimeUnit;

/**
 * The device's current push token from Firebase Messaging. It waits for the token, so call it off
 * the main thread (the requests that send it are built on a background thread). Null when Firebase
 * is not set up or gives no token in time.
 */
public final class TokenProvider {

    public static final long TIMEOUT_SECONDS = 10;

    private TokenProvider() {
    }

    public static String getToken() {
        try {
            return Tasks.await(FirebaseMessaging.getInstance().getToken(), TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }
}
