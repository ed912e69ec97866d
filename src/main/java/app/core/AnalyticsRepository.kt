/*
 * Fetches analytic items for a numeric code and maps the returned beans to entities, as an RxJava
 * Single or as a suspend call that yields Success or Failure. Each call builds an
 * AnalyticItemsRequest whose callbacks pass the result out. Demo users never reach requestManager:
 * they get the request's default result, or a localized not-allowed-for-demo error when there is
 * none.
 */
package app.core

import android.app.Application
import app.core.Response2 as Outcome2
import app.core.Response2.Failure
import app.core.Response2.Success
import quavavel.MBUser
import by.st.bmobile.beans.analytics.AnalyticItemsBean
import by.st.bmobile.data.mappers.AnalyticItemMapper
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import io.reactivex.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class AnalyticsRepository(private val application: Application,
                                   private val user: MBUser,
                                   private val requestManager: HttpRequestBase) :
        AnalyticsDataSource {

    /**
     * Function that turns an AnalyticItemsBean into the entity list; both load paths use it on
     * network and demo results alike.
     */
    private val mapper = AnalyticItemMapper().beanToEntityMapper

    /**
     * Nothing runs until subscription; a code that is not an integer makes toInt throw, and
     * Single.create passes that exception to onError.
     */
    override fun loadAnalytics(code: String): Single<List<AnalyticItemEntity>> =
            Single.create { emitter ->
                val request = object : AnalyticItemsRequest(application.applicationContext, code.toInt()) {
                    override fun onSuccess(beans: AnalyticItemsBean) {
                        emitter.onSuccess(beans.mapper())
                    }

                    override fun onError(ex: MBNetworkException) {
                        emitter.onError(ex)
                    }
                }

                if (user.isDemo) {
                    val result = request.defaultResult
                    if (result != null) {
                        emitter.onSuccess(result.mapper())
                    } else {
                        val message = application.getString(R.string.not_alowed_for_demo)
                        emitter.onError(MBNetworkException(message))
                    }
                } else {
                    requestManager.execute(request)
                }
            }

    /**
     * Unlike loadAnalytics, network and demo failures resume with Failure rather than throwing, so
     * callers branch on the Outcome2 type; a non-integer code still throws from toInt.
     */
    override suspend fun loadAnalyticsAsync(code: String): Outcome2<List<AnalyticItemEntity>> = suspendCancellableCoroutine { cont ->
        val request = object : AnalyticItemsRequest(application.applicationContext, code.toInt()) {
            override fun onSuccess(result: AnalyticItemsBean) {
                cont.resume(Success(result.mapper()))
            }

            override fun onError(exception: MBNetworkException) {
                cont.resume(Failure(exception))
            }
        }

        if (user.isDemo) {
            val result = request.defaultResult
            if (result != null) {
                cont.resume(Success(result.mapper()))
            } else {
                val message = application.getString(R.string.not_alowed_for_demo)
                cont.resume(Failure(MBNetworkException(message)))
            }
        } else {
            requestManager.execute(request)
        }
    }
}
