/*
 * Creates a lazy value initialized under a lock, so threads share one result.
 */
package app.core

fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
