/*
 * Holds the state of a searchable list of analytic items. Items given at construction are used
 * directly, and a null or empty list triggers a load through the use case. Both paths reach
 * setItems, which keeps the received order and publishes the full list via filter. Later filter
 * calls republish a subset or an empty-result error, and selectEntity emits the chosen item.
 */
package by.st.bmobile.ui.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.vtb.business.R
import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.DictionaryItem
import app.core.SingleLiveEvent
import app.core.ListItem
import app.core.SelectionItems
import app.core.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class KvartalDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val sourceList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    private var allItems: List<AnalyticItemEntity> = emptyList()

    private val selectedEntitySubject = SingleLiveEvent<AnalyticItemEntity>()

    private val stateLiveData = MutableLiveData<SelectionItems>()

    val stateData: LiveData<SelectionItems> = stateLiveData

    val selectedEntityData: LiveData<AnalyticItemEntity> = selectedEntitySubject

    init {

        if (sourceList.isNullOrEmpty()) {
            loadAnalytics()
        } else {
            setItems(sourceList)
        }
    }

    /**
     * An item matches when its name or its code's text contains the input, ignoring case. An empty
     * input keeps every item, and a search with no match publishes the common empty-result message
     * instead of an empty list.
     */
    fun filter(inputText: String) {
        val filteredList = mutableListOf<AnalyticItemEntity>()
        for (g: AnalyticItemEntity in allItems) {
            if (g.name.contains(inputText, true)
                    || g.code.toString().contains(inputText, true)) {
                filteredList.add(g)
            }
        }
        if (filteredList.isNotEmpty()) {
            stateLiveData.value = SelectionItems(filteredList.toListItems())
        } else {
            stateLiveData.value = SelectionItems(
                    isError = true,
                    emptyMessageRes = R.string.dictionary_empty_error_common
            )
        }
    }

    private fun List<AnalyticItemEntity>.toListItems(): List<ListItem> {
        val result = ArrayList<ListItem>(size)
        for (g: AnalyticItemEntity in this) {
            result.add(DictionaryItem(g, g.code.toString(), g.name))
        }
        return result
    }

    private fun loadAnalytics() {
        // doOnSubscribe publishes the loading state as the request starts. An error replaces that
        // state with the load-error message.
        getAnalyticsUseCase()
            .doOnSubscribe { stateLiveData.value = SelectionItems(isLoading = true) }
            .subscribeBy(onError = {
                stateLiveData.value = SelectionItems(
                        isError = true,
                        emptyMessageRes = R.string.dictionary_code_nazn_error
                )
            }, onSuccess = ::setItems)
            .addTo(disposables)
    }

    fun selectEntity(entity: AnalyticItemEntity) {
        selectedEntitySubject.value = entity
    }

    private fun setItems(items: List<AnalyticItemEntity>) {
        // No sorting is done here, so the display follows the order of the source or of the loaded
        // result.
        this.allItems = items
        if (this.allItems.isEmpty()) {
            stateLiveData.value = SelectionItems(
                    isError = true,
                    emptyMessageRes = R.string.dictionary_code_nazn_empty_list
            )
        } else {
            filter("")
        }

    }
}
