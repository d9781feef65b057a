/*
 * Tracks audio and video on/off flags set by the uj1 callbacks and republishes them as two state
 * flows. Each callback updates its flag, then calls refreshUIState, which replaces both state
 * values wholesale. A separate replaying shared flow carries a visibility event. That event is
 * emitted on the main looper once a 5-second timer runs out.
 */
package pip2

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.Logger2
import us.zoom.proguard.PipUtils
import us.zoom.proguard.av3
import us.zoom.proguard.ka7
import us.zoom.proguard.uj1
import us.zoom.proguard.uu3
import us.zoom.proguard.vj1

class PipController(
    @JvmField val pipUseCase: ka7,
    @JvmField val pipDataSource: vj1,
    pipUtils: PipUtils
) : uj1 {

    val _globalLayerUIState = MutableStateFlow(
        av3(true, true, true, false)
    )

    var videoOn: Boolean = false
    var audioOn: Boolean = false

    /**
     * Reads audioOn and videoOn, so they must be declared above it; both are still false at this
     * point.
     */
    val _actionPanelUIState = MutableStateFlow(
        uu3(true, true, audioOn, videoOn)
    )

    // Replays the latest visibility event to new collectors
    val _visibilityEventsFlow = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(false) }
    /**
     * Supplies the third av3 argument on every refresh; a() rereads it without changing it.
     */
    var myVideoStatus: Boolean = true

    val globalLayerUiState = _globalLayerUIState
    val actionPanelUiState = _actionPanelUIState
    val mainHandler = Handler(Looper.getMainLooper())

    override fun a() {
        Logger2.log(TAG, "onMyVideoStatusChanged() called")
        refreshUIState()
    }

    override fun b() {
        Logger2.log(TAG, "onAudioOn() called")
        audioOn = true
        refreshUIState()
    }

    override fun c() {
        Logger2.log(TAG, "onVideoOff() called")
        videoOn = false
        refreshUIState()
    }

    override fun d() {
        Logger2.log(TAG, "onVideoOn() called")
        videoOn = true
        refreshUIState()
    }

    override fun e() {
        Logger2.log(TAG, "onAudioOff() called")
        audioOn = false
        refreshUIState()
    }

    fun refreshUIState() {
        // The global state depends only on myVideoStatus; the audio and video flags feed only the
        // action panel.
        _globalLayerUIState.value = av3(true, true, myVideoStatus, false)

        _actionPanelUIState.value = uu3(true, true, audioOn, videoOn)
        Logger2.log(
            TAG,
            "refreshUIState() called, _globalLayerUIState.value=${_globalLayerUIState.value}, _actionPanelUiStateFlow.value=${_actionPanelUIState.value}"
        )
    }

    val hideActionPanelRunnable = Runnable {
        _visibilityEventsFlow.tryEmit(true)
    }

    fun startActionPanelHiddenTimer() {
        Logger2.log(TAG, "startActionPanelHiddenTimer() called")
        // Cancelling first restarts the countdown, so repeated calls move the hide event to 5000
        // ms after the latest call.
        mainHandler.removeCallbacks(hideActionPanelRunnable)
        mainHandler.postDelayed(hideActionPanelRunnable, 5000)
    }

    companion object {
        private const val TAG = "PipController"
    }
}
