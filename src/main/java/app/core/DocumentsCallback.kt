/*
 * Connects a network callback to a suspended coroutine: success and error both resume it normally,
 * wrapped as LoadResult, and never throw into it.
 */
package app.core

import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DocumentsCallback(private val continuation: Continuation<LoadResult<ParamDocument>>) :
    NetworkCallback<ParamDocument> {
    override fun onSuccess(result: ParamDocument) {
        continuation.resume(LoadResult.Success(result))
    }

    override fun onError(exception: MBNetworkException) {
        continuation.resume(LoadResult.Failure(exception))
    }
}
