package us.zoom.proguard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.ptapp.IMProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

/**
 * The Meeting chats tab's meeting list requests: each time the tab loads it asks the core for the meetings' list
 * ([request]); the request's id ([liveData]) is the one the tab's receiver waits for in the core's answer, whose
 * meetings [fillMeetingList] turns into rows.
 */
object MeetingListCache {
    private val requestIds = MutableLiveData<String>()

    /** The id of each meeting list request. */
    val liveData: LiveData<String> = requestIds

    /** Asks the core for the meetings' list; its request id goes to [liveData] (null: the core took none). */
    fun request(): String? {
        val data = ZmMessageSDKMgr.getMessageProvider().getMessengerApi().getCMCMeetingList()
        if (data == null || data.isEmpty()) {
            return null
        }
        val reqId = try {
            IMProtos.CMCMeetingInfoListResponse.parseFrom(data).reqId
        } catch (e: InvalidProtocolBufferException) {
            null
        }
        if (!reqId.isNullOrEmpty()) {
            requestIds.postValue(reqId)
        }
        return reqId
    }

    /** Adds to [out] the row [create] makes of each meeting's chat (meetings without one are left out). */
    fun fillMeetingList(
        response: IMProtos.CMCMeetingInfoListResponse,
        messenger: ZoomMessenger,
        out: MutableList<ChatListItem2>,
        create: (String) -> ChatListItem2?,
    ) {
        for (info in response.result.infoListList) {
            val groupId = info.groupId
            if (groupId.isNullOrEmpty() || messenger.getGroupById(groupId) == null) {
                continue
            }
            create(groupId)?.let { out.add(it) }
        }
    }
}
