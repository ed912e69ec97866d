/*
 * Loads analytic items as a suspending call that ends in either a list of entities or a failure,
 * by wrapping a callback-based request in a coroutine. For a regular user, the callback request is
 * enqueued on the request manager, and its onSuccess or onError resumes the suspended caller. For
 * a demo user, no request is sent, and the callback's default result is mapped directly. Both
 * paths map beans to entities through the same mapper.
 */
package app.core

import android.app.Application
import android.content.Context
import quavavel.MBUser
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.data.mappers.AnalyticItemMapper
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import app.core.Response2 as Outcome
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AnalyticItemsRepository(private val apl: Application, private val user: MBUser,
                              private val requestManager: HttpRequestBase) : UpdateDataSource {

    override suspend fun loadItems(): Outcome<List<AnalyticItemEntity>> {
        // The callback holds this continuation and the repository, so it can map and resume from
        // outside this lambda once the request completes.
        return suspendCancellableCoroutine { continuation ->
            val callBack = AnalyticItemsCallback(continuation, apl.applicationContext,
                    6990, this)

            if (!user.isDemo) {
                requestManager.enqueue(callBack)
            } else {
                // In demo mode, a null default result means there is no offline data. Resuming
                // with the not-allowed-for-demo Failure keeps the caller from staying suspended
                // forever.
                val result = callBack.getDefaultResult()
                if (result != null) {
                    val entities = mapper(result)
                    continuation.resume(Outcome.Success(entities))
                } else {
                    continuation.resume(Outcome.Failure(MBNetworkException(apl.getString(R.string.not_alowed_for_demo))))
                }
            }
        }
    }

    private class AnalyticItemsCallback(private val continuation: CancellableContinuation<Outcome<List<AnalyticItemEntity>>>,
                                        context: Context, requestCode: Int,
                                        private val repository: AnalyticItemsRepository)
        : AnalyticItemsRequest(context, requestCode) {

        /**
         * Uses the repository's mapper so network results have the same shape as demo results.
         */
        override fun onSuccess(result: AnalyticItemsBean) {
            val entities = repository.mapper(result)
            continuation.resume(Outcome.Success(entities))
        }

        override fun onError(exception: MBNetworkException) {
            continuation.resume(Outcome.Failure(exception))
        }
    }

    private companion object {}

    private val mapper: (AnalyticItemsBean) -> List<AnalyticItemEntity> = AnalyticItemMapper().beanToEntityMapper
}
