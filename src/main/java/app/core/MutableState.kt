package app.core

/**
 * A value holder whose value can be observed for changes.
 */
interface MutableState<T> : Observable, MutableObservable {

    /**
     * Assignment overwrites unconditionally; use compareAndSet when the write depends on the
     * current value.
     */
    var value: T

    /**
     * Sets the value to [update] only if the current value is [expect].
     */
    fun compareAndSet(expect: T, update: T): Boolean
}
