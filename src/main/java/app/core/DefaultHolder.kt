/*
 * Open subclass of BaseHolder that adds no members of its own.
 */
package app.core

open class DefaultHolder : BaseHolder()
