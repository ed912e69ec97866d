/*
 * Updates the edit text with each observed string when it differs; a null value never equals the
 * shown text, so it is always set.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import com.rengwuxian.materialedittext.MaterialEditText

internal class MaterialTextUpdateObserver(private val text: MaterialEditText) : Observer<String?>{

    override fun onChanged(text: String?) {
        if (this.text.text.toString() != text) {
            this.text.setText(text)
        }
    }
}
