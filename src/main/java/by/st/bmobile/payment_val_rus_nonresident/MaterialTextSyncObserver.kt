/*
 * Copies each observed nullable string into the edit text when it differs from the current
 * contents.
 */
package by.st.bmobile.payment_val_rus_nonresident

import androidx.lifecycle.Observer

import com.rengwuxian.materialedittext.MaterialEditText

class MaterialTextSyncObserver(private val text: MaterialEditText): Observer<String?> {
    override fun onChanged(it: String?) {
        if (text.text.toString() != it) {
            text.setText(it)
        }
    }
}
