package app.core

/**
 * Logging hooks; they do nothing.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Throwable.logError(level: Int = 3, responseCode: Int = 0) {
}

/**
 * Inline no-op, but the txt argument is still evaluated at the call site.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun logMessage(txt: String, level: Int = 3) {
}

/**
 * The same as [Throwable.logError], for callers that pass the error as an argument.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun logError(throwable: Throwable) {
    throwable.logError()
}
