package app.core

/**
 * Foreign contractors by kind: legal entities, budget receivers, or all of them.
 */
interface ContractorRepository {
    suspend fun getYurList(): ContractorListResult
    suspend fun getBudgList(): ContractorListResult
    suspend fun getAllList(): ContractorListResult
}
