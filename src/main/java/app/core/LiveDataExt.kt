package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// A view model keeps its MutableLiveData private and hands it out through one of these as a
// read-only LiveData; each returns the same object.

fun <T> MutableLiveData<T>.readOnly(): LiveData<T> = this

fun <T> MutableLiveData<T>.asReadOnly(): LiveData<T> = this

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

// Each of these sets the value at once (setValue), so observers see it before the call returns;
// like setValue they must run on the main thread. An equal value is set again, too.

fun <T> MutableLiveData<T>.updateValue(value: T) {
    this.value = value
}

fun <T> MutableLiveData<T>.setNewValue(value: T) {
    this.value = value
}

fun <T> MutableLiveData<T>.setLiveValue(value: T) {
    this.value = value
}

fun <T> MutableLiveData<T>.changeValue(value: T) {
    this.value = value
}

fun <T> MutableLiveData<T>.emit(value: T) {
    this.value = value
}

infix fun <T> MutableLiveData<T>.assign(value: T) {
    this.value = value
}

infix fun <T> MutableLiveData<T>.update(value: T) {
    this.value = value
}

fun MutableLiveData<Boolean>.setBooleanValue(value: Boolean) {
    this.value = value
}

fun <T> SingleLiveEvent<T>.sendEvent(value: T) {
    this.value = value
}
