/*
 * A function object that sets one fixed text on an edit field, but only when the field shows
 * something different.
 */
package by.st.bmobile.payment_val_rus_nonresident

import com.rengwuxian.materialedittext.MaterialEditText

class TextApplier(private val text: String) : (MaterialEditText) -> Unit {

    fun applyText(edt: MaterialEditText) {
        if (edt.text?.toString() != text) {
            edt.setText(text)
        }
    }

    override fun invoke(edt: MaterialEditText) {
        applyText(edt)
    }
}
