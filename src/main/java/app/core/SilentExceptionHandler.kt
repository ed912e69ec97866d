package app.core

/**
 * Created as a child of parent.
 */
internal class SilentExceptionHandler(
        parent: Job
) : JobBase(parent) {

    // Failures of children are not propagated to this job.
    override fun onChildCancelled(e: Throwable): Boolean {
        return false
    }
}
