/*
 * Loads the tax period type dictionary through the injected use case and exposes it to
 * TaxPeriodTypeDictionaryFragment as filterable list states. On success, addCodes keeps only
 * entries with a non-empty firstSegment. Then either an empty-list message is published, or
 * filterCodes with an empty query shows all the entries. A failed request publishes an error
 * message instead. Searches and taps from the fragment arrive through filterCodes and select.
 */
package by.st.bmobile.ui.dictionary.iso

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.vtb.business.R
import app.core.AnalyticItemEntity
import app.core.BaseViewModel
import app.core.DictionaryItem
import app.core.ListItem
import app.core.SingleLiveEvent
import app.core.PathSplitter
import app.core.SelectionItems
import app.core.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class TaxPeriodTypeViewModel(
    getAnalyticsUseCase: (String) -> Single<List<AnalyticItemEntity>>,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<SelectionItems>()
    val state: LiveData<SelectionItems> = stateLiveData
    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    val selection: LiveData<AnalyticItemEntity> = selectionSubject

    private val codes = mutableListOf<AnalyticItemEntity>()

    init {
        // The loading state is set in doOnSubscribe, so it is published before any result or error
        // arrives.
        getAnalyticsUseCase("6993")
            .doOnSubscribe { stateLiveData.value = SelectionItems(isLoading = true) }
            .subscribeBy(
                onSuccess = {
                    addCodes(it)
                    if (codes.isEmpty()) {
                        stateLiveData.value = SelectionItems(
                            showHeader = true,
                            emptyMessageRes = R.string.dictionary_tax_period_type_empty_list
                        )
                    } else {
                        filterCodes("")
                    }
                },
                onError = {
                    stateLiveData.value = SelectionItems(
                        showHeader = true,
                        emptyMessageRes = R.string.dictionary_tax_period_type_error
                    )
                }
            ).addTo(disposables)
    }

    private fun addCodes(codes: List<AnalyticItemEntity>) {
        if (codes.isNotEmpty()) {
            codes.forEach { code ->
                if (PathSplitter.firstSegment(code).isNullOrEmpty().not())
                    this.codes.add(code)
            }
        }
    }

    fun filterCodes(inputText: String) {
        // A code matches when its name or its first segment contains the query, ignoring case. For
        // example, with names Alpha and Beta, the query AL keeps only Alpha, while an empty query
        // keeps both.
        val result = codes.filter {
            it.name.contains(inputText, ignoreCase = true)
                    || PathSplitter.firstSegment(it)?.contains(inputText, ignoreCase = true) == true
        }
        if (result.isNotEmpty()) {
            stateLiveData.value = SelectionItems(items = result.toItems())
        } else {
            stateLiveData.value = SelectionItems(
                showHeader = true,
                emptyMessageRes = R.string.dictionary_empty_error_common
            )
        }
    }

    private fun List<AnalyticItemEntity>.toItems(): List<ListItem> = mapNotNull {
        runCatching {
            // A null segment becomes an empty code string instead of throwing. runCatching still
            // skips any entry whose DictionaryItem cannot be built.
            DictionaryItem(it, PathSplitter.firstSegment(it) ?: "", it.name)
        }.getOrNull()
    }

    fun select(entity: AnalyticItemEntity) {
        selectionSubject.value = entity
    }
}
