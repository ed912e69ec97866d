/*
 * Binds SuspendInfoSource to one shared PayKindListRepository, so every consumer sees the same
 * cache.
 */
@file:JvmName("PayKindListRepositoryKt")

package by.st.bmobile.payment_val.paykindlist_arch

import app.core.SuspendInfoSource
import org.koin.dsl.module

val PayKindListRepositoryModule = module {
  single <SuspendInfoSource> { PayKindListRepository(get()) }
}
