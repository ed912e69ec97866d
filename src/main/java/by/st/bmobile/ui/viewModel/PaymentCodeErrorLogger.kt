/*
 * Error callback for Rx subscriptions that writes one fixed line through Log2.f.
 */
package by.st.bmobile.ui.viewModel

import app.core.Log2

object PaymentCodeErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log2.f("onError PaymentViewModel")
    }
}
