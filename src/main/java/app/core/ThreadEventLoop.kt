package app.core

import java.util.concurrent.locks.LockSupport

internal abstract class ThreadEventLoop : EventLoopBase() {

    /**
     * Returns the thread that runs this event loop.
     */
    abstract val thread: Thread

    fun dispatchDelayed(timeMillis: Long, block: DelayedEventLoop.DelayedTask) {
        // The shared background loop must not hand delayed tasks to itself.
        if (DebugMode.isEnabled() && this === BackgroundLoop) throw AssertionError()
        BackgroundLoop.schedule(timeMillis, block)
    }

    fun unparkThread() {
        val thread = thread
        // No wake-up is needed when called from the loop's own thread.
        if (Thread.currentThread() !== thread) {
            val hooks = HooksHolder.hooks
            // When hooks are installed, they take over the wake-up instead of LockSupport.
            if (hooks != null) {
                hooks.setThread(thread)
            } else {
                LockSupport.unpark(thread)
            }
        }
    }
}
