/*
 * Adapts a DocumentRepository into a DocumentQueryService, registered with Koin, and runs both
 * lookups on the IO dispatcher. fetchDocument returns the repository's getDocumentsCount(id)
 * result as is, while fetchDocuments converts the repository's LoadResult into a Response2.
 */
package by.st.bmobile.payment_val.createquery_arch

import by.st.bmobile.enumes.documents.QueryTypes
import app.core.ParamDocument
import app.core.DocumentQueryService
import app.core.DocumentRepository
import app.core.LoadResult
import app.core.Result2 as Documents
import app.core.Response2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.dsl.module

// Object for define koin bean
val CreateQueryRepositoryModule = module {
    factory<DocumentQueryService> {
        val manager: DocumentRepository = get()
        CreateQueryRepository(manager)
    }
}

class CreateQueryRepository(private val manager: DocumentRepository) : DocumentQueryService {

    override suspend fun fetchDocument(id: Int): Documents {
        return withContext(Dispatchers.IO) {
            manager.getDocumentsCount(id)
        }
    }

    override suspend fun fetchDocuments(types: QueryTypes): Response2<out ParamDocument> {
        return withContext(Dispatchers.IO) {
            // Only Failure becomes Response2.Failure; Empty and Loading are reported as Success
            // carrying their value, so callers cannot tell them apart from loaded data.
            when (val result = manager.getDocuments(types)) {
                is LoadResult.Success -> Response2.Success(result.value)
                is LoadResult.Failure -> Response2.Failure(result.error)
                is LoadResult.Empty -> Response2.Success(result.value)
                is LoadResult.Loading -> Response2.Success(result.value)
            }
        }
    }
}
