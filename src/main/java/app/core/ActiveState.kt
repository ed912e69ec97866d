/*
 * Singleton StateMarker whose string form is the fixed label Active.
 */
package app.core

object ActiveState : StateMarker {
    override fun toString() = "Active"
}
