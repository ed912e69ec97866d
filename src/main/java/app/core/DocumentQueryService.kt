package app.core

import app.core.Response2 as Outcome2
import by.st.bmobile.enumes.documents.QueryTypes

/**
 * fetchDocuments reports failure as an Outcome2, while fetchDocument returns the Document
 * directly.
 */
interface DocumentQueryService {

    suspend fun fetchDocuments(queryType: QueryTypes): Outcome2<out ParamDocument>
    suspend fun fetchDocument(id: Int): ParamDocument
}
