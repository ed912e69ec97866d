/*
 * Loads the account for cardId through the injected use case as soon as the view model is created,
 * and exposes the result and a loading flag as LiveData. loadCorpCard can be called again to
 * reload, and the last result to arrive replaces the earlier one.
 */
package by.st.bmobile.module_corpcard.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AccountResponse
import app.core.Response2 as Outcome2
import kotlinx.coroutines.launch

class CorpCardContractViewModel(
    private val getCorpCardUseCase: suspend (Int) -> Outcome2<AccountResponse>,
    private val cardId: Int,
) : ViewModel() {

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = loadingState

    private val corpCardResult: MutableLiveData<Outcome2<AccountResponse>> = MutableLiveData()
    val corpCard: LiveData<Outcome2<AccountResponse>> get() = corpCardResult

    init {
        loadCorpCard()
    }

    fun loadCorpCard() {
        // Each call launches its own coroutine without cancelling earlier ones, so overlapping
        // reloads can finish in any order.
        viewModelScope.launch {
            loadingState.value = true
            // Whatever the use case returns, success or failure, replaces the previous value;
            // loading goes back to false only after this returns.
            corpCardResult.value = getCorpCardUseCase.invoke(cardId)
            loadingState.value = false
        }
    }
}
