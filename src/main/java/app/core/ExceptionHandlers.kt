/*
 * Passes an exception to every loaded CoroutineExceptionHandler in turn, then to the current
 * thread's uncaught-exception handler.
 */
package app.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

object ExceptionHandlers {
    @JvmField
    val handlers: List<CoroutineExceptionHandler> = ExceptionHandlerLoader.load().asSequence().toList()

    fun dispatch(context: CoroutineContext, throwable: Throwable) {
        for (item in handlers) {
            try {
                item.handleException(context, throwable)
            } catch (e: Throwable) {
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(
                    currentThread, CoroutineErrors.combineExceptions(throwable, e)
                )
            }
        }
        // Runs after the handler loop, so the thread handler receives the original exception as
        // well.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(
            currentThread, throwable
        )
    }
}
