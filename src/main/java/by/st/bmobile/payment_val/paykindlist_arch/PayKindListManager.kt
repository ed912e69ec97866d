/*
 * Koin module that binds SuspendLoader to a new PayKindListManager, built with the Android
 * context, on every request.
 */
package by.st.bmobile.payment_val.paykindlist_arch

import by.st.bmobile.payment_val.paykindlist_arch.PayKindListManager
import app.core.SuspendLoader
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val PayKindListManagerModule = module {
  factory<SuspendLoader> { PayKindListManager(androidContext()) }
}
