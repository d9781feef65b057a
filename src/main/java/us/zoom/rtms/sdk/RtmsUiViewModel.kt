/*
 * Holds two event streams for the RTMS UI. One signals that the in-meeting AAN icon status should
 * refresh and is also exposed as LiveData. The other carries the UiCell used to show the
 * disclaimer. Emits run in viewModelScope, so pending ones are cancelled when the view model is
 * cleared.
 */
package us.zoom.rtms.sdk

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.UiCell

class RtmsUiViewModel : ViewModel() {

    /**
     * With no replay or buffer, an emit made while nobody collects is lost. While collectors
     * exist, emit suspends until they take the value.
     */
    private val _uiCellFlow = MutableSharedFlow<Boolean>()
    
    private val uiCellFlowView = _uiCellFlow.asSharedFlow()
    
    /**
     * asLiveData collects the flow only while this LiveData has active observers.
     */
    private val _uiCellLiveData = _uiCellFlow.asLiveData()
    
    private val _aanIconFlow = MutableSharedFlow<UiCell?>()
    
    private val aanIconFlowView = _aanIconFlow.asSharedFlow()
    
    fun getUiCellFlow(): SharedFlow<Boolean> = uiCellFlowView

    fun getUiCellLiveData(): LiveData<Boolean>  = _uiCellLiveData

    fun getAanIconFlow(): SharedFlow<UiCell?> = aanIconFlowView

    fun showRtmsDisclaimer(uiCell: UiCell) {
        viewModelScope.launch {
            _aanIconFlow.emit(uiCell)
        }
    }

    fun updateRtmsAanIconInMeetingStatus() {
        viewModelScope.launch {
            _uiCellFlow.emit(true)
        }
    }
}
