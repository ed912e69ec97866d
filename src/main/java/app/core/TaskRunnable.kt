/*
 * A queued task that runs a Runnable and then reports completion to its queue. Because the report
 * sits in a finally block, the queue is told whether the block returns or throws.
 */
package app.core

internal class TaskRunnable(
    val block: Runnable,
    time: Long, queue: TaskQueue
) : Task(time, queue) {
    override fun run() {
        try {
            block.run()
        } finally {
            queue.complete()
        }
    }

    override fun toString(): String = "Task[${block.classSimpleName}@${block.hexAddress}, $time, $queue]"
}
