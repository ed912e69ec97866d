package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The idle timer: a callback added here runs once the user has left the app idle for
 * IDLE_TIMEOUT_MILLIS. Adding the same callback again (each user interaction does) starts its wait
 * anew; clear drops every waiting callback.
 */
public class LogoutQueue {

    public static final long IDLE_TIMEOUT_MILLIS = 10 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void add(Runnable callback) {
        handler.removeCallbacks(callback);
        handler.postDelayed(callback, IDLE_TIMEOUT_MILLIS);
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
