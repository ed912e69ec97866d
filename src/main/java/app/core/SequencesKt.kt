package app.core

/**
 * Creates a sequence wrapping this iterator that can be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): ItemSequence<T> = constrainOnce(object : ItemSequence<T> {
    // Returns the same iterator on every call, which is why the result is limited to one pass.
    override fun iterator(): Iterator<T> = this@asSequence
})

/**
 * Wraps [seq] so that it can be iterated only once, unless it is already wrapped that way.
 */
public inline fun <T> constrainOnce(seq: ItemSequence<T>): ItemSequence<T> {
    // A sequence that is already single-pass is returned as is, so it is never wrapped twice.
    return if (seq is OnceOnlySequence<T>) seq else OnceOnlySequence(seq)
}

/**
 * Returns an empty sequence.
 */
public fun <T> emptySequence(): ItemSequence<T> = EmptyItemSequence
