/*
 * Holds quote data for the conversion screens. loadQuotes fetches currency pairs and publishes
 * them as a load state and as an active-only list. refreshQuotesOnRepeat keeps reloading, and
 * saveSettings passes reordered settings on to a callback.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.CurrencyPairSource
import app.core.Outcome
import app.core.RateSavingCallback
import app.core.LoadResult as Result3
import app.core.getOrDefault
import by.st.bmobile.BMobileApp
import by.st.bmobile.beans.RateSavingBean
import by.st.bmobile.module_conversion.domain.model.bean_models.ClientCurrencyPairModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class QuotesViewModel(
    private val saveRatesSetting: RateSavingCallback,
    private val getRatesAllUseCase: CurrencyPairSource
) : ViewModel() {

    var searchQuery = ""

    val quotesState = MutableLiveData<Result3<List<ClientCurrencyPairModel>>>()

    val filteredQuotes = MutableLiveData<List<ClientCurrencyPairModel>>()

    /**
     * Both start with empty lists, so observers receive a value before the first load.
     */
    init {
        quotesState.value = Result3.Success(ArrayList<ClientCurrencyPairModel>())
        filteredQuotes.value = ArrayList()
    }

    var quotes: List<ClientCurrencyPairModel> = ArrayList()

    suspend fun loadQuotes(context: Context) {
        // The LiveData values are assigned directly, and that assignment must happen on the main
        // thread.
        withContext(Dispatchers.Main) {
            val lastQuotes = quotesState.value?.getOrDefault(ArrayList())
            // The Loading state carries the list taken from the current state instead of a fresh
            // empty one.
            quotesState.value = Result3.Loading(lastQuotes ?: ArrayList())

            val newQuotes = getRatesAllUseCase.fetchCurrencyPairs(context)
            quotesState.value = when (newQuotes) {
                is Outcome.Success -> {
                    quotes = newQuotes.value
                    // For example, 5 pairs with 2 inactive leave quotes at 5, while filteredQuotes
                    // and the state get 3.
                    val filteredList = quotes.filter { it.isActive }
                    filteredQuotes.value = filteredList.toList()
                    Result3.Success(filteredList.toList())
                }
                is Outcome.Failure -> {
                    // On Failure or Empty, quotes keeps the last successful list, so the settings
                    // screen can still build its rows.
                    filteredQuotes.value = ArrayList()
                    Result3.Failure(newQuotes.error)
                }
                is Outcome.Empty -> {
                    filteredQuotes.value = ArrayList()
                    Result3.Empty(newQuotes.value)
                }
            }
        }
    }

    // Reloads the quotes once a minute until the calling coroutine is cancelled
    suspend fun refreshQuotesOnRepeat() {
        withContext(Dispatchers.Main) {
            while (true) {
                val content = BMobileApp.instance
                loadQuotes(content)
                // The first load runs at once, and cancellation takes effect at this delay.
                delay(60000)
            }
        }
    }

    fun saveSettings(data: ArrayList<RateSavingBean>) {
        // Only forwards the beans; quotes and the LiveData are left unchanged.
        saveRatesSetting.onRatesLoaded(data)
    }
}
