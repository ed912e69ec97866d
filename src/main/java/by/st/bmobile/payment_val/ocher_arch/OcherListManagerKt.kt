/*
 * Registers a Koin factory that builds a new OcherListManager with the Android Application on each
 * lookup.
 */
@file:JvmName("OcherListManagerKt")

package by.st.bmobile.payment_val.ocher_arch

import app.core.OcherListLoader
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val OcherListManagerModule = module {
    factory<OcherListLoader> { OcherListManager(androidApplication()) }
}
