/*
 * Holder around a ListNode that is never detached, and that prints the formatted list in debug
 * mode.
 */
package app.core

internal class ScopeWrapper(override val scope: ListNode): ScopeHolder {
    override val isDetached get() = false

    override fun toString(): String = if (DebugMode.isEnabled) scope.formatList("New") else super.toString()
}
