/*
 * Global mutable slot for the ThreadHooks; it is null until one is assigned.
 */
package app.core

object HooksHolder {
    var hooks: ThreadHooks? = null
}
