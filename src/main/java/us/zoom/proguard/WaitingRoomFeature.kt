package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The meeting's waiting room: whether people who join wait there (put on hold on entry) until admitted. */
object WaitingRoomFeature {
    fun isEnabled(): Boolean = ZmMeetingSDKMgr.getNativeBridge().getConfMeetingOptions()
        .isPutOnHoldOnEntryOn(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo)
}
