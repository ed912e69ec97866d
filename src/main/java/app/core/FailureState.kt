/*
 * Wraps a failure cause with a handled flag that can be set once, atomically, through a field
 * updater on _handled.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal open class FailureState constructor(
        @JvmField val cause: Throwable,
        handled: Boolean = false
) {
    @Volatile
    private var _handled = if (handled) 1 else 0

    val isHandled: Boolean get() = _handled != 0

    /**
     * Returns true only for the call that changes 0 to 1; every later call returns false.
     */
    fun markHandled(): Boolean = handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String = "${DebugStrings.simpleName(this)}[$cause]"

    companion object {
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(FailureState::class.java, "_handled")
    }
}
