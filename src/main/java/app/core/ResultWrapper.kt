package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * Sealed state carrying an optional DealResponse. It is Success, NetworkError with its exception,
 * or Loading, and only Success requires a value.
 */
sealed class ResultWrapper(open val value: DealResponse?) {
    data class Success(override val value: DealResponse?) : ResultWrapper(value)
    data class NetworkError(val ex: MBNetworkException, override val value: DealResponse? = null) : ResultWrapper(value)
    data class Loading(override val value: DealResponse? = null) : ResultWrapper(value)
}
