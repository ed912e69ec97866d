/*
 * Calls the date edit's onFocusLost whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package by.st.bmobile.payment_val_rus_nonresident

import android.view.View

import by.st.bmobile.views.MBDateEdit

class DateEditFocusListener(
        private val edit: MBDateEdit): View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
           edit.onFocusLost()
        }
    }
}
