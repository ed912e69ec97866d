/*
 * Passes each observed error value straight to the date edit's setError.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import by.st.bmobile.views.MBDateEdit

class DateEditErrorObserver(private val edit: MBDateEdit): Observer<Int> {

    override fun onChanged(error: Int) {
        edit.setError(error)
    }
}
