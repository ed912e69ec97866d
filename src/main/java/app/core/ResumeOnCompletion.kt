/*
 * Job node that resumes a waiting continuation with Unit when its cancellation handler runs,
 * whatever the cause, even null.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeOnCompletion(
        job: Job,
        private val continuation: Continuation<Unit>
) : JobNode<Job>(job) {
    override fun onCancellation(cause: Throwable?) {
        continuation.resume(Unit)
    }

    override fun toString() = "ResumeOnCompletion[$continuation]"
}
