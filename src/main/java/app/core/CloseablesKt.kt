package app.core

import java.io.Closeable

/**
 * Closes a possibly null resource so that a failure while closing never hides an earlier error.
 */
fun Closeable?.closeSafely(cause: Throwable?) {
    if (this == null) return
    // With no prior cause, an exception from close propagates; with a cause, it is added to that
    // cause as suppressed and not thrown.
    if (cause == null) {
        close()
    } else {
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}
