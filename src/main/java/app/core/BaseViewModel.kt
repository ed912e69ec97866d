/*
 * Base view model with observable error and loading values and a shared Rx subscription container
 * that is emptied in onCleared.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

    val errorMessage = MutableLiveData<String>()

    val isLoading = MutableLiveData<Boolean>()

    val disposables = CompositeDisposable()
    fun clearDisposables() {
        // clear() disposes every held subscription but leaves the container usable for new ones.
        disposables.clear()
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

}
