/*
 * Keeps the result of fetching a document for the creator's doc type in LiveData, and turns the
 * fetched data into a DocumentValPaymentBean.
 */
package by.st.bmobile.payment_val

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import app.core.AppDispatchers
import app.core.DocumentQueryService
import app.core.ParamDocument
import app.core.Result2
import app.core.ValPaymentCreator

import kotlinx.coroutines.withContext

class ValPaymentViewModel(
    val valPaymentCreator: ValPaymentCreator,
    private val queryRepository: DocumentQueryService
) :
    ViewModel() {
    val state = MutableLiveData<Result2?>()

    /**
     * Returns null until state holds data; the data is converted to ParamDocument by writing it to
     * JSON and reading it back.
     */
    fun toPaymentBean(): DocumentValPaymentBean? {
        return state.value?.data?.let {
            valPaymentCreator.toPaymentBean(Gson().fromJson<ParamDocument>(Gson().toJson(it, SerializeTypeToken().type), DeserializeTypeToken().type))
        }
    }

    suspend fun createQuery() {
        withContext(AppDispatchers.dispatcherScope) {
            // Empty is posted before the fetch so observers can tell that a query is in progress.
            state.value = Result2.Empty()
            val repository = queryRepository
            val docType = valPaymentCreator.getDocType()
            state.value = repository.fetchDocument(docType)
        }
    }

    init {
        // Null marks that no query has started yet.
        state.value = null
    }
}
