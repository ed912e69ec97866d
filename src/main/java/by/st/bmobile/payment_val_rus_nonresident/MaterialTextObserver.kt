/*
 * Sets each observed string on the edit text only when it differs from the shown text, even while
 * the field is focused.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import com.rengwuxian.materialedittext.MaterialEditText

class MaterialTextObserver(
        private val text: MaterialEditText)
    : Observer<String> {
    override fun onChanged(text: String?) {
        if (this.text.text.toString() != text) {
            this.text.setText(text)
        }
    }
}
