package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import by.st.bmobile.beans.payment.PaymentFinishBean
import by.st.bmobile.fragments.payment.SelfPaymentResultFragment
import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * One result page per document of a salary payment: the documents before errorIndex were sent,
 * the one at errorIndex failed with the exception, and the ones after it were not sent. An
 * errorIndex of -1 means all were sent.
 */
class SalaryResultPagerAdapter(
    fm: FragmentManager,
    private val beans: List<PaymentFinishBean>?,
    private val errorIndex: Int,
    private val exception: MBNetworkException?
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = beans?.size ?: 0

    override fun getItem(position: Int): Fragment {
        val bean = beans!![position]
        return when {
            errorIndex == -1 || position < errorIndex -> SelfPaymentResultFragment.create(bean, null)
            position == errorIndex -> SelfPaymentResultFragment.create(bean, exception)
            else -> SelfPaymentResultFragment.createNotSent(bean, true)
        }
    }
}
