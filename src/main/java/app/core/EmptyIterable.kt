/*
 * A sequence that yields nothing, returning EmptyIterator on every iterator call.
 */
package app.core

/**
 * Пустая последовательность
 */
object EmptyIterable : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> {
        return EmptyIterator
    }
}
