/*
 * Empty singleton object with no members or state.
 */
package app.core

object Holder
