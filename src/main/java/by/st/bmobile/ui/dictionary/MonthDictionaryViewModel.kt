/*
 * Holds the dictionary's full item list and publishes filtered views of it as SelectionItems
 * states, along with the item the user picks. Items come from the constructor list, or from the
 * use case Single when that list is null or empty. Either way, setItems stores them and runs an
 * unfiltered filter pass.
 */
package by.st.bmobile.ui.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import by.st.vtb.business.R

import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.DictionaryItem
import app.core.ListItem
import app.core.SingleLiveEvent
import app.core.SelectionItems
import app.core.addTo as disposedBy

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class MonthDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    inputList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    private val inputList = inputList
    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    private val stateLiveData = MutableLiveData<SelectionItems>()
    val state: LiveData<SelectionItems> = stateLiveData
    val selection: LiveData<AnalyticItemEntity> = selectionSubject

    /**
     * This is the unfiltered source that every filter call searches, so narrowing the query never
     * loses items. Only setItems replaces it.
     */
    private var allItems = emptyList<AnalyticItemEntity>()

    init {
        if (inputList.isNullOrEmpty()) {
            loadAnalytic()
        } else {
            setItems(inputList)
        }
    }

    /**
     * Matches case-insensitively on the name or the code's text. For example, the query "05"
     * matches code 105 because "105" contains "05". An empty query matches every item. When
     * nothing matches, the common empty message is shown instead of an empty list.
     */
    fun filter(inputText: String) {
        allItems.filter { entity ->
            entity.name.contains(inputText, true) || entity.code.toString().contains(inputText, true)
        }
            .takeIf { f -> f.isNotEmpty() }
            ?.toListItems()
            ?.also { items ->
                stateLiveData.value = SelectionItems(
                    items = items
                )
            }
            ?: run {
                stateLiveData.value = SelectionItems(
                    isShowHeader = true,
                    emptyMessageRes = R.string.dictionary_empty_error_common
                )
            }
    }

    private fun List<AnalyticItemEntity>.toListItems(): List<ListItem> = map { item ->
        DictionaryItem(
            entity = item,
            code = item.code.toString(),
            name = item.name
        )
    }

    /**
     * doOnSubscribe publishes the loading state before the request runs. An error shows the
     * load-error message, and success goes through setItems.
     */
    private fun loadAnalytic() {
        getAnalyticsUseCase()
            .doOnSubscribe { stateLiveData.value = SelectionItems(isLoading = true) }
            .subscribeBy(
                onError = {
                    stateLiveData.value = SelectionItems(
                        isShowHeader = true,
                        emptyMessageRes = R.string.dictionary_code_nazn_error
                    )
                },
                onSuccess = { codes -> setItems(codes) }
            )
            .disposedBy(disposables)
    }

    fun select(entity: AnalyticItemEntity) {
        selectionSubject.value = entity
    }

    /**
     * An empty list gets its own empty-list message rather than filter's no-match message.
     * Otherwise filter("") publishes every item.
     */
    private fun setItems(items: List<AnalyticItemEntity>) {
        items.let { d ->
            allItems = d

            d.takeIf { it.isEmpty() }
                ?.also {
                    stateLiveData.value = SelectionItems(
                        isShowHeader = true,
                        emptyMessageRes = R.string.dictionary_code_nazn_empty_list
                    )
                }
                ?: run {
                    filter("")
                }
        }
    }
}
