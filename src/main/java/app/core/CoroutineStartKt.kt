/*
 * Starts coroutines through their interceptor with resumeCancellable; if starting throws, the
 * exception goes to the completion continuation and does not reach the caller.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException

/**
 * The receiver is an existing continuation, so it is only intercepted and resumed, not created.
 */
internal fun Continuation<Unit>.startCoroutineUnit(completion: Continuation<*>) {
    try {
        intercepted().resumeCancellable(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    try {
        createCoroutineUnintercepted(completion).intercepted().resumeCancellable(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Same as the lambda form but with a receiver, and it also passes onCancellation to
 * resumeCancellable.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellable(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
