/*
 * Implements CreateQuery by passing the id to the injected DocumentQueryService's fetchDocument on
 * the IO dispatcher and returning its result unchanged.
 */
package by.st.bmobile.payment_val.createquery_arch

import app.core.CreateQuery
import app.core.DocumentQueryService
import app.core.Result2 as Documents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateQueryUseCase(
    private val rep: DocumentQueryService
) : CreateQuery {

    override suspend fun createQuery(id: Int): Documents {
        return withContext(Dispatchers.IO) {
            rep.fetchDocument(id)
        }
    }
}
