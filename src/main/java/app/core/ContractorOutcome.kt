package app.core

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import by.st.mbank_utils.exceptions.MBNetworkException

/**
 * What one load of the foreign contractors gave: the list, or the network error.
 */
sealed class ContractorOutcome {
    class Success(val bean: ForeignContractorListBean) : ContractorOutcome()
    class Failure(val error: MBNetworkException) : ContractorOutcome()
}
