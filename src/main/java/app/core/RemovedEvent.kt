package app.core

/**
 * Marks [item] as removed.
 */
class RemovedEvent(@JvmField val item: ListNode) {
    /**
     * Prints as "Removed[...]" with the item's own text inside.
     */
    override fun toString() = "Removed[$item]"
}
