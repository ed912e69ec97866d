/*
 * Reads the value of an Empty, Success or Loading state; any other state, or a null value, gives
 * null or the default.
 */
package app.core

import app.core.LoadResult as LoadState

fun <T> LoadState<T>.getOrNull(): T? = when (this) {
    is LoadState.Empty -> value
    is LoadState.Success -> value
    is LoadState.Loading -> value
    else -> null
}
fun <T> LoadState<T>.getOrDefault(default: T): T = getOrNull() ?: default
