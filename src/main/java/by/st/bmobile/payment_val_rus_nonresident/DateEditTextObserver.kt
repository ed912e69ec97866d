/*
 * Copies each observed string into the date edit's content, but skips values equal to the text
 * already shown.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import by.st.bmobile.views.MBDateEdit

class DateEditTextObserver(private val edit: MBDateEdit): Observer<String> {

    override fun onChanged(text: String?) {
        if (edit.etContent.text.toString() != text) {
            edit.setTextContent(text)
        }
    }
}
