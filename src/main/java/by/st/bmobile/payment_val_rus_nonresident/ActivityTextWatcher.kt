/*
 * Pushes the text of a MaterialEditText into the activity's view model creator after each edit, so
 * the amount there follows what the user types.
 */
package by.st.bmobile.payment_val_rus_nonresident

import android.text.Editable
import android.text.TextWatcher

import com.rengwuxian.materialedittext.MaterialEditText

internal class ActivityTextWatcher(
        private val text: MaterialEditText,
        private val activity: PaymentValRusNonResidentActivity)
    : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // Reads the field itself, not the editable argument, and turns a null text into an empty
        // string.
        activity
            .viewModel
            .creator
            .setAmountText(text.text?.toString().orEmpty())

    }

    /**
     * Only the finished edit is forwarded; this callback and the next do nothing.
     */
    override fun beforeTextChanged(sequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(sequence: CharSequence, i: Int, i2: Int, i3: Int) {
    }
}
