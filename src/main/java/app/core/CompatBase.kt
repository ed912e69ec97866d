/*
 * Open subclass of Base that adds no members of its own.
 */
package app.core

open class CompatBase: Base()
