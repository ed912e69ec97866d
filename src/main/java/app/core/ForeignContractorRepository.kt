/*
 * Turns BankRepository's callback-based foreign contractor fetch into a suspending call. The
 * callback resumes the caller with ContractorOutcome.Success holding the list bean, or with
 * ContractorOutcome.Failure holding the network exception.
 */
package app.core

import android.app.Application
import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import by.st.mbank_utils.exceptions.MBNetworkException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class ForeignContractorRepository(private val apl: Application) : ContractorSource {

    override suspend fun loadContractors(): ContractorOutcome {
        // suspendCoroutine cannot be cancelled, so the caller stays suspended until BankRepository
        // invokes one of the callback methods.
        return suspendCoroutine { continuation ->
            BankRepository.fetchForeignContractors(apl, ForeignContractorCallback(continuation))
        }
    }

    class ForeignContractorCallback(private val continuation: Continuation<ContractorOutcome>)
        : NetworkCallback<ForeignContractorListBean> {

        override fun onSuccess(contractorListBean: ForeignContractorListBean) {
            continuation.resume(ContractorOutcome.Success(contractorListBean))
        }

        override fun onError(e: MBNetworkException) {
            continuation.resume(ContractorOutcome.Failure(e))
        }
    }
}
