/*
 * Exposes a ListNode scope and whether the holder is detached.
 */
package app.core

interface ScopeHolder {
    val scope: ListNode
    val isDetached: Boolean
}
