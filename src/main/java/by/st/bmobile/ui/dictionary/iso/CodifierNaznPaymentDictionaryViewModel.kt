/*
 * Loads one analytics dictionary through the injected use case and publishes states for a screen
 * to render: a list, an empty message or an error message. The init block runs the request once.
 * Its success handler fills codes through addCodes, then either reports an empty list or calls
 * filterCodes with an empty query, which shows every stored code. filterCodes is also the search
 * entry point, and select passes a tapped entity out through the selection stream.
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
import app.core.PathSplitter as SegmentResolver
import app.core.SelectionItems
import app.core.addTo
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

class CodifierNaznPaymentDictionaryViewModel(
    getAnalyticsUseCase: (String) -> Single<List<AnalyticItemEntity>>,
) : BaseViewModel() {

    private val stateLiveData = MutableLiveData<SelectionItems>()
    val state: LiveData<SelectionItems> = stateLiveData
    private val selectionSubject = SingleLiveEvent<AnalyticItemEntity>()
    val selection: LiveData<AnalyticItemEntity> = selectionSubject

    private var codes = mutableListOf<AnalyticItemEntity>()

    init {
        getAnalyticsUseCase("6994")
            .doOnSubscribe { stateLiveData.value = SelectionItems(isLoading = true) }
            .subscribeBy(
                onSuccess = {
                    addCodes(it)
                    if (codes.isEmpty()) {
                        stateLiveData.value = SelectionItems(
                            showHeader = true,
                            emptyMessageRes = R.string.dictionary_code_nazn_empty_list
                        )
                    } else {
                        // An empty query matches every stored code, because every name contains
                        // the empty string, so the full list is shown.
                        filterCodes("")
                    }
                },
                onError = {
                    stateLiveData.value = SelectionItems(
                        showHeader = true,
                        emptyMessageRes = R.string.dictionary_code_nazn_error
                    )
                }
            ).addTo(disposables)
    }

    /**
     * Appends to codes rather than replacing it. Entries whose firstSegment is null or empty are
     * dropped, so filtering and toItems only see codes that have a usable segment.
     */
    private fun addCodes(codes: List<AnalyticItemEntity>) {
        if (codes.isNotEmpty()) {
            codes.forEach { code ->
                if (SegmentResolver.firstSegment(code).isNullOrEmpty().not())
                    this.codes.add(code)
            }
        }
    }

    fun filterCodes(inputText: String) {
        val result = codes.filter {
            it.name.contains(inputText, ignoreCase = true)
                    || SegmentResolver.firstSegment(it)?.contains(inputText, ignoreCase = true) == true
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

    /**
     * runCatching turns any exception thrown while building a DictionaryItem, including the !! on
     * a null segment, into a skipped entry rather than a crash.
     */
    private fun List<AnalyticItemEntity>.toItems(): List<ListItem> = mapNotNull {
        runCatching { DictionaryItem(it, SegmentResolver.firstSegment(it)!!, it.name) }.getOrNull()
    }

    fun select(entity: AnalyticItemEntity) {
        selectionSubject.value = entity
    }
}
