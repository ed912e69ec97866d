package app.core

/**
 * Empty open class without members.
 */
open class EmptyMarker
