package app.core

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * Does nothing when the context holds no Job.
 */
fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    get(Job.Key)?.cancel(cause)
}

/**
 * Throws the job's cancellation exception if the job of this context is no longer active.
 */
fun CoroutineContext.ensureActive() {
    get(Job.Key)?.also { checkActive(it) }
}

fun checkActive(job: Job) {
    // Throws the job's own cancellation exception rather than a new one.
    if (!job.isActive) throw job.getCancellationException()
}
