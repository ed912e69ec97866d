/*
 * Registers a Koin factory that creates a new OcherListUseCase around the single repository on
 * each lookup. It can be resolved as OcherListUseCaseContract or as OcherListUseCaseProvider.
 */
@file:JvmName("OcherListUseCaseKt")

package by.st.bmobile.payment_val.ocher_arch

import app.core.OcherListRepositoryPort
import app.core.OcherListUseCaseContract
import org.koin.dsl.bind
import org.koin.dsl.module

val OcherListUseCaseModule = module {
    factory<OcherListUseCaseContract> {
        val repository: OcherListRepositoryPort = get()

        OcherListUseCase(repository)
    } bind OcherListUseCaseProvider::class
}
