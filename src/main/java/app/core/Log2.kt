package app.core

import android.util.Log

/**
 * App log under the tag "Log2". Debug-only blocks (execute, onDebug) run only while the tag is
 * loggable at DEBUG, which a release device is not unless it is switched on
 * (adb shell setprop log.tag.Log2 DEBUG).
 */
object Log2 {
    private const val TAG = "Log2"

    private val isDebug: Boolean
        get() = Log.isLoggable(TAG, Log.DEBUG)

    fun log(ex: Exception) {
        Log.e(TAG, ex.message, ex)
    }

    fun e(message: String, tag: String) {
        Log.e(tag, message)
    }

    fun error(error: String, message: String) {
        Log.e(TAG, "$message\n$error")
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun d(ex: Throwable) {
        Log.d(TAG, ex.message, ex)
    }

    fun f(message: String) {
        Log.i(TAG, message)
    }

    fun execute(block: () -> Unit) {
        if (isDebug) block()
    }

    fun onDebug(block: () -> Unit) {
        if (isDebug) block()
    }
}
