package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * Result of a request: DataSuccess with its value or DataError with the network error. DataError
 * is DataResult<Nothing>, so covariance lets it stand for any DataResult<T>.
 */
sealed class DataResult<out T> {
    class DataSuccess<out T>(val value: T) : DataResult<T>()
    class DataError(val error: MBNetworkException) : DataResult<Nothing>()
}
