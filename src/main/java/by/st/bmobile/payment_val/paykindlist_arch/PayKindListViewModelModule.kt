/*
 * Registers PayKindListViewModel with Koin's viewModel scope, injecting a PayKindUseCase.
 */
@file:JvmName("PayKindListViewModelKt")

package by.st.bmobile.payment_val.paykindlist_arch

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val PayKindListViewModelModule = module {
  viewModel { PayKindListViewModel(get()) }
}
