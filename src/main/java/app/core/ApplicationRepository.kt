/*
 * Turns callback-based bank requests into suspend calls: each method suspends, starts a
 * BankRepository request with a callback that wraps the continuation, and returns whatever that
 * callback resumes it with.
 */
package app.core

import android.app.Application
import app.core.Result2 as StatusResult
import by.st.bmobile.enumes.documents.QueryTypes
import kotlin.coroutines.suspendCoroutine

class ApplicationRepository(private val application: Application) : DocumentRepository {
    override suspend fun getDocumentsCount(type: Int) = suspendCoroutine<StatusResult> { continuation ->
        BankRepository.request(application, StatusCallback(continuation), type)
    }

    override suspend fun getDocuments(queryType: QueryTypes) = suspendCoroutine<LoadResult<ParamDocument>> { continuation ->
        BankRepository.request(application, DocumentsCallback(continuation), queryType.type)
    }
}
