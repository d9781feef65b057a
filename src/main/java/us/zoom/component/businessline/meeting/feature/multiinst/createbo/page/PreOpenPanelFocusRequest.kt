package us.zoom.component.businessline.meeting.feature.multiinst.createbo.page

import androidx.compose.ui.focus.FocusRequester

/**
 * Moves focus to the given requester in the pre-open panel.
 */
fun preOpenPanelFocusRequest(focusRequester: FocusRequester){
    // Compose throws if this requester is not yet attached to a focusRequester modifier, so call
    // it only after that modifier is composed.
    focusRequester.requestFocus()
}
