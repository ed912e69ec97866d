/*
 * Writes each observed string into the edit text unless it already matches or the field has focus,
 * so a focused field keeps what the user is typing.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import com.rengwuxian.materialedittext.MaterialEditText

class MaterialEditTextObserver(private val text: MaterialEditText): Observer<String> {

    override fun onChanged(newText: String?) {
        if (this.text.text.toString() != newText && !this.text.isFocused) {
            this.text.setText(newText)
        }
    }
}
