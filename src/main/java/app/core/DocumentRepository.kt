package app.core

import app.core.Response2 as Outcome2
import by.st.bmobile.enumes.documents.QueryTypes

/**
 * Both calls suspend, so they must run inside a coroutine.
 */
interface DocumentRepository {

    suspend fun getDocumentsCount(countDoc: Int): Result2

    suspend fun getDocuments(queryTypes: QueryTypes): Outcome2<out ParamDocument>
}
