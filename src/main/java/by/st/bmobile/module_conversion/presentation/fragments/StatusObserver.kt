/*
 * Maps each status string from DealViewModel to the matching StatusListener callback; null or
 * unrecognised values trigger nothing.
 */
package by.st.bmobile.module_conversion.presentation.fragments

import androidx.lifecycle.Observer
import app.core.StatusListener

class StatusObserver(private val listener: StatusListener) : Observer<String> {
    override fun onChanged(t: String?) {
        t?.let {
            when (it) {
                DealViewModel.STAUS_EMPTY -> listener.onEmpty()
                DealViewModel.STAUS_ERROR -> listener.onError()
                DealViewModel.STATUS_LOAD -> listener.onLoading()
                DealViewModel.STAUS_SUCCES -> listener.onSuccess()
            }
        }
    }
}
