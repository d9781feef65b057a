/*
 * Shows the direct-message chat list by plugging a DM-specific filter, filter view model and paged
 * data source into the shared chat-list base fragment, and lets another fragment open it in its
 * own activity. The data source is lazy, so it reads the inherited dataStore only on first access.
 * When the unfiltered list is empty, the empty state offers a button that starts a new chat
 * through teamChatViewModel.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.CLDMsDataFilter
import us.zoom.proguard.CLDMsDataSource
import us.zoom.proguard.CLDMsFilterViewModel
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.PagedListLoader

@StabilityInferred(parameters = 0)
class CLDMsFragment : IMCommChatListFragment() {

    companion object {
        private const val TAG = "CLDMsFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            show(fragment)
        }

        private fun show(fragment: Fragment) {
            val bundle = Bundle()
            // The flag travels in the bundle handed to SimpleActivity.show; the meeting-chat list
            // sends an empty bundle instead.
            bundle.putBoolean("show_sub_topbar", true)
            SimpleActivity.show(
                fragment,
                CLDMsFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )
        }

    }

    override val filterViewModel: CLDMsFilterViewModel by lazy {
        // Passing the fragment as owner scopes the view model to this fragment, so it survives
        // configuration changes.
        ViewModelProvider(this)[CLDMsFilterViewModel::class.java]
    }

    /**
     * Created eagerly at construction, so it already exists when the lazy data source captures it.
     */
    override val dataFilter: DataFilter = CLDMsDataFilter()

    override val dataSource: PagedListLoader<String, ChatListItem2> by lazy {
        CLDMsDataSource(dataFilter, dataStore)
    }

    /**
     * The getter builds a new config on each read; the lambda reads teamChatViewModel only when
     * the button is clicked.
     */
    override val emptyConfigNoFilter: EmptyConfig?
        get() = EmptyConfig(
            R.drawable.ic_im_chat_list_empty_all,
            R.string.zm_im_tab_empty_tips_all_902560,
            0,
            R.string.zm_btn_channel_start_new_chat_323431,
            { teamChatViewModel.startNewChat() }
        )

    override val logTag: String
        get() = TAG

    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.DIRECTION_MESSAGES

}
