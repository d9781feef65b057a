package us.zoom.proguard

import androidx.compose.runtime.State

/** The top bar's meeting status: the encryption label and the connected or remaining time label. */
interface MeetingStatusController {
    val encryptionState: State<EncryptionUiState?>
    val remainingTimerState: State<RemainingTimerLabel?>

    fun initialize()
    fun release()
    fun monitorEncryptionState(enable: Boolean)
    fun refreshEncryptionLabel()
    fun refreshMeetingConnectedTimer()
    fun stopMeetingConnectedTimer()
    fun updateRemainingTimer(time: String)
    fun stopRemainingTimer()
}
