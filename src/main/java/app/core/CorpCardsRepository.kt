/*
 * Loads corporate-card descriptions for an IBAN and date range by turning a callback-based request
 * into a suspending call that resumes with a Response2. For real users the request goes through
 * HttpRequestBase, and its success or error callback resumes the continuation. Demo users never
 * send it: the request's default result is mapped locally instead.
 */
package app.core

import android.app.Application
import quavavel.MBUser
import by.st.bmobile.data.MBNetworkExceptionMappingError
import by.st.bmobile.module_corpcard.data.CorpCardsDescMapper
import by.st.bmobile.module_corpcard.data.GetCorporateCardsDescRequest
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.vtb.business.R
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Date
import kotlin.coroutines.resume

class CorpCardsRepository(val app: Application, val user: MBUser, private val requestManager: HttpRequestBase) :
    StatementLoader2 {

    /**
     * Mapping function from the cards response to the entity; a null result counts as a failure.
     */
    private val mapper = CorpCardsDescMapper().beanToEntity

    override suspend fun loadStatement(iban: String, from: Date, to: Date): Response2<CorpCardsDescEntity> {
        return suspendCancellableCoroutine { continuation ->
            val request = object : GetCorporateCardsDescRequest(app, iban, from, to) {
                override fun onSuccess(response: CardsResponse) {
                    val map = mapper(response)
                    // A null mapping result is reported as a mapping error, not a success with no
                    // data.
                    if (map != null) {
                        logMessage("Success")
                        continuation.resume(Response2.Success(map))
                    } else {
                        logMessage("mapping Error")
                        continuation.resume(Response2.Failure(MBNetworkExceptionMappingError()))
                    }
                }

                override fun onError(error: MBNetworkException) {
                    error.logError()
                    continuation.resume(Response2.Failure(error))
                }
            }

            // Demo users get no network call.
            if (!user.isDemo) {
                requestManager.execute(request)
            } else {
                val result = request.defaultResult
                val value = mapper(result)
                if (value != null) {
                    continuation.resume(Response2.Success(value))
                } else {
                    // In demo mode, a default result that maps to null is reported with the
                    // not-allowed-for-demo message.
                    continuation.resume(Response2.Failure(MBNetworkException(app.getString(R.string.not_alowed_for_demo))))
                }
            }
        }
    }
}
