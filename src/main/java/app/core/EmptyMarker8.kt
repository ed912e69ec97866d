package app.core

/**
 * Open class with no members, so subclasses inherit no state from it.
 */
open class EmptyMarker
