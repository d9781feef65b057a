/*
 * Relays the meeting services' participant list and conference status callbacks to the participant
 * list page as LiveData posts. As a lifecycle observer it registers with both services in onStart
 * and unregisters in onStop. It must therefore be added to the page's lifecycle, and callbacks
 * that arrive while the page is stopped reach no one. The node add, remove, update and full-list
 * callbacks all share usersUpdatedEvent, told apart by the USERS_ constants and the isAllChanged
 * flag.
 */
package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The participant list page's events while the page that owns it is started: from the core's participant list
 * callbacks, users added, removed or updated (UsersUpdateData) and a change of the shown list (listRefreshEvent); from
 * the conference's status callbacks, its status commands (confStatusEvent) and the commands run on users
 * (roleActionEvent: 1, 30, 54 change the host).
 */
class PListViewModel : ViewModel(), DefaultLifecycleObserver, UniversalUISinkObserver, ConfStatusListener {
    val leaveRoomEvent = MutableLiveData<Boolean>()
    val proctorEvent = MutableLiveData<Boolean>()
    val bOWebinarEvent = MutableLiveData<ByteArray>()
    val roleActionEvent = MutableLiveData<RoleActionData>()
    val userListResetEvent = MutableLiveData<UserListUpdateData>()
    val usersUpdatedEvent = MutableLiveData<UsersUpdateData>()
    val confStatusEvent = MutableLiveData<ConfStatusEvent>()
    val feedbackEvent = MutableLiveData<ConfCmdEvent>()
    val refreshEvent = MutableLiveData<Boolean>()
    val batchUsersUpdatedEvent = MutableLiveData<SmallBatchUsersData>()
    val batchUsersLeftEvent = MutableLiveData<SmallBatchUsersData>()
    val userStatusEvent = MutableLiveData<UserStatusData>()
    val listRefreshEvent = MutableLiveData<Boolean>()
    val dialogVisibilityEvent = MutableLiveData<Boolean>()

    override fun onStart(owner: LifecycleOwner) {
        ZmMeetingSDKMgr.getMeetingServices().getPListUniversalUI().observe(this)
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().observe(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        ZmMeetingSDKMgr.getMeetingServices().getPListUniversalUI().unobserve(this)
        ZmMeetingSDKMgr.getMeetingServices().confStatusEvents().unobserve(this)
    }

    /**
     * Only the command and its result are passed on; the conference instance is not part of the
     * event.
     */
    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, ret: Long) {
        confStatusEvent.postValue(ConfStatusEvent(cmd, ret))
    }

    /**
     * Only cmd is posted; the user id, the action and whether it is the local user are dropped.
     */
    override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {
        roleActionEvent.postValue(RoleActionData(cmd))
    }

    /**
     * postValue may be called from any thread. If several posts land before the main thread runs,
     * observers see only the last, so an add quickly followed by a remove can reach them as the
     * remove alone.
     */
    override fun onUserNodesAdded(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        usersUpdatedEvent.postValue(UsersUpdateData(USERS_ADDED, false, 0, toItems(nodeKeys)))
    }

    override fun onUserNodesRemoved(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        usersUpdatedEvent.postValue(UsersUpdateData(USERS_REMOVED, false, 0, toItems(nodeKeys)))
    }

    override fun onUserNodesUpdated(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        usersUpdatedEvent.postValue(UsersUpdateData(USERS_UPDATED, false, 0, toItems(nodeKeys)))
    }

    /**
     * A received whole list is posted as an add with isAllChanged true, which sets it apart from a
     * single add. token is 0 in every post here.
     */
    override fun onUserListReceived(confInstInfo: ConfInstInfo, nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto) {
        usersUpdatedEvent.postValue(UsersUpdateData(USERS_ADDED, true, 0, toItems(nodeKeys)))
    }

    override fun onParticipantListDisplayedListChanged(confInstInfo: ConfInstInfo) {
        listRefreshEvent.postValue(true)
    }

    /**
     * Puts each node key's userID into all three item fields; for example 7 gives
     * ChatMessageItem2(7, 7, 7).
     */
    private fun toItems(nodeKeys: ConfAppProtos.UuiPListNodeKeyListProto): List<ChatMessageItem2> =
        nodeKeys.nodeKeysList.map { ChatMessageItem2(it.userKey.userID, it.userKey.userID, it.userKey.userID) }

    /**
     * Values of UsersUpdateData.type as posted by this model.
     */
    companion object {
        const val USERS_ADDED = 0
        const val USERS_REMOVED = 1
        const val USERS_UPDATED = 2
    }
}
