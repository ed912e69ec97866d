/*
 * Supplies a filterable list of analytic items to a selection screen and records which item was
 * chosen. The init block prefers the list passed in, and a null or empty list triggers
 * loadAnalytics instead. Whichever source is used, applyCodes saves it as the unfiltered codes and
 * renders everything through filter with an empty query. State changes go out through state, and
 * choices go out through selectedItem.
 */
package by.st.bmobile.ui.dictionary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.ConfirmationItem
import app.core.SelectionItems
import app.core.SingleLiveEvent
import app.core.addTo

import app.core.DictionaryItem
import by.st.vtb.business.R

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class CodeTypeOperationDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val originalList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    private val mutableState = MutableLiveData<SelectionItems>()
    val state: LiveData<SelectionItems> = mutableState

    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    val selectedItem: LiveData<AnalyticItemEntity> = selectionSubject

    /**
     * Always holds the full list. filter reads it but never replaces it, so widening a query
     * brings items back.
     */
    private var codes: List<AnalyticItemEntity> = emptyList()

    init {
        if (originalList == null || originalList.isEmpty()) loadAnalytics() else applyCodes(originalList)
    }

    fun filter(inputText: String) {
        val filteredList = codes.filter { item ->
            item.name.contains(inputText, ignoreCase = true) || item.measure.contains(inputText, ignoreCase = true)
        }
        if (filteredList.isNotEmpty()) {
            mutableState.value = SelectionItems(items = toItems(filteredList))
        } else {

            // No item matches the query, so a generic message is shown, unlike the empty-list and
            // load-error messages.
            mutableState.value = SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_empty_error_common)
        }
    }

    private fun toItems(codes: List<AnalyticItemEntity>): List<ConfirmationItem> =
        codes.map { item -> DictionaryItem(item, item.measure, item.name) }

    private fun loadAnalytics() {
        // On error the state shows a load-error message and codes stays empty, so later filter
        // calls show the no-match message.
        getAnalyticsUseCase.invoke()
            .doOnSubscribe { mutableState.value = SelectionItems(isLoading = true) }
            .subscribeBy(
                onError = {
                    mutableState.value = SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_error)
                },
                onSuccess = { codes -> applyCodes(codes) }
            )
            .addTo(disposables)
    }

    fun select(entity: AnalyticItemEntity) {
        selectionSubject.value = entity
    }

    private fun applyCodes(list: List<AnalyticItemEntity>) {
        codes = list
        if (list.isEmpty()) {

            mutableState.value = SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_empty_list)
        } else {
            filter("")
        }
    }
}
