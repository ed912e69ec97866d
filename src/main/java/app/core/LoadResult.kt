/*
 * Four-state load result. Failure is typed LoadResult<Nothing>, so it fits any LoadResult<T>.
 */
package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * Result of loading data
 */
sealed class LoadResult<out T> {
    class Empty<out T>(val value: T) : LoadResult<T>()
    class Loading<out T>(val value: T) : LoadResult<T>()
    class Success<out T>(val value: T) : LoadResult<T>()
    class Failure(val error: MBNetworkException) : LoadResult<Nothing>()

    /**
     * Loading leaves its value out of the string.
     */
    override fun toString(): String = when(this) {
        is Success -> "Success[value=$value]"
        is Failure -> "Failure[error=$error]"
        is Empty -> "Empty[value=$value]"
        is Loading -> "Loading..."
    }
}
