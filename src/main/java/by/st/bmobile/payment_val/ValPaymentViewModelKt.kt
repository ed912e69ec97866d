/*
 * Supplies ValPaymentViewModel, built with a new ValPaymentCreator and a query service from get().
 */
@file:JvmName("ValPaymentViewModelKt")

package by.st.bmobile.payment_val

import app.core.ValPaymentCreator
import app.core.createModule

val ValPaymentViewModelModule = createModule {
    factory<ValPaymentViewModel> {
        ValPaymentViewModel(ValPaymentCreator(), get())
    }
}
