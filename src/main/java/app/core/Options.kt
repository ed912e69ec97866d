/*
 * Mutable flags for creation at start and for override, both false by default.
 */
package app.core

internal data class Options(
        var isCreatedAtStart: Boolean = false,
        var override: Boolean = false
)
