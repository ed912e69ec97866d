/*
 * Result of an operation with three cases: a success with a value, a failure with a network
 * exception, or an empty case that still carries a value. toString names the case.
 */
package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

sealed class Outcome<out T> {
    class Success<out T>(val value: T) : Outcome<T>()
    class Failure(val error: MBNetworkException) : Outcome<Nothing>()
    class Empty<out T>(val value: T) : Outcome<T>()

    override fun toString(): String {
        return when (this) {
            is Success<T> -> "Success[value=$value]"
            is Failure -> "Failure[error=$error]"
            is Empty<T> -> "Empty[value=$value]"
        }
    }
}
