/*
 * Each method forwards to the matching android.util.Log call with one fixed tag and returns that
 * call's result, the number of bytes written.
 */
package app.core;

import android.util.Log;

/** Log helpers that write with the greenDAO tag. */
public class GreenDaoLog {

    private static final String TAG = "greenDAO";

    public static int warn(String s) {
        return Log.w(TAG, s);
    }

    public static int error(String msg, Throwable tr) {
        return Log.e(TAG, msg, tr);
    }

    public static int info(String msg) {
        return Log.i(TAG, msg);
    }

    /**
     * Logs at info level even though a throwable is passed, unlike warnWithThrowable and error.
     */
    public static int infoWithThrowable(String msg, Throwable tr) {
        return Log.i(TAG, msg, tr);
    }

    public static int debug(String msg) {
        return Log.d(TAG, msg);
    }

    public static int warnWithThrowable(String s, Throwable t) {
        return Log.w(TAG, s, t);
    }
}
