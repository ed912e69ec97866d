package app.core

import app.core.Response2 as Outcome2
import by.st.bmobile.enumes.documents.QueryTypes

/**
 * fetchDocuments reports failure as an Outcome2, and fetchDocument as a Result2.
 */
interface DocumentQueryService {

    suspend fun fetchDocuments(queryType: QueryTypes): Outcome2<out ParamDocument>
    suspend fun fetchDocument(id: Int): Result2
}
