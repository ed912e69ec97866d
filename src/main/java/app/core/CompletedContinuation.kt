/*
 * Holds the final result of a continuation together with the handlers and cause needed if it is
 * cancelled. A non-null cancelCause marks it as cancelled.
 */
package app.core

public data class CompletedContinuation(
    val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    public fun isCancelled(): Boolean = cancelCause != null

    /**
     * Runs cancelHandler first and onCancellation second through the given continuation, each only
     * when it is set; with neither set, nothing is called.
     */
    public fun invokeCancelHandlers(
        continuation: CancellableContinuation<*>,
        cause: Throwable
    ) {
        if (cancelHandler != null) {
            continuation.callCancelHandler(cancelHandler, cause)
        }
        if (onCancellation != null) {
            continuation.callOnCancellation(onCancellation, cause)
        }
    }
}
