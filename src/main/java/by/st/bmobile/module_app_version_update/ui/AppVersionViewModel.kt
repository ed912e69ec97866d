/*
 * Turns a stream of update entities into dialog events while remembering the latest info.
 * Collection starts in init on the view model scope and runs until that scope ends. Every entity
 * replaces the current info, but only entities that are not ignored send an event.
 * confirmCurrentInfo sends the stored info again, and ignoreCurrentVersion passes its code to the
 * injected callback.
 */
package by.st.bmobile.module_app_version_update.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AppVersionUpdateEntity
import app.core.SingleLiveEvent
import app.core.asLiveData
import app.core.sendEvent
import app.core.updateValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AppVersionViewModel(
    private val appVersionInfoFlow: Flow<AppVersionUpdateEntity>,
    private val setIgnoreVersionUseCase: (Int) -> Unit
) : ViewModel() {

    private val mutableInfoFlow = SingleLiveEvent<AppVersionUpdateEntity.Info>()
    val infoFlowLiveData: LiveData<AppVersionUpdateEntity.Info> = mutableInfoFlow.asLiveData()
    private val mutableInfoLiveData = MutableLiveData<AppVersionUpdateEntity.Info?>(null)
    val currentInfoLiveData: LiveData<AppVersionUpdateEntity.Info?> = mutableInfoLiveData.asLiveData()

    init {
        collectAppVersionFlow()
    }

    private fun collectAppVersionFlow() {
        viewModelScope.launch {
            appVersionInfoFlow.collect { info ->
                mutableInfoLiveData.updateValue(info.info)
                // Ignored versions still become the current info, so confirmCurrentInfo can show
                // them later.
                if (info.isIgnore) return@collect
                mutableInfoFlow.sendEvent(info.info)
            }
        }
    }

    fun confirmCurrentInfo() {
        val currentInfo = mutableInfoLiveData.value ?: return
        mutableInfoFlow.sendEvent(currentInfo)
    }

    fun ignoreCurrentVersion() {
        val info = mutableInfoLiveData.value ?: return
        setIgnoreVersionUseCase(info.code)
    }
}
