/*
 * Loads the ocher list through BankRepository's callback API and turns it into a suspending call
 * that returns an Outcome. A network error becomes a Failure, while a delivered list is wrapped by
 * ResultFactory together with an emptiness check. A companion helper sorts the list's items by
 * their contents.
 */
package by.st.bmobile.payment_val.ocher_arch

import android.app.Application
import by.st.bmobile.beans.payment.dictionaries.item.PaymentOcherBean
import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean
import by.st.mbank_utils.exceptions.MBNetworkException
import app.core.BankRepository
import app.core.DataResult
import app.core.NetworkCallback
import app.core.OcherListLoader
import app.core.Outcome
import app.core.ResultFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OcherListManager(private val apl: Application) : OcherListLoader {
    /**
     * suspendCoroutine keeps the caller suspended until one of the two callbacks resumes the
     * continuation, and it allows only one resume.
     */
    override suspend fun getOcherList(): Outcome<OcherListBean> = suspendCoroutine { cont: Continuation<Outcome<OcherListBean>> ->
        BankRepository.requestOcherList(apl, object : NetworkCallback<OcherListBean> {
            override fun onError(ex: MBNetworkException) {
                cont.resume(Outcome.Failure(ex))
            }

            override fun onSuccess(list: OcherListBean) {
                // A loaded list without items counts as empty
                cont.resume(ResultFactory.create(DataResult.DataSuccess(list)) { beanObj: OcherListBean? -> beanObj?.items?.isEmpty() == true })
            }
        })
    }

    private class ContentsComparator : Comparator<PaymentOcherBean> {
        override fun compare(object1: PaymentOcherBean, object2: PaymentOcherBean): Int {
            return compareValues(object1.contents, object2.contents)
        }
    }

    companion object {
        fun sortItems(list: OcherListBean): OcherListBean {
            // compareValues puts null contents before non-null ones, and sortedWith keeps the
            // order of equal items. The items property of the argument is replaced, so the same
            // bean is returned.
            list.items = (list.items.sortedWith(ContentsComparator()))
            return list
        }
    }
}
