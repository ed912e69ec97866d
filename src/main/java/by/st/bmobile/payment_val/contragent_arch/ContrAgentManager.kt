/*
 * Koin module binding Manager to a fresh ContrAgentManager built from the Android context per
 * request.
 */
package by.st.bmobile.payment_val.contragent_arch

import by.st.bmobile.payment_val.contragent_arch.ContrAgentManager
import app.core.Manager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val ContrAgentManagerModule = module {
    factory<Manager> {
        ContrAgentManager(androidContext())
    }
}
