/*
 * A map of download tasks by id that keeps insertion order. Every access is guarded by a single
 * lock object.
 */
package app.core

internal class PendingRequestStore(val namespace : String) {
    private val lock = Any()
    private val entries = LinkedHashMap<Int,DownloadTask>()

    /**
     * A repeated id replaces the earlier task.
     */
    fun put(id: Int,bb: DownloadTask) {
        synchronized(lock) { entries[id] = bb }
    }

    fun clear() {
        synchronized(lock) { entries.clear() }
    }

    operator fun contains(id: Int): Boolean {
        return synchronized(lock) { entries.containsKey(id) }
    }

    /**
     * Returns a snapshot list, so callers can iterate it without holding the lock.
     */
    fun values(): List<DownloadTask> {
        return synchronized(lock) { entries.values.toList() }
    }

    fun cancel(id: Int) {
        synchronized(lock) {
            // Marks the task cancelled before removing it, so anyone holding the task sees the
            // flag. Unknown ids are ignored.
            val item = entries[id]
            item?.let {
                it.isCancelled = true
                entries.remove(id)
            }
        }
    }

    /**
     * Removes the task without marking it cancelled.
     */
    fun remove(id: Int) {
        synchronized(lock) { entries.remove(id) }
    }
}
