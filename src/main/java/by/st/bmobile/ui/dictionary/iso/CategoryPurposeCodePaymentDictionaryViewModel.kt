/*
 * Loads analytic entries once at construction, narrows them to the given payment type, and exposes
 * a list state plus a selection stream for the fragment. The init block subscribes to the loader
 * and sets a loading state on subscribe. It then sets an error or empty message, or calls filter
 * with empty text to show everything. filter always starts from the stored codes, and the
 * subscription is added to disposables.
 */
package by.st.bmobile.ui.dictionary.iso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.bmobile.domain.entity.PaymentType
import app.core.DictionaryItem
import by.st.vtb.business.R
import app.core.AnalyticItemEntity
import app.core.AnalyticTextResolver
import app.core.AnalyticsLoader
import app.core.BaseViewModel
import app.core.ConfirmationItem
import app.core.SelectionItems as DictionaryState
import app.core.SingleLiveEvent
import app.core.filterByPaymentType
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CategoryPurposeCodePaymentDictionaryViewModel(
        getAnalyticsUseCase: AnalyticsLoader,
        paymentType: PaymentType?): BaseViewModel() {

    /**
     * Holds the codes from the last successful load after the payment-type filter. It stays empty
     * until then, so an early filter call shows the common empty message.
     */
    private var codes: List<AnalyticItemEntity> = listOf()
    private val stateData = MutableLiveData<DictionaryState>()
    private val selectedEntity = SingleLiveEvent<AnalyticItemEntity>()

    val state: LiveData<DictionaryState> = stateData
    val selection: LiveData<AnalyticItemEntity> = selectedEntity

    init {
        // The request runs only once per view model instance, so reopening the search does not
        // reload.
        getAnalyticsUseCase.execute("6991")
                .doOnSubscribe {
                    stateData.value = DictionaryState(isLoading = true)
                }
                .subscribeBy(
                        onError = {
                            stateData.value = DictionaryState(showHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_error)
                        },
                        onSuccess = {
                            codes = filterByPaymentType(paymentType, it)
                            when(codes.isEmpty()) {
                                true -> stateData.value = DictionaryState(showHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_empty_list)
                                // An empty query matches every code because contains("") is always
                                // true, so the full list is shown.
                                false -> filter(inputText = "")
                            }

                        })
                .addTo(disposables)
    }

    fun filter(inputText: String) {
        // Matches either the code name or its display text
        val filteredList = codes.filter {
            it.name.contains(inputText, ignoreCase = true) ||
                    AnalyticTextResolver.resolve(it)?.contains(inputText, ignoreCase = true) ?: false
        }
        if (filteredList.isNotEmpty()) {
            // If no entry resolves, filteredList can be non-empty while the mapped item list is
            // empty.
            stateData.value = DictionaryState(items = filteredList.toDictionaryItems())
        } else {
            stateData.value = DictionaryState(showHeader = true, emptyMessageRes = R.string.dictionary_empty_error_common)
        }
    }

    private fun List<AnalyticItemEntity>.toDictionaryItems(): List<ConfirmationItem> {
        // An entry whose resolved text is null is dropped: the !! throws, runCatching catches it,
        // getOrNull gives null, and mapNotNull skips it. Each kept item shows the resolved text
        // with the name.
        return mapNotNull {
            runCatching {
                val dictionaryText = AnalyticTextResolver.resolve(it)!!
                DictionaryItem(it, dictionaryText, it.name)
            }.getOrNull()
        }
    }

    /**
     * Called from the fragment's click listener; the fragment observes selection and returns the
     * entity as its result.
     */
    fun select(entity: AnalyticItemEntity) {
        selectedEntity.value = entity
    }

}
