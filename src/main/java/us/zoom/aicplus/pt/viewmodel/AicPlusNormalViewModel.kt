/*
 * Holds two replaying event streams for the AIC plus sheet: one carries a mutual-exclusion state
 * and the other a hide signal. Each stream is exposed both as a read-only SharedFlow and as
 * LiveData. Callers push values through the two methods, which emit inside viewModelScope, and
 * AicPlusPtFragment observes hideLiveData to close itself.
 */
package us.zoom.aicplus.pt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.proguard.TabVisibilityEvent as MutualExclusionState
import us.zoom.proguard.ViewModelInstance

class AicPlusNormalViewModel : ViewModelInstance() {
    private val hideFlow: MutableSharedFlow<Boolean>
    private val mutualExclusionFlow: MutableSharedFlow<MutualExclusionState>
    public final val mutualExclusionFlowReadOnly: SharedFlow<MutualExclusionState>
    public final val mutualExclusionLiveData: LiveData<MutualExclusionState>
    public final val hideFlowReadOnly: SharedFlow<Boolean>
    public final val hideLiveData: LiveData<Boolean>

    init {
        // With a replay of one and DROP_OLDEST, emit never suspends. Only the newest state is
        // kept, and any collector that arrives late receives it at once.
        val mutualExclusionSharedFlow = MutableSharedFlow<MutualExclusionState>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        this.mutualExclusionFlow = mutualExclusionSharedFlow
        this.mutualExclusionFlowReadOnly = mutualExclusionSharedFlow.asSharedFlow()
        // The LiveData collects the flow only while it has active observers, and each collection
        // starts with the replayed value.
        this.mutualExclusionLiveData = mutualExclusionSharedFlow.asLiveData()
        val hideSharedFlow = MutableSharedFlow<Boolean>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        this.hideFlow = hideSharedFlow
        this.hideFlowReadOnly = hideSharedFlow.asSharedFlow()
        this.hideLiveData = hideSharedFlow.asLiveData()
    }

    fun mutualExclusionIconShow(value: MutualExclusionState) {
        // The call returns immediately. The emit runs in viewModelScope, so it is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            mutualExclusionFlow.emit(value)
        }
    }

    fun aicPlusPtHide() {
        viewModelScope.launch {
            // A SharedFlow does not drop repeated equal values, so every call delivers another
            // true to the collectors and LiveData observers.
            hideFlow.emit(true)
        }
    }
}
