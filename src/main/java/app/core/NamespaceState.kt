/*
 * Per-namespace enabled flag, visible across threads, with a lock that runs blocks one at a time.
 */
package app.core

class NamespaceState(val namespace: String) {
    val lock = Any()
    @Volatile
    var enabled = false

    fun withLock(func: NamespaceState.() -> Unit) {
        synchronized(lock) {
            func(this)
        }
    }
}
