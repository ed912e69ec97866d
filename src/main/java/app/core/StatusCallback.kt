/*
 * Resumes a suspended coroutine with a Result2 (imported as StatusResult) that wraps success or
 * failure, so callers check the result and never catch a network exception.
 */
package app.core

import app.core.Result2 as StatusResult
import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StatusCallback(val continuation: Continuation<StatusResult>) : NetworkCallback<ParamDocument> {
    override fun onSuccess(result: ParamDocument) {
        continuation.resume(StatusResult.Success(result))
    }

    override fun onError(exception: MBNetworkException) {
        continuation.resume(StatusResult.Failure(exception))
    }
}
