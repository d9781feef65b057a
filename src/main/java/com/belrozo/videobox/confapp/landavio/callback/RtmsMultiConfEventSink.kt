/*
 * Singleton MultiConfObserver that keeps RTMS UI consistent while the user moves into, out of, or
 * between sub-conferences. Each begin callback (join, leave, switch) closes all RTMS dialogs. Each
 * completion callback refreshes the RTMS AAN icon state on the front activity's RtmsUiViewModel.
 * Callbacks arrive only between observe() and unobserve().
 */
package com.belrozo.videobox.confapp.landavio.callback

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.confapp.landavio.RtmsOldMeetingFrameworkMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.MultiConfObserver
import us.zoom.rtms.sdk.RtmsUiViewModel
import us.zoom.uicommon.activity.ZMActivity

@StabilityInferred(parameters = 1)
object RtmsMultiConfEventSink : MultiConfObserver {

    private fun onBeginSubAction() {
        RtmsOldMeetingFrameworkMgr.destroyAllRtmsDlg()
    }

    private fun onEndSubAction() {
        // With no front activity the refresh is skipped. ViewModelProvider(activity).get returns
        // that activity's existing RtmsUiViewModel or creates one scoped to it.
        ZMActivity.getFrontActivity()?.let { activity ->
            ViewModelProvider(
                activity
            ).get(RtmsUiViewModel::class.java)
                .updateRtmsAanIconInMeetingStatus()
        }
    }

    override fun OnBeginJoinSub(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        onBeginSubAction()
    }

    override fun OnBeginLeaveSub(
        confInstInfo: ConfInstInfo,
        nRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        onBeginSubAction()
    }

    override fun OnBeginSwitchSub(
        confInstInfo: ConfInstInfo,
        newRoomID: Int,
        oldRoomID: Int,
        reason: Int,
        sponsorJoinIndex: Int
    ) {
        onBeginSubAction()
    }

    /**
     * errorCode is not checked, so a failed join, leave or switch still refreshes the icon.
     */
    override fun OnJoinSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        onEndSubAction()
    }

    override fun OnLeaveSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        onEndSubAction()
    }

    override fun OnSwitchSub(confInstInfo: ConfInstInfo, nRoomID: Int, errorCode: Int) {
        onEndSubAction()
    }

    fun observe() {
        ZmMeetingSDKMgr.getMeetingServices().multiConfEvents().observe(this)
    }

    fun unobserve() {
        ZmMeetingSDKMgr.getMeetingServices().multiConfEvents().unobserve(this)
    }
}
