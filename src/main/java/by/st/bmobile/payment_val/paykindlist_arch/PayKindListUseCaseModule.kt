/*
 * Creates a new PayKindListUseCase per request, backed by the singleton source.
 */
@file:JvmName("PayKindListUseCaseKt")

package by.st.bmobile.payment_val.paykindlist_arch

import app.core.PayKindUseCase
import org.koin.dsl.module

val PayKindListUseCaseModule = module {
  factory <PayKindUseCase> { PayKindListUseCase(get()) }
}
