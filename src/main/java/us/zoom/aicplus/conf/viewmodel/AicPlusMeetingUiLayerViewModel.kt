/*
 * Relays UI-mode changes: onModeViewChanged emits the mode from a viewModelScope coroutine onto a
 * non-replaying shared flow, exposed as both SharedFlow and LiveData.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.AicPlusEventType
import us.zoom.proguard.ViewModelInstance

class AicPlusMeetingUiLayerViewModel : ViewModelInstance() {

    private val meetingUiModeFlow = MutableSharedFlow<AicPlusEventType>()
    val meetingUiModeState: SharedFlow<AicPlusEventType> = meetingUiModeFlow.asSharedFlow()
    /**
     * With no replay, this LiveData sees only modes emitted while it collects.
     */
    val meetingUiModeLiveData: LiveData<AicPlusEventType> = meetingUiModeFlow.asLiveData()

    fun onModeViewChanged(mode: AicPlusEventType) {
        viewModelScope.launch {
            meetingUiModeFlow.emit(mode)
        }
    }
}
