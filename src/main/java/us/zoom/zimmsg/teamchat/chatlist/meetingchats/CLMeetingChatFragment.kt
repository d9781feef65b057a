/*
 * Shows the meeting-chat list through the same base fragment, using a meeting-chat filter and data
 * source, and connects it to a CLMeetingChatCallReceiver. createSubUICallReceivers links two
 * loops: each value from MeetingListCache.liveData goes through ReqIdCollector into
 * requestMeetingList as the id to accept, and each meeting-data-changed signal from the receiver
 * reruns initPageData. Unlike the direct-message list, its empty state has no action button and
 * its launch bundle carries no flags.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.CLMeetingChatDataFilter
import us.zoom.proguard.CLMeetingChatDataSource
import us.zoom.proguard.CLMeetingChatFilterViewModel
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.proguard.MeetingListCache
import us.zoom.proguard.UICallReceiver
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.PagedListLoader
import us.zoom.zmsg.util.collectLiveData
import us.zoom.zmsg.util.collectLiveDataInScope

@StabilityInferred(parameters = 0)
class CLMeetingChatFragment : IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLMeetingChatFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            show(fragment)
        }

        private fun show(fragment: Fragment) {
            // Left empty, so no show_sub_topbar flag is passed here.
            val bundle = Bundle()
            SimpleActivity.show(
                fragment,
                CLMeetingChatFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )
        }

    }

    override val filterViewModel: CLMeetingChatFilterViewModel by lazy {
        ViewModelProvider(this)[CLMeetingChatFilterViewModel::class.java]
    }

    override val dataFilter: DataFilter = CLMeetingChatDataFilter()

    override val dataSource: PagedListLoader<String, ChatListItem2> by lazy {
        CLMeetingChatDataSource(dataFilter, dataStore)
    }

    override val emptyConfigNoFilter: EmptyConfig?
        get() = EmptyConfig(
            R.drawable.ic_im_chat_list_empty_meetingchats,
            R.string.zm_im_tab_empty_tips_meeting_chats_902560
        )

    override val logTag: String
        get() = TAG

    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.MEETING_CHATS

    override fun createSubUICallReceivers(): List<UICallReceiver> {
        // call back receiver
        val callbackReceiver = CLMeetingChatCallReceiver(dataStore)
        // Each marker the receiver posts reloads the list from its first page.
        collectLiveData(callbackReceiver.getReqIdLiveData()) {
            initPageData()
        }
        // Collection runs in dataLifecycleScope, so ids are forwarded only while that scope is
        // active.
        collectLiveDataInScope(
            dataLifecycleScope,
            MeetingListCache.liveData,
            true,
            ReqIdCollector(callbackReceiver)
        )
        // Each call builds a new receiver, and both observers are wired to it before it is
        // returned to the base fragment.
        return arrayListOf(callbackReceiver)
    }
}
