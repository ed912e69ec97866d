package app.core

/**
 * Loads the client's foreign contractors from the bank.
 */
interface ContractorSource {
    suspend fun loadContractors(): ContractorOutcome
}
