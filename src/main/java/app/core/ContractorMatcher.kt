package app.core

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean

/**
 * Finds the account mask that a contractor's account matches.
 */
class ContractorMatcher {
    /** The first mask matching the contractor's account, or null (also when it has none). */
    fun matchContractor(contractor: ForeignContractorBean, masks: List<AccountMask>): AccountMask? {
        val account = contractor.account ?: return null
        return masks.firstOrNull { it.getPattern().matcher(account).find() }
    }
}
