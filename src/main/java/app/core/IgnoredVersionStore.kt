package app.core

/**
 * Keeps the app version the user chose to ignore, so that no newer-version dialog is offered for
 * it again.
 */
interface IgnoredVersionStore {

    fun isIgnored(version: Int): Boolean

    fun setIgnoredVersion(version: Int)
}
