/*
 * Hook points for parking, reading nano time, wrapping tasks, and a thread's start, stop,
 * task-done and reset events.
 */
package app.core

interface ThreadHooks {
    fun parkWith(blocker: Any?, nanos: Long)

    fun nanoTime(): Long

    fun wrapTask(runnable: Runnable): Runnable

    fun onStart()

    fun onStop()

    fun setThread(thread: Thread)

    fun onTaskDone()

    fun onReset()
}
