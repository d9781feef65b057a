package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The meeting's user commands (a user made host, co-host, ...) as the core reports them, while the model lives. */
class MeetingViewModel : ViewModel(), ConfStatusListener {
    val userCmdEvents = MutableLiveData<UserCmdEvent>()

    init {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(this)
    }

    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        userCmdEvents.postValue(UserCmdEvent(confInstInfo.confInstType, cmd, userID))
    }

    override fun onCleared() {
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(this)
    }
}
