/*
 * Readable value that is also a TypedCallback and a Flow, and can be exposed through a read-only
 * view.
 */
package app.core

interface MutableValue<V>: TypedCallback<V>, Flow<V> {
    fun get(): V
    fun toReadOnly(): ReadOnlyValue<V>
    interface ReadOnlyValue<V>: Subscriptable, Flow<V>
}
