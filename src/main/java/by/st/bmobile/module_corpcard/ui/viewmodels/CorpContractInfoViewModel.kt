/*
 * Holds one contract and loads its extract for a date range picked in the UI, exposing the
 * contract, loading flag, extract, dates, selected operation and print requests as read-only
 * LiveData. The UI calls setFilterDateAndLoadExtractAsync, which cancels any earlier job and runs
 * setFilterDateAndLoadExtract. That stores the dates first, and loadExtract then reads them back
 * together with the contract number. requestPrint builds its request from the same stored contract
 * and dates, so it emits nothing until dates have been set.
 */
package by.st.bmobile.module_corpcard.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppDispatchers
import app.core.CorpCardsDescEntity
import app.core.CorpContract
import app.core.Response2 as Outcome2
import app.core.SingleLiveEvent
import app.core.changeValue
import app.core.readOnly
import app.core.updateValue
import by.st.bmobile.module_corpcard.domain.CorpCardExtractPrintRequestEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

class CorpContractInfoViewModel(
    contract: CorpContract,
    private val loadExtractUseCase: suspend (String, Date, Date) -> Outcome2<CorpCardsDescEntity>,
) : ViewModel() {

    /**
     * Null until the first async filter request.
     */
    private var extractJob: Job? = null

    private val contractState: MutableLiveData<CorpContract> = MutableLiveData(contract)
    val contract: LiveData<CorpContract> = contractState.readOnly()

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState.readOnly()

    private val extractResult: MutableLiveData<Outcome2<CorpCardsDescEntity>?> =
        MutableLiveData()
    val extract: LiveData<Outcome2<CorpCardsDescEntity>?> = extractResult.readOnly()

    /**
     * Empty until the first filter change, so loadExtract and requestPrint do nothing before then;
     * first and second go to the use case and to the print request in that order.
     */
    private val filterDatesState: MutableLiveData<Pair<Date, Date>> =
        MutableLiveData()
    val filterDates: LiveData<Pair<Date, Date>> = filterDatesState.readOnly()

    private val selectedItemState: MutableLiveData<CorpCardsDescEntity.CorpCardOperation> =
        MutableLiveData()
    val selectedItem: LiveData<CorpCardsDescEntity.CorpCardOperation> = selectedItemState.readOnly()

    private val printRequestState: SingleLiveEvent<CorpCardExtractPrintRequestEntity> =
        SingleLiveEvent()
    val printRequest: LiveData<CorpCardExtractPrintRequestEntity> = printRequestState.readOnly()

    private val resetTrigger: SingleLiveEvent<Unit?> = SingleLiveEvent()
    val reset: LiveData<Unit?> = resetTrigger.readOnly()

    /**
     * Turns loading on and clears the old extract before fetching. If the contract or the dates
     * are missing, the extract stays null and loading still drops back to false.
     */
    suspend fun loadExtract() {
        withContext(AppDispatchers.dispatcherScope) {
            loadingState.updateValue(true)
            extractResult.updateValue(null)
            contractState.value?.let {
                filterDatesState.value?.let { dates ->
                    extractResult.updateValue(
                        loadExtractUseCase(
                            it.contractNumber.toString(),
                            dates.first,
                            dates.second,
                        )
                    )
                }
            }
            loadingState.updateValue(false)
        }
    }

    /**
     * The dates are stored before loading because loadExtract takes no parameters and reads them
     * from filterDatesState.
     */
    suspend fun setFilterDateAndLoadExtract(dates: Pair<Date, Date>) {
        withContext(AppDispatchers.dispatcherScope) {
            filterDatesState.updateValue(dates)
            loadExtract()
        }
    }

    fun setFilterDateAndLoadExtractAsync(newValue: Pair<Date, Date>) {
        // Only the most recent filter request keeps running.
        extractJob?.cancel()
        extractJob = viewModelScope.launch { setFilterDateAndLoadExtract(newValue) }
    }

    /**
     * Uses the same contract number string and stored dates as the extract request, so a print
     * request always carries the current filter.
     */
    fun requestPrint() {
        contractState.value?.let {
            filterDatesState.value?.let { dates ->
                printRequestState.updateValue(
                    CorpCardExtractPrintRequestEntity(it.contractNumber.toString(), dates.first, dates.second)
                )
            }
        }
    }

    /**
     * Sets reset to null; nothing else in this class writes to it.
     */
    fun clearReset() {
        resetTrigger.updateValue(null)
    }

    fun setSelectedItem(newValue: CorpCardsDescEntity.CorpCardOperation) {
        selectedItemState.changeValue(newValue)
    }
}
