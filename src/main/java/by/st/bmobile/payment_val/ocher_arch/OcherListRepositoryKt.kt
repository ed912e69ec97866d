/*
 * Binds OcherListRepositoryPort as a Koin single, so every caller shares one repository and its
 * cached list.
 */
@file:JvmName("OcherListRepositoryKt")

package by.st.bmobile.payment_val.ocher_arch

import app.core.OcherListLoader
import app.core.OcherListRepositoryPort
import org.koin.dsl.module

val OcherListRepositoryModule = module {
    single<OcherListRepositoryPort> {
        val manager: OcherListLoader = get()

        OcherListRepository(manager)
    }
}
