/*
 * Exposes a single value of type T through getValue.
 */
package app.core

interface ValueHolder2<T> {
    fun getValue(): T
}
