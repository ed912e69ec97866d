package app.core

/**
 * Empty open class without members.
 * Has no members; it is open so subclasses can extend it.
 * Marker with no members; only its type carries meaning.
 */
open class EmptyMarker : Marker
