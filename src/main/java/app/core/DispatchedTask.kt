/*
 * Runs a suspended continuation's resumption as a task. run takes the task's state, installs the
 * continuation's thread context, then resumes with a cancellation, failure or success result and
 * restores the context. Subclasses supply delegate and takeState. afterTask always runs last, and
 * any throwable from resuming or from afterTask goes to handleFatalException instead of escaping
 * run.
 */
package app.core

import kotlinx.coroutines.CoroutinesInternalError
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * resumeMode decides whether the job is checked for cancellation before resuming.
 */
internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task() {

    abstract val delegate: Continuation<T>
    abstract fun takeState(): Any?
    open fun onCancellation(state: Any?, cause: Throwable) {}
    /**
     * Unchecked cast: the stored state is taken to be the success value itself.
     */
    open fun <T> getSuccessfulResult(state: Any?): T = state as T
    /**
     * Only a FailureState counts as failure; any other state gives null and is resumed as success.
     */
    open fun getExceptionOrNull(state: Any?): Throwable? = (state as? FailureState)?.cause

    final override fun run() {
        // With assertions on, a resumeMode of -1 is rejected before any state is taken.
        if (DebugMode.assertionsEnabled && resumeMode == -1) {
            throw AssertionError()
        }
        // Read before the try, so the outer finally can call afterTask even when the body throws.
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            // A delegate that is not a DispatchedContinuation throws here and is reported as fatal
            // through the outer catch.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // takeState is called once, before the thread context is switched.
            val state = takeState()
            // The context installed here is undone in the inner finally, whatever the resume
            // outcome.
            val oldValue = updateThreadContext(context, delegate.threadContextState)
            try {
                val exception = getExceptionOrNull(state)
                // The job is only checked when the continuation was not resumed with an exception.
                val job = if (exception == null && resumeMode.isCancellableMode)
                    context[Job] else null
                // An inactive job turns even a successful state into a failure carrying the job's
                // cancellation exception; onCancellation sees the state first.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    // With stack-trace recovery on and a CallerFrame continuation, the cause is
                    // rebuilt from that frame; otherwise it is passed on as is.
                    val e = if (DebugMode.recoverStackTraces && continuation is CallerFrame) cause.recoverFrom(continuation) else cause
                    continuation.resumeWith(Result.failure(e))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(getSuccessfulResult<T>(state)))
                    }
                }
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // Anything thrown while resuming, including from resumeWith, is kept here rather than
            // rethrown.
            fatalException = e
        } finally {
            // afterTask always runs; its own failure is captured so both throwables can be
            // reported together.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }

    /**
     * Does nothing when both are null; when both exist, they are passed to addSuppressedException
     * and exception becomes the cause.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            addSuppressedException(exception, finallyException)
        }
        val cause = exception ?: finallyException
        // cause cannot be null here because the both-null case returned early, so the !! below
        // never fails.
        val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
            "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause!!
        )

        // The wrapped error goes to the handler with the delegate's context instead of being
        // thrown from run.
        CoroutineErrors.handleCoroutineException(delegate.context, reason)
    }
}
