@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.collections.mapCapacity
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.collections.EmptySet

/**
 * Returns the shared EmptySet instance instead of allocating a new set.
 */
public fun <T> emptySet(): Set<T> = EmptySet

/**
 * Returns a new read-only set with the given elements.
 * Elements of the set are iterated in the order they were specified.
 */
public fun <T> setOf(vararg elements: T): Set<T> = if (elements.size > 0) elements.toSet() else emptySet()

/**
 * Returns a new [HashSet] with the given elements.
 */
public fun <T> hashSetOf(vararg elements: T): HashSet<T> {
    return elements.toCollection(HashSet<T>(mapCapacity(elements.size)))
}

/**
 * Returns a new [LinkedHashSet] with the given elements.
 * Elements of the set are iterated in the order they were specified.
 */
public fun <T> linkedSetOf(vararg elements: T): Set<T> = elements.toCollection(LinkedHashSet<T>(mapCapacity(elements.size)))

/**
 * Shrinks a set of size 0 or 1 to a compact form. Sets of two or more are returned as the same
 * instance, not copied.
 */
public fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0    -> emptySet()
    1    -> kotlin.collections.setOf(iterator().next())
    else -> this
}
