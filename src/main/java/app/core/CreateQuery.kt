package app.core

/**
 * Asks the bank for a new document of the given type (its number and start parameters).
 */
interface CreateQuery {
    suspend fun createQuery(id: Int): Result2

    suspend fun query(id: Int): Result2 = createQuery(id)
}

/** The create-query use case under the names the Koin modules and view models use. */
typealias CreateQueryRepository = CreateQuery
typealias QueryRepository = CreateQuery
