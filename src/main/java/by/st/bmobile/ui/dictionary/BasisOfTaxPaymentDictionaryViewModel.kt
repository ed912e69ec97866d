/*
 * Keeps a list of analytic items, filters it by search text, and publishes the result as
 * SelectionItems state plus a selection event. At creation it uses the list it was given or, when
 * that list is null or empty, loads one through the use case. Both paths end in applyCodes, which
 * stores the full list in codes and shows it through filter(""). Later filters therefore always
 * search the complete list.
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

class BasisOfTaxPaymentDictionaryViewModel(
    private val getAnalyticsUseCase: () -> Single<List<AnalyticItemEntity>>,
    private val originalList: List<AnalyticItemEntity>?
) : BaseViewModel() {

    private val mutableState = MutableLiveData<SelectionItems>()
    val state: LiveData<SelectionItems> = mutableState

    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    val selectedItem: LiveData<AnalyticItemEntity> = selectionSubject

    private var codes: List<AnalyticItemEntity> = emptyList()

    init {
        if (originalList == null || originalList.isEmpty()) loadAnalytics() else applyCodes(originalList)
    }

    /**
     * Matches case-insensitively on name or measure. An empty string matches every item, and "ab"
     * matches a name "Abc".
     */
    fun filter(inputText: String) {
        val filteredList = codes.filter { item ->
            item.name.contains(inputText, ignoreCase = true) || item.measure.contains(inputText, ignoreCase = true)
        }
        if (filteredList.isNotEmpty()) {
            mutableState.value = SelectionItems(items = toItems(filteredList))
        } else {

            mutableState.value = SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_empty_error_common)
        }
    }

    /**
     * The entity travels inside each DictionaryItem so a tap in the list can hand it back to
     * select.
     */
    private fun toItems(codes: List<AnalyticItemEntity>): List<ConfirmationItem> =
        codes.map { item -> DictionaryItem(item, item.measure, item.name) }

    private fun loadAnalytics() {
        // doOnSubscribe sets the loading state before any result arrives. The subscription is
        // added to disposables.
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
        // An empty list gets its own message, distinct from the no-match message that filter
        // shows.
        if (list.isEmpty()) {

            mutableState.value = SelectionItems(isShowHeader = true, emptyMessageRes = R.string.dictionary_code_nazn_empty_list)
        } else {
            filter("")
        }
    }
}
