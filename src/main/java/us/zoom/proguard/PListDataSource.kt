package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingEventBus
import us.zoom.component.businessline.meeting.feature.plist.PListUserNode
import us.zoom.component.businessline.meeting.feature.plist.ZmPListCallback
import us.zoom.videomeetings.R

/**
 * The meeting's participant list as the participant list page reads it: the users of the current conference instance
 * (the core's user list), those in the meeting and those in the waiting room (group type 3) in two groups, each user a
 * participant node whose display data and admit action go through the core's participant list API (PListUserNode).
 * The header's invite opens the meeting's invite page. The core's list callbacks (ZmPListCallback) are followed while a
 * page listens, and handed on to it.
 */
class PListDataSource(
    private val sdk: MeetingSdk,
    private val eventBus: ZmMeetingEventBus,
    private val scope: CoroutineScope,
) : PListDataApi, PListBodyApi, PListHeaderApi, PListEventDispatcher, PListUiListener {

    companion object {
        private const val GROUP_IN_MEETING = 1
        private const val GROUP_WAITING_ROOM = 3
    }

    private val listeners = mutableListOf<PListDataListener>()
    private var callback: ZmPListCallback? = null

    override fun getBodyApi(): PListBodyApi = this

    override fun getHeaderApi(): PListHeaderApi = this

    override fun getGroups(): List<Pair<String, List<PListItem>>> {
        val context = AppContext3.getContext()
        val inMeetingLabel = context.getString(R.string.zm_btn_participants)
        val waitingLabel = context.getString(R.string.zm_mi_waiting_room_participants_289161)
        val inMeeting = mutableListOf<PListItem>()
        val waiting = mutableListOf<PListItem>()
        val userList = ConfContext2.getInstance().getUserList()
        for (i in 0 until userList.getUserCount()) {
            val user = userList.getUserAt(i) ?: continue
            val inWaitingRoom = user.inSilentMode()
            val userKey = ConfAppProtos.UuiConfUserKeyProto.newBuilder()
                .setConfInstType(userList.getConfInstType())
                .setUserID(user.getNodeId())
                .build()
            val nodeKey = ConfAppProtos.UuiPListNodeKeyProto.newBuilder()
                .setGroupType(if (inWaitingRoom) GROUP_WAITING_ROOM else GROUP_IN_MEETING)
                .setUserKey(userKey)
                .build()
            if (inWaitingRoom) {
                waiting.add(PListUserNode(waitingLabel, nodeKey))
            } else {
                inMeeting.add(PListUserNode(inMeetingLabel, nodeKey))
            }
        }
        val groups = mutableListOf<Pair<String, List<PListItem>>>()
        if (waiting.isNotEmpty()) {
            groups.add(waitingLabel to waiting)
        }
        groups.add(inMeetingLabel to inMeeting)
        return groups
    }

    override fun isGroupCollapsible(groupKey: String): Boolean = false

    override fun isGroupHeaderVisible(groupKey: String): Boolean = true

    override fun getUserActions(user: PListItem): List<List<PListActionItem>> = emptyList()

    override fun isCloseEnabled(): Boolean = true

    override fun isInviteEnabled(): Boolean = true

    override fun getMoreActions(): List<List<PListActionItem>> = emptyList()

    override fun onClickClose() {
        eventBus.post(scope, ZmFeatureDisplayEvent.PList(ZmFeatureDisplayEvent.Action.HIDE))
    }

    /** The meeting's invite page, over the meeting screen (the alert layer's invite). */
    override fun onClickInvite() {
        eventBus.post(scope, ZmMeetingDialogEvent.InviteEvent(ZmMeetingDialogEvent.Action.SHOW, Unit))
    }

    override fun addListener(listener: PListDataListener) {
        listeners.add(listener)
        if (callback == null) {
            callback = ZmPListCallback(scope, eventBus, sdk, this).also { it.startListening() }
        }
    }

    override fun removeListener(listener: PListDataListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            callback?.stopListening()
            callback = null
        }
    }

    override fun onPlistClosed() {
        onClickClose()
    }

    override fun onUserStatusChanged(searchKeys: List<String>) {
        listeners.toList().forEach { it.onPListUserStatusChanged(searchKeys) }
    }

    override fun onDisplayedListChanged() {
        listeners.toList().forEach { it.onPListBodyDataChanged() }
    }
}
