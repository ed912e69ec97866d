/*
 * Sends an uncaught coroutine exception to the context's own CoroutineExceptionHandler when there
 * is one, and otherwise to ExceptionHandlers.dispatch. If that handler itself throws, its failure
 * is combined with the original and then dispatched.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineErrors {
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, throwable: Throwable) {
        try {
            val handler = context[CoroutineExceptionHandler]
            if (handler != null) {
                handler.handleException(context, throwable)
                return
            }
        } catch (t: Throwable) {
            // The handler failed, so both failures are passed on together and neither is lost.
            ExceptionHandlers.dispatch(context, combineExceptions(throwable, t))
            return
        }
        ExceptionHandlers.dispatch(context, throwable)
    }

    /**
     * Combines the original exception with a a failure in the exception handler.
     */
    @JvmStatic
    fun combineExceptions(originalException: Throwable, handlerException: Throwable): Throwable {
        // The handler rethrew the original, so it is returned bare rather than appearing as both
        // cause and suppressed.
        if (originalException === handlerException) return originalException
        val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
        runtimeException.addSuppressed(originalException)
        return runtimeException
    }
}
