package app.core

/**
 * Loads the budget pay kinds.
 */
interface PayKindUseCase {
    suspend fun getPayKindList(): PayKindResult
}
