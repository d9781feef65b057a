/*
 * Turns meeting-chat callbacks into chat-list updates for the shared data store.
 * requestMeetingList records the request id to expect, and Notify_CMCMeetingListUpdated drops any
 * response carrying a different id; a matching one becomes chat items that are submitted.
 * Notify_MeetingDataChanged only posts a marker string for observers, while
 * PMC_NotifyMeetingInfoChanged reloads a single group. The reqId field is shared between these
 * callbacks and the coroutine that clears it.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.AbstractDataStoreViewModel
import us.zoom.proguard.ChatListDataStore
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ChatSessionItems
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingChatCallListener
import us.zoom.proguard.MeetingChatCallback
import us.zoom.proguard.MeetingListCache
import us.zoom.proguard.ModelState

@StabilityInferred(parameters = 0)
class CLMeetingChatCallReceiver(
    dataStore: ChatListDataStore
) : AbstractDataStoreViewModel(dataStore), MeetingChatCallListener {

    /**
     * Lazy, so the callback object is built with this receiver as its listener only on first
     * access.
     */
    override val modelState: ModelState by lazy { MeetingChatCallback(this) }

    /**
     * Null means no request is pending, so every response is then rejected as a mismatch.
     */
    private var reqId: String? = null

    private val reqIdLiveData = MutableLiveData<String>()

    override fun Notify_CMCMeetingListUpdated(response: IMProtos.CMCMeetingInfoListResponse) {
        val myReqId = reqId
        val responseReqId = response.reqId
        // For example, after requesting "A" and then "B", reqId is "B" and a late response for "A"
        // is discarded.
        if (responseReqId != myReqId) {
            Logger2.log(TAG, "request id not match, expect: $myReqId, received: $responseReqId")
            return
        }

        val count = response.result.infoListCount
        Logger2.log(TAG, "Notify_CMCMeetingListUpdated reqId: $responseReqId, size: $count")

        // Without a messenger the response is dropped after logging its size.
        val zoomMessenger = getZoomMessenger() ?: return
        val topbarUICommonMgr = getUiManager().topSidebarMgr
        val newItems = ArrayList<ChatListItem2>()
        MeetingListCache.fillMeetingList(
            response,
            zoomMessenger,
            newItems
        ) { groupID ->
            val session = zoomMessenger.getSessionById(groupID) ?: return@fillMeetingList null
            ChatSessionItems.create(
                zoomMessenger,
                session,
                topbarUICommonMgr,
                dataStore,
                0L
            )
        }
        // An empty result submits nothing, so the current list stays as it is rather than being
        // cleared.
        if (newItems.isEmpty()) {
            return
        }
        submitItems(newItems)
    }

    override fun Notify_MeetingDataChanged() {
        // postValue may be called off the main thread; posts made before observers are notified
        // collapse into one, and the value is always this same string, so it acts only as a
        // signal.
        reqIdLiveData.postValue("Notify_MeetingDataChanged")
    }

    override fun PMC_NotifyMeetingInfoChanged(groupID: String) {
        reload(groupID, true, false)
    }

    companion object {
        private const val TAG = "CLMeetingChatCallReceiver"
    }

    // The expected request id is only accepted for 5 seconds, then cleared.
    fun requestMeetingList(reqId: String) {
        this.reqId = reqId
        // viewModelScope cancels the timer when the view model is cleared.
        viewModelScope.launch {
            delay(5000L)
            // This check keeps a newer id safe: requesting "A" at 0 s and "B" at 3 s, A's timer
            // fires at 5 s, sees "B" and leaves it.
            if (this@CLMeetingChatCallReceiver.reqId == reqId) {
                this@CLMeetingChatCallReceiver.reqId = null
            }
        }
    }

    /**
     * Hands out the read-only LiveData type so callers cannot post to it.
     */
    fun getReqIdLiveData(): LiveData<String> {
        return reqIdLiveData
    }

}
