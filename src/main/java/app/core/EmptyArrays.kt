/*
 * Shared zero-length array of unit continuations for reuse wherever an empty one is needed.
 */
package app.core

internal object EmptyArrays {
    val EMPTY_ARRAY = arrayOf<Continuation<Unit>>()
}
