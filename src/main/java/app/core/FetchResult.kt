package app.core

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * State of the foreign-contractor picker: loading, the loaded list, or the error.
 */
sealed class FetchResult(val data: ForeignContractorListBean?) {
    class Loading : FetchResult(null)
    class Success(val bean: ForeignContractorListBean) : FetchResult(bean)
    class Failure(val error: MBNetworkException) : FetchResult(null) {
        val exception: MBNetworkException get() = error
    }

    val contractorList: ForeignContractorListBean? get() = data
}
