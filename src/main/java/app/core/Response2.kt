/*
 * Result of a network call: Success with data or Failure with an MBNetworkException. Both cases
 * compare and hash by their content, and the companion reads the data out, giving null for a
 * failure.
 */
package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

sealed class Response2<out T> {
    class Success<out T>(val data: T): Response2<T>() {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                // Equality looks only at the data, so two successes with equal data are equal
                // whatever their type parameter.
                other is Success<*> -> data == other.data
                else -> false
            }
        }
        override fun hashCode(): Int {
            return data.hashCode()
        }
        override fun toString(): String {
            return "Success(data=$data)"
        }
    }
    class Failure<out T>
        (val exception: MBNetworkException): Response2<T>() {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                // Two failures are equal when their exceptions are equal, using
                // MBNetworkException's own equals.
                other is Failure<*> -> exception == other.exception
                else -> false
            }
        }
        override fun hashCode(): Int {
            return exception.hashCode()
        }
        override fun toString(): String {
            // A failure prints as Error, not as Failure.
            return "Error(exception=$exception)"
        }
    }
    companion object {
        /**
         * A Failure yields null here, so a null result can't tell a failure apart from a success
         * with null data.
         */
        fun <T> Response2<T>.data(): T? {
            return if (this is Success) data else null
        }

        /**
         * The data of a Success; null for a Failure.
         */
        fun <T> dataOrNull(response: Response2<T>): T? = response.data()
    }
}
