/*
 * A ScopeHolder that never has a scope and whose only state is the active flag passed in.
 */
package app.core

class EmptyState constructor(active: Boolean) : ScopeHolder {
    @JvmField
    val active = active
    override val scope: ListNode?
        get() = null

    /**
     * Returns the active flag, which toString uses to print "Empty{Active}" or "Empty{New}".
     */
    override fun isDetached(): Boolean {
        return active
    }

    override fun toString(): String {
        return "Empty{" + (if (isDetached()) "Active" else "New") + '}'
    }
}
