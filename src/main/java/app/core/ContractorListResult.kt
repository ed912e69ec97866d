/*
 * Outcome of loading a foreign contractor list: Success holds a non-null bean, while Failure holds
 * the network error and a null bean.
 */
package app.core

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorListBean
import by.st.mbank_utils.exceptions.MBNetworkException

sealed class ContractorListResult(open val bean: ForeignContractorListBean?) {

    class Success(value: ForeignContractorListBean) : ContractorListResult(value) {
        override val bean: ForeignContractorListBean = value
    }
    class Failure(val error: MBNetworkException) : ContractorListResult(null)
}
