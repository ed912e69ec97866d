/*
 * Holds the pay kind list state for the UI: each load publishes Loading and then the use case's
 * result, both on the main thread.
 */
package by.st.bmobile.payment_val.paykindlist_arch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.PayKindResult
import app.core.PayKindUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayKindListViewModel(private val payKind: PayKindUseCase): ViewModel() {

  val payKindLiveData = MutableLiveData<PayKindResult?>()

  init {
    // Null means no load has been started yet.
    payKindLiveData.value = null
  }

  suspend fun loadPayKindList(){
    withContext(Dispatchers.Main) {
      payKindLiveData.value = PayKindResult.Loading()
      payKindLiveData.value = payKind.getPayKindList()
    }
  }

}
