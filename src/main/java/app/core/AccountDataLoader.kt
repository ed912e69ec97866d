/*
 * Turns a callback-based personal-data agreement request into a suspend call that returns a
 * DataResult. With no context or no signed-in user it resumes at once with an error. Demo users
 * get the request's default result without any network call. Only real users have the request
 * queued on the app's dependencies.
 */
package app.core

import android.content.Context
import by.st.bmobile.BMobileApp
import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AccountDataLoader : PersonalDataAgreementSource {

    /**
     * Request whose success and error callbacks each resume the waiting coroutine, wrapping the
     * bean or the exception in a DataResult.
     */
    private class AccountDataRequest(
        private val cont: Continuation<DataResult<AccountBean>>,
        context: Context,
        requestId: Long,
    ) : AcceptPersonalDataRequest(context, requestId) {
        override fun onSuccess(result: AccountBean) {
            cont.resume(DataResult.DataSuccess(result))
        }
        override fun onError(exception: MBNetworkException) {
            cont.resume(DataResult.DataError(exception))
        }
    }

    override suspend fun acceptPersonalDataAgreement(context: Context?, requestId: Long): DataResult<AccountBean> =
        suspendCoroutine { cont ->
            if (context != null) {
                val request = AccountDataRequest(cont, context, requestId)
                val app = BMobileApp.getApp()
                val user = app.requireUser()
                if (user != null) {
                    if (!user.isDemo) {
                        app.dependencies.enqueue(request)
                    } else {
                        // A demo session never reaches the network; the request is built here only
                        // to read its defaultResult.
                        cont.resume(DataResult.DataSuccess(request.defaultResult))
                    }
                } else {
                    cont.resume(DataResult.DataError(MBNetworkException(2)))
                }
            } else {
                cont.resume(DataResult.DataError(MBNetworkException(2)))
            }
        }
}
