package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * Result of a load: Success with its data or Failure with the network error. Failure is
 * Outcome2<Nothing>, so covariance lets it stand for any Outcome2<T>.
 */
sealed class Outcome2<out T> {
    class Success<out T>(val data: T) : Outcome2<T>()
    class Failure(val exception: MBNetworkException) : Outcome2<Nothing>()

    companion object {
        /**
         * The data of a Success; null for a Failure.
         */
        fun <T> dataOrNull(outcome: Outcome2<T>): T? = (outcome as? Success<T>)?.data
    }
}
