/*
 * Applies one fixed error value to a payment edit field, but only while that field is visible.
 */
package by.st.bmobile.payment_val_rus_nonresident

import android.view.View

import by.st.bmobile.views.MBPaymentEditTextFloating

class ErrorVisibilityApplier(private val error: Int?) : (MBPaymentEditTextFloating) -> Unit {

    fun showError(edt: MBPaymentEditTextFloating) {
        if (edt.visibility == View.VISIBLE) {
            // Forced to non-null, so the error must not be null when the field is visible.
            edt.setError(error!!)
        }
    }

    override fun invoke(edt: MBPaymentEditTextFloating) {
        showError(edt)
    }
}
