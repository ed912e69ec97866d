/*
 * Koin module that creates ForeignContractorViewModel and resolves its Fetcher from the container
 * through get().
 */
@file:JvmName("ForeignContractorViewModelKt")

package by.st.bmobile.payment_val.foreigncontractor_arch

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ForeignContractorViewModelModule = module {
    viewModel {
        ForeignContractorViewModel(get())
    }
}
