/*
 * Forwards an exception to Log2.log; JvmStatic lets Java call it as ErrorLogger.logException.
 */
package app.core

object ErrorLogger {
    @JvmStatic
    fun logException(ex: Exception) {
        Log2.log(ex)
    }
}
