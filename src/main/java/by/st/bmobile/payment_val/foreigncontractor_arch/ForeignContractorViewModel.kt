/*
 * Publishes contractor fetch results through LiveData. getFiltredContrAgent first posts Loading
 * and then replaces it with the Fetcher result for the given bank id, which may be null.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.AppDispatchers
import app.core.Fetcher
import app.core.FetchResult as ViewState
import kotlinx.coroutines.withContext

class ForeignContractorViewModel(private val foreignUseCase: Fetcher): ViewModel() {

    val contractorsState: MutableLiveData<ViewState> = MutableLiveData()

    init {
        // An explicit null makes observers receive null before any fetch runs, which an unset
        // LiveData would not deliver.
        contractorsState.value = null
    }

    suspend fun getFiltredContrAgent(bankId: Int? = null) {
        withContext(AppDispatchers.dispatcherScope) {
            contractorsState.value = ViewState.Loading()
            contractorsState.value = foreignUseCase.fetch(bankId)
        }
    }

}
