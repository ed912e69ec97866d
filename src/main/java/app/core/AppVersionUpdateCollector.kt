/*
 * Adapts a collector of non-null update entities so it can collect a flow of nullable values,
 * passing each non-null value straight to the delegate.
 */
package app.core

import by.st.bmobile.module_app_version_update.domain.AppVersionUpdateUseCaseImpl.AppVersionFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Класс, который передаёт в [delegate] только непустые данные об обновлении.
 */
class AppVersionUpdateCollector(
    private val delegate: FlowCollector<AppVersionUpdateEntity>,
    private val updateListener: AppVersionFlow
) : FlowCollector<AppVersionUpdateEntity?> {

    override suspend fun emit(value: AppVersionUpdateEntity?) {
        // A null value is dropped without emitting anything.
        value?.also {
            delegate.emit(it)
        }
    }
}
