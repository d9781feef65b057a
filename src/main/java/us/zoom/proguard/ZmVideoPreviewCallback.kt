package us.zoom.proguard

/**
 * Forwards the core's device callbacks to the join flow's video preview page (ZmJoinFlowDependencyMgrOld builds it
 * over the callback JoinFlowMgr hands out). startListening and stopListening must be called as a pair.
 */
class ZmVideoPreviewCallback(
    private val sdk: MeetingSdk,
    private val interf: VideoPreviewApiCallback
) : ConfStatusListener {

    override fun OnDeviceStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Int) {
        // The same device event the waiting room's callback hands on (ZmWaitingRoomCallback).
        if (cmd == 3 && ret == 3) {
            interf.onDeviceStatusChanged()
        }
    }

    fun startListening() {
        sdk.getMeetingServices().confStatusEvents().observe(this)
    }

    fun stopListening() {
        sdk.getMeetingServices().confStatusEvents().unobserve(this)
    }
}

/** The call-in and call-out pages' relay: their AV preview hears the same device events as the video preview's. */
typealias ZmCallInCallback = ZmVideoPreviewCallback

typealias ZmCallOutCallback = ZmVideoPreviewCallback
