/*
 * Asks the server for the latest app version, sending the current version code, and parses the
 * JSON reply into an AppVersionUpdateBean. fetchLastVersion wraps this in a cancellable suspend
 * call. An anonymous subclass resumes with Success, or logs the error and resumes with Failure.
 * The request is queued on the app's dependencies.
 */
package app.core

import app.core.Response2 as Outcome2
import android.app.Application
import android.content.Context
import by.st.bmobile.BMobileApp
import by.st.bmobile.network.requests.BaseBMobileRequest
import by.st.mbank_utils.exceptions.MBNetworkException
import com.google.gson.reflect.TypeToken as TypeHolder
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * @param currentVersionCode code of app version
 */
abstract class LastVersionRequest(context: Context, currentVersionCode: Int) :
        BaseBMobileRequest<AppVersionUpdateBean>(context, buildVersionRequest(currentVersionCode), LastVersionFactory.tag) {

    /**
     * Gson TypeToken subclass that captures AppVersionUpdateBean as the type passed to parseJson.
     */
    private class LastVersionTypeToken : TypeHolder<AppVersionUpdateBean>()

    override fun parseResponse(response: Response): AppVersionUpdateBean? {
        return parseJson(response, LastVersionTypeToken().type)
    }

    companion object LastVersionFactory {
        private fun buildGetRequest(baseUrl: String, url: String): Request.Builder {
            return BaseBMobileRequest.getJSONGetRequestBuilder(baseUrl, url)
        }

        /**
         * Request tag built from the class name; the spaces after the name are part of it.
         */
        private val tag: String
            get() = """
                ${LastVersionRequest::class.java.name}                
                """.trimIndent()

        private fun buildVersionRequest(currentVersionCode: Int): Request {
            // The whole path and query go in the base-URL argument, with an empty URL; for
            // example, code 42 gives "mobile-app/1.0.0/last-version?&currentCode=42".
            return buildGetRequest("mobile-app/1.0.0/last-version?&currentCode=$currentVersionCode", "").build()
        }

        /**
         * Each call builds and queues a fresh request, and the coroutine resumes from whichever
         * callback fires.
         */
        suspend fun fetchLastVersion(application: Application, currentVersionCode: Int): Outcome2<AppVersionUpdateBean> = suspendCancellableCoroutine { cont ->
            val request = object : LastVersionRequest(application, currentVersionCode) {
                override fun onSuccess(result: AppVersionUpdateBean) {
                    cont.resume(Outcome2.Success(result))
                }

                override fun onError(error: MBNetworkException) {
                    error.logError()
                    cont.resume(Outcome2.Failure(error))
                }
            }
            BMobileApp.getApp().dependencies.enqueue(request)
        }
    }
}
