package app.core

/**
 * Has no members; it is open so subclasses can extend it.
 */
open class EmptyMarker
