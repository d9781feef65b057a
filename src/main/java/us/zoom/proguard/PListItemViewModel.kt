/*
 * Turns the participant list and conference status callbacks from the meeting services into
 * LiveData posts that an action sheet can observe. Each callback builds a new event from its
 * arguments and posts it. postValue lets a callback arrive off the main thread. When several
 * values are posted before the main thread runs, observers get only the latest one.
 */
package us.zoom.proguard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * What a participant's action sheet follows while it is open: the core's participant list changes (users that left
 * or changed, as MembersEvent 1 and 2) and the commands run on users (userCmdEvent), from the moment the model is
 * made until it is cleared.
 */
class PListItemViewModel : ViewModel(), UniversalUISinkObserver, ConfStatusListener {
    val confCmdEvent = MutableLiveData<ConfCmdEvent>()
    val idpInfoChanged = MutableLiveData<Boolean>()
    val userEventList = MutableLiveData<UserEventList>()
    val userCmdEvent = MutableLiveData<UserCmdEvent>()
    val usersStatusEvent = MutableLiveData<UsersStatusEvent>()
    val membersEvent = MutableLiveData<MembersEvent>()
    val userLeftEvent = MutableLiveData<Long>()
    val attentionStatusEvent = MutableLiveData<Int>()
    val refreshEvent = MutableLiveData<Long>()

    init {
        ZmMeetingSDKMgr.getMeetingServices().getPListUniversalUI().observe(this)
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(this)
    }

    /**
     * Keeps the conference instance type, the command and the user id; userAction and isMyself are
     * dropped.
     */
    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        userCmdEvent.postValue(UserCmdEvent(confInstInfo.confInstType, cmd, userID))
    }

    override fun onUserNodesRemoved(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        membersEvent.postValue(MembersEvent(confInstInfo.confInstType, false, 1, toItems(nodeKeys)))
    }

    override fun onUserNodesUpdated(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        membersEvent.postValue(MembersEvent(confInstInfo.confInstType, false, 2, toItems(nodeKeys)))
    }

    /**
     * Pairs with the two observe calls in init.
     */
    override fun onCleared() {
        ZmMeetingSDKMgr.getMeetingServices().getPListUniversalUI().unobserve(this)
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(this)
    }

    /**
     * Each node key becomes one item with its userID in all three fields, so node 42 gives
     * ChatMessageItem2(42, 42, 42); an empty key list still posts an event with no members.
     */
    private fun toItems(nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto): List<ChatMessageItem2> =
        nodeKeys.nodeKeysList.map { ChatMessageItem2(it.userKey.userID, it.userKey.userID, it.userKey.userID) }
}
