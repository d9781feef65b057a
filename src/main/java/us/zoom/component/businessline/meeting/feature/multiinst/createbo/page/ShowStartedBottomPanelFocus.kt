package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import ec.F_2
import us.zoom.proguard.CreateBoUiState

/**
 * Focuses the broadcast field after a short wait; if the request fails, waits again and retries once.
 */
private suspend fun showStartedBottomPanelFocus(
    broadcastFocusRequester: FocusRequester,
    needShowBroadCastStatus : State<CreateBoUiState>,
){
    // The state is read once here and not observed, so a later change to shouldShow() does not
    // trigger focus.
    if (needShowBroadCastStatus.value.shouldShow()) {
        F_2.o(150L)
        try {
            broadcastFocusRequester.requestFocus()
        } catch (e: Exception) {
            // A second failure is not caught and propagates to the caller.
            F_2.o(200L)
            broadcastFocusRequester.requestFocus()
        }
    }
}
