/*
 * Holds the result of the VAL48_NON_RESIDENT query and turns its data into a payment bean.
 * createQuery publishes an empty result and then the repository's answer on the main dispatcher.
 * buildDocument reads the latest value and passes its data to NonResidentPaymentDraft.
 */
package by.st.bmobile.payment_val_nonresident

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.core.NonResidentPaymentDraft
import app.core.ParamDocument
import app.core.QueryRepository
import app.core.Result2

import by.st.bmobile.enumes.documents.QueryTypes

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValPaymentNonResidentViewModel(
    val documentCreator: NonResidentPaymentDraft,
    private val queryRepository: QueryRepository
) : ViewModel() {

    /**
     * Starts as null, so buildDocument returns null until a result carrying data has been stored.
     */
    val resultLiveData = MutableLiveData<Result2>().apply { value = null }
    var currentIndex: Int = -1

    // The loaded document is copied through a JSON round trip before the bean is built from it
    fun buildDocument(): DocumentValPaymentNonResidentBean? = resultLiveData.value?.data?.let {
        documentCreator.toPaymentBean(
            Gson().fromJson(
                Gson().toJson(it, object : TypeToken<ParamDocument>() {}.type),
                object : TypeToken<ParamDocument>() {}.type
            )
        )
    }

    /**
     * Both assignments run on the main dispatcher, which LiveData.value requires. Observers first
     * see Result2.Empty and then whatever the repository returns, and the repository call runs in
     * that same context.
     */
    suspend fun createQuery() {
        withContext(Dispatchers.Main) {
            resultLiveData.value = Result2.Empty()
            resultLiveData.value = queryRepository.query(QueryTypes.VAL48_NON_RESIDENT.type)
        }
    }
}
