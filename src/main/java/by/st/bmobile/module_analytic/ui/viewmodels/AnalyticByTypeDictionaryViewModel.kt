/*
 * Supplies an analytic list for one dictionary type, exposed as LiveData with a separate loading
 * flag. handleAnalytic reuses a list the caller already has when it holds items, and otherwise
 * calls getAnalytic, which runs the injected suspend use case in viewModelScope and publishes its
 * Response2.
 */
package by.st.bmobile.module_analytic.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Response2
import by.st.bmobile.beans.payment.analytic.AnalyticListBean
import kotlinx.coroutines.launch

class AnalyticByTypeDictionaryViewModel(
    private val getAnalyticUseCase: suspend (dictionaryType: Int) -> Response2<AnalyticListBean>,
    private val analyticType: Int,
) : ViewModel() {

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _analytic = MutableLiveData<Response2<AnalyticListBean>>()
    val analytic: LiveData<Response2<AnalyticListBean>> = _analytic

    fun handleAnalytic(analytic: AnalyticListBean?) {
        // A null bean, null items or an empty list all lead to a fetch, so the non-null assertion
        // below cannot fail.
        if (analytic?.items.isNullOrEmpty()) {
            getAnalytic()
        } else {
            _analytic.value = Response2.Success(analytic!!)
        }
    }

    /**
     * Defaults to the type given at construction, but a caller may fetch another dictionary type
     * into the same LiveData.
     */
    fun getAnalytic(dictionaryType: Int = analyticType) {
        viewModelScope.launch {
            _loading.value = true
            _analytic.value = getAnalyticUseCase(dictionaryType)
            _loading.value = false
        }
    }
}
