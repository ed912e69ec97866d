/*
 * Checks once, on construction, whether a newer app version exists and exposes the result as a
 * flow. The background fetch fills a state flow only when the reported code is above the running
 * version, and marks it ignored if that code was ignored before. select stores a version to ignore
 * and flips the held entity to ignored when its code is at or below that version.
 */
package by.st.bmobile.module_app_version_update.domain

import app.core.AppVersionUpdateCollector
import app.core.AppVersionUpdateEntity
import app.core.ItemSelectionSource
import app.core.Response2
import app.core.Response2.Failure
import app.core.Response2.Success
import app.core.exhaustive
import app.core.logMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppVersionUpdateUseCaseImpl(
    private val getLasAppVersionInfoUseCase: suspend (Int) -> Response2<AppVersionUpdateEntity.Info>,
    private val currentVersion: Int,
    private val isLastIgnoreVersionUseCase: (Int) -> Boolean,
    private val setIgnoreVersionUseCase: (Int) -> Unit
) : ItemSelectionSource {

    /**
     * Stays null until a newer version is found, and also after a failed fetch.
     */
    private val state = MutableStateFlow<AppVersionUpdateEntity?>(null)
    private val updates = AppVersionFlow(state)

    init {
        MainScope().launch(Dispatchers.IO) { getAndCheckLastVersion() }
    }

    override fun select(selectedVersion: Int) {
        setIgnoreVersionUseCase.invoke(selectedVersion)

        // Only an entity that has already been published is updated; if the fetch has not
        // finished, only the ignore setting is stored. Example: with held code 12, selecting 12 or
        // 13 sets isIgnore, while selecting 11 leaves it unchanged.
        state.value?.let { appVersionUpdate ->
            if (appVersionUpdate.info.code <= selectedVersion) {
                state.value = (appVersionUpdate.copy(isIgnore = true))
            }
        }
    }

    override fun items(): Flow<AppVersionUpdateEntity> {
        return updates
    }

    suspend fun getAndCheckLastVersion() {
        withContext(Dispatchers.IO) {
            when (val response = getLasAppVersionInfoUseCase.invoke(currentVersion)) {
                is Failure -> {
                }
                is Success -> {
                    // Example: with running version 10, a reported code of 10 emits nothing, while
                    // code 11 emits an entity whose isIgnore comes from the stored ignore lookup.
                    if (response.data.code <= currentVersion) {
                        logMessage("App already update")
                    } else {
                        AppVersionUpdateEntity(
                            info = response.data,
                            isLastIgnoreVersionUseCase.invoke(response.data.code)
                        ).let {
                            state.emit(it)
                            logMessage("App has new Version, isIgnore = ${it.isIgnore}")
                        }
                    }
                }
            }.exhaustive
        }
    }

    // Passes the state's values on through a wrapping collector
    class AppVersionFlow(private val source: Flow<AppVersionUpdateEntity?>) :
        Flow<AppVersionUpdateEntity> {
        /**
         * Every collect subscribes to the state flow afresh and hands its values to the given
         * collector through an AppVersionUpdateCollector.
         */
        override suspend fun collect(flow: FlowCollector<AppVersionUpdateEntity>) {
            source.collect(AppVersionUpdateCollector(flow, this))
        }
    }
}
