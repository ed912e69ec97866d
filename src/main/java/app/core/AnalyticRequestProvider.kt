/*
 * Turns the callback-based dictionary request into a suspend call. getAnalytic builds one request
 * whose callback resumes the waiting coroutine with Success or Failure. It then either hands that
 * request to send, or, for a demo user, resumes at once from the request's default result.
 */
package app.core

import android.app.Application
import app.core.Response2 as Outcome2
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.payment.analytic.AnalyticListBean
import by.st.bmobile.network.requests.BaseBMobileRequest
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Posts getAnalytic with the dictionary type and hands the request to [send] (the app's request
 * runner). A demo user gets the bundled get_analytic<type>.json instead.
 */
class AnalyticRequestProvider(
    private val send: (BaseBMobileRequest<*>) -> Unit,
    private val application: Application
) : AnalyticService {

    /**
     * The tag and the asset name both carry the dictionary type, e.g. type 6991 gives
     * "get_analytic6991.json".
     */
    override suspend fun getAnalytic(dictionaryType: Int): Outcome2<AnalyticListBean> =
        suspendCancellableCoroutine { cont ->
            val request = DictionaryRequest(
                application, AnalyticItemsRequest.buildRequest(dictionaryType),
                AnalyticItemsRequest.buildTag(dictionaryType), AnalyticListBean::class.java,
                "get_analytic$dictionaryType.json", object : NetworkCallback<AnalyticListBean> {
                    override fun onSuccess(value: AnalyticListBean) {
                        cont.resume(Outcome2.Success(value))
                    }

                    override fun onError(e: MBNetworkException) {
                        cont.resume(Outcome2.Failure(e))
                    }
                })
            // requireUser may give null; null?.isDemo is not true, so a missing user takes the
            // send branch.
            if (BMobileApp.instance.requireUser()?.isDemo == true) {
                val result = request.defaultResult
                if (result != null) {
                    cont.resume(Outcome2.Success(result))
                } else {
                    // A demo user with no bundled answer gets a Failure with the not-allowed
                    // message, and no request is sent.
                    cont.resume(Outcome2.Failure(MBNetworkException(application.getString(R.string.not_alowed_for_demo))))
                }
            } else {
                // Only after this line can the callback fire, so the coroutine stays suspended
                // until the runner calls onSuccess or onError.
                send(request)
            }
        }
}
