/*
 * Configuration base whose isEnabled is false unless a subclass overrides it.
 */
package app.core

open class DefaultConfig : ConfigBase() {
    override val isEnabled = false
}
