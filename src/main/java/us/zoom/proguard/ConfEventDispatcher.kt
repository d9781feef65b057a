package us.zoom.proguard

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * One of the conference components that ZmSDKMainModule brings up with the SDK mainboard: it carries
 * the conference's user status changes from the native sink (ZmMeetingUISink) to the screens, as
 * user-command live data (ConfLiveDataRegistry) and as USER_STATUS_CHANGED UI commands.
 */
object ConfEventDispatcher : ConfLifecycleComponent("ConfEventDispatcher") {
    private val listener = object : ConfStatusListener {
        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
            val event = ConfCmdEvent(confInstInfo.confInstType, cmd, userID, userAction)
            ConfLiveDataRegistry.postUserCmd(event)
            EventBusHolder.getInstance().getBus().post(
                UICommand(CmdData(confInstInfo.confInstType, ZmConfUICmdType.USER_STATUS_CHANGED), event)
            )
        }
    }

    override fun onInitialize() {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(listener)
    }

    override fun onUnInitialize() {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(listener)
    }
}
