/*
 * Registers a Koin view-model factory that builds ValPaymentNonResidentViewModel with a new
 * NonResidentPaymentDraft and the QueryRepository taken from the container.
 */
package by.st.bmobile.payment_val_nonresident

import app.core.NonResidentPaymentDraft
import app.core.QueryRepository

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ValPaymentNonResidentViewModelModule = module {
    viewModel {
        ValPaymentNonResidentViewModel(
            NonResidentPaymentDraft(),
            get<QueryRepository>()
        )
    }
}
