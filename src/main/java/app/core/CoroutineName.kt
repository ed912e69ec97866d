package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Name of a coroutine.
 */
class CoroutineName protected constructor() : AbstractCoroutineContextElement(Key) {
    /**
     * Coroutine name.
     */
    var name: String? = null
        private set

    /**
     * Key for [CoroutineName] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "CoroutineName($name)"

    /**
     * Equality depends only on name, so two instances with equal names compare equal.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is CoroutineName && name == other.name)

    /**
     * A null name hashes to 0, which keeps this consistent with equals.
     */
    override fun hashCode(): Int = name?.hashCode() ?: 0
}
