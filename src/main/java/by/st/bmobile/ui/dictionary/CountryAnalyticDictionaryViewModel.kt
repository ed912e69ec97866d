/*
 * Holds the state of a searchable list of analytic items for a selection screen. Items passed in
 * at construction are used directly, and a null or empty list makes it load them through the use
 * case instead. Both paths end in setItems, which sorts the items by code and publishes the full
 * list through filter. The screen reads its state from stateData, and the item the user picks is
 * emitted on selectedEntityData.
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

class CountryAnalyticDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val sourceList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    /**
     * This is the sorted master list that filter searches. It stays empty until setItems runs, so
     * a filter call made before then publishes the empty-result error.
     */
    private var allItems: List<AnalyticItemEntity> = emptyList()

    private val selectedEntitySubject = SingleLiveEvent<AnalyticItemEntity>()

    private val stateLiveData = MutableLiveData<SelectionItems>()

    val stateData: LiveData<SelectionItems> = stateLiveData

    val selectedEntityData: LiveData<AnalyticItemEntity> = selectedEntitySubject

    init {

        // An empty list passed in is treated like a missing one, so it starts a load rather than
        // showing the empty-list message.
        if (sourceList.isNullOrEmpty()) {
            loadAnalytics()
        } else {
            setItems(sourceList)
        }
    }

    fun filter(inputText: String) {
        val filteredList = mutableListOf<AnalyticItemEntity>()
        for (g: AnalyticItemEntity in allItems) {
            // The match is a case-insensitive substring test on the name or on the code's text, so
            // the input "12" matches a code of 112. An empty input matches every item.
            if (g.name.contains(inputText, true)
                || g.code.toString().contains(inputText, true)
            ) {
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
        forEach { entity: AnalyticItemEntity ->
            result.add(
                DictionaryItem(entity, entity.code.toString(), entity.name)
            )
        }
        return result
    }

    private fun loadAnalytics() {
        // The loading state is published when the request is subscribed. A failure replaces it
        // with the load-error message, and a success goes through setItems.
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
        // Sorting by code with CodeComparator fixes the display order, and the sorted copy
        // replaces the previous list.
        this.allItems = items.sortedWith(CodeComparator())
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
