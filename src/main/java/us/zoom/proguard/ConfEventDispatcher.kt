package us.zoom.proguard

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * One of the conference components that ZmSDKMainModule brings up with the SDK mainboard: it carries
 * the conference's user status changes from the native sink (ZmMeetingUISink) to the screens, as
 * user-command live data (ConfLiveDataRegistry) and as USER_STATUS_CHANGED UI commands; a batch of user changes
 * as a UserUiEvent (ON_USER_UI_EVENTS live data).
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

        override fun OnBatchUserStatusChanged(
            confInstInfo: ConfInstInfo,
            userCMD: Int,
            userIDArray: LongArray,
            uniqueUserIDArray: LongArray,
            userActionArray: IntArray,
            isMyselfArray: BooleanArray
        ) {
            ConfLiveDataRegistry.postConfLiveData(
                ZmConfLiveDataType.ON_USER_UI_EVENTS, UserUiEvent(confInstInfo.confInstType, userCMD, userIDArray)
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
