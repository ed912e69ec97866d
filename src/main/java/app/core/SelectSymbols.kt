/*
 * Holds two shared symbol constants, NO_DECISION and RETRY_ATOMIC, exposed as static fields.
 */
package app.core

internal class SelectSymbols {
    companion object {
        @JvmField
        val NO_DECISION: Any = Symbol("NO_DECISION")
        @JvmField
        val RETRY_ATOMIC: Any = Symbol("RETRY_ATOMIC")
    }
}
