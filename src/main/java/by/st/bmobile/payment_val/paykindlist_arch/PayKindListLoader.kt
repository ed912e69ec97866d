/*
 * Turns BankRepository's callback-based pay-kind request into a suspending call. load suspends
 * until the request answers, then returns PayKindResult.Success holding the bean or
 * PayKindResult.Failure holding the network exception.
 */
package by.st.bmobile.payment_val.paykindlist_arch

import android.content.Context
import app.core.BankRepository
import app.core.NetworkCallback
import app.core.PayKindResult
import app.core.SuspendLoader
import by.st.bmobile.beans.payment.dictionaries.list.PayKindListBean
import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Loads the budget pay kinds through BankRepository; the request calls exactly one callback.
 */
class PayKindListManager(private val context: Context) : SuspendLoader {

    /**
     * suspendCoroutine resumes only once, so each request must end in exactly one of the two
     * callbacks; a second resume throws IllegalStateException.
     */
    override suspend fun load(): PayKindResult = suspendCoroutine { cont ->
        BankRepository.loadPayKinds(context, object : NetworkCallback<PayKindListBean> {
            override fun onSuccess(value: PayKindListBean) {
                cont.resume(PayKindResult.Success(value))
            }

            // A network error reaches the caller as a Failure value rather than as a thrown
            // exception.
            override fun onError(e: MBNetworkException) {
                cont.resume(PayKindResult.Failure(e))
            }
        })
    }
}
