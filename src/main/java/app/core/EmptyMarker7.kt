/*
 * Empty open class with no members; open so it can be subclassed.
 */
package app.core

open class EmptyMarker7
