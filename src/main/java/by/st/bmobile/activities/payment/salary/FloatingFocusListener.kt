/*
 * Formats a floating amount field through the activity when it loses focus. Text that does not
 * parse as a double, including empty text, becomes 0.0 before formatting.
 */
package by.st.bmobile.activities.payment.salary

import android.view.View
import by.st.bmobile.views.MBPaymentEditTextFloating

class FloatingFocusListener(
        private val floating: MBPaymentEditTextFloating,
        private val activity: SalaryRequisitesZPActivity
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus.not()) {
            val sum = floating.textContent.toDoubleOrNull() ?: 0.0
            floating.setTextContent(activity.formatAmount(sum))
        }
    }
}
