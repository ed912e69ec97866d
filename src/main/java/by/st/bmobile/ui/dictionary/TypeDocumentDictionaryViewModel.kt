/*
 * Holds a list of analytic entries for a pick-one screen, searchable by name or contents, and
 * exposes what to show through state and the chosen entry through selection. At construction it
 * either takes the given list or, when that list is null or empty, loads one through
 * getAnalyticsUseCase. Both paths end in setItems, which stores the full list and then draws it
 * through filter.
 */
package by.st.bmobile.ui.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.DictionaryItem
import by.st.vtb.business.R
import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.ConfirmationItem
import app.core.SelectionItems
import app.core.SingleLiveEvent
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class TypeDocumentDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val inputList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    /**
     * Full list that filter always searches, rather than the last shown result, so clearing the
     * search text brings every entry back.
     */
    private var allItems: List<AnalyticItemEntity> = listOf()

    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    private val stateLiveData = MutableLiveData<SelectionItems>()

    val state: LiveData<SelectionItems> = stateLiveData
    val selection: LiveData<AnalyticItemEntity> = selectionSubject

    init {
        if (inputList.isNullOrEmpty()) {
            loadAnalytics()
        } else {
            setItems(inputList)
        }
    }

    /**
     * Case-insensitive substring match on name or contents, and an empty string keeps every entry.
     * Example: "act" keeps an entry whose contents read "Contract" even if its name lacks it.
     */
    fun filter(inputText: String) {
        val filtered = allItems.filter {
            it.name.contains(inputText, true) || it.contents.contains(inputText, true)
        }

        if (filtered.isNotEmpty()) {
            stateLiveData.value = SelectionItems(items = filtered.toListItems())
        } else {
            stateLiveData.value = (SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_empty_error_common))
        }
    }

    private fun List<AnalyticItemEntity>.toListItems(): List<ConfirmationItem> {
        return map { DictionaryItem(it, it.contents, it.name) }
    }

    private fun loadAnalytics() {
        // Loading is shown when the subscription starts. An error shows the load-error message,
        // and a result goes through setItems. The subscription is added to the base class
        // disposables.
        getAnalyticsUseCase.invoke()
            .doOnSubscribe { stateLiveData.value = SelectionItems(isLoading = true) }
            .subscribeBy(
                onError = {
                    stateLiveData.value =
                        SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_error)
                },
                onSuccess = { codes -> setItems(codes) }
            ).addTo(disposables)
    }

    fun select(entity: AnalyticItemEntity) {
        selectionSubject.value = entity
    }

    private fun setItems(d: List<AnalyticItemEntity>) {
        allItems = d
        // An empty source gets its own message, distinct from the one for a search with no
        // matches.
        if (d.isEmpty()) {
            stateLiveData.value =
                SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_empty_list)
        } else {
            filter("")
        }
    }
}
