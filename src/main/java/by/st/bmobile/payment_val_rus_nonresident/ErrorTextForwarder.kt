/*
 * A function object that passes a nullable error value to the view's setErrorText.
 */
package by.st.bmobile.payment_val_rus_nonresident

import app.core.ErrorTextView

class ErrorTextForwarder(private val view: ErrorTextView) : (Int?) -> Unit {

    override fun invoke(error: Int?) {
        view.setErrorText(error)
    }
}
