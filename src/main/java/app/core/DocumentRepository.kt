/*
 * Suspending contract for a document count and for the documents of one query type.
 */
package app.core

import by.st.bmobile.enumes.documents.QueryTypes

interface DocumentRepository {

    suspend fun getDocumentsCount(countDoc: Int): Result2

    suspend fun getDocuments(queryTypes: QueryTypes): LoadResult<ParamDocument>
}
