package us.zoom.proguard

import androidx.lifecycle.ViewModel
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The activity-scoped answer to the whiteboard tip dialog: Continue goes on with a new whiteboard share in place of
 * what is shared now.
 */
class WbTipActionListener : ViewModel() {
    fun onContinue() {
        val confInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
        ZmMeetingSDKMgr.getNativeBridge().getWebWhiteboardInterface().startMeetingNewWhiteboardShare(confInstInfo)
    }
}
