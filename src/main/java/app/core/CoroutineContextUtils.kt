/*
 * Throws the job's cancellation exception when the context holds a job that is not active. A
 * context without a job passes silently.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

public fun ensureActive(context: CoroutineContext) {
    context[Job]?.takeIf { !it.isActive }?.run {
        throw getCancellationException()
    }
}
