/*
 * Supplies the channels tab of the chat list by filling in the abstract pieces of
 * IMCommChatListFragment with a channel-specific filter, filter view model and data source. Its
 * empty state adds a button whose click goes to the inherited teamChatViewModel. The eager
 * dataFilter and the inherited dataStore are passed to the data source the first time it is read.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.ChannelsDataFilter
import us.zoom.proguard.ChannelsDataSource
import us.zoom.proguard.ChannelsFilterViewModel
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.PagedListLoader

@StabilityInferred(parameters = 0)
class CLChannelsFragment : IMCommChatListFragment() {

    override val logTag: String
        get() = TAG
    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.CHANNELS
    /**
     * Because this is a getter, each read builds a fresh EmptyConfig and a new click listener.
     */
    override val emptyConfigNoFilter: EmptyConfig
        get() = EmptyConfig(
            AppResources.drawable.ic_im_chat_list_empty_channels,
            AppResources.string.zm_im_tab_empty_tips_channels_902560,
            0,
            AppResources.string.zm_btn_join_public_group_326355,
            // The empty list offers a button to join a public channel.
            View.OnClickListener {
                teamChatViewModel.onClickJoinPublicGroup()
            },
        )

    /**
     * Created on first read and scoped to this fragment, so later reads return the same instance;
     * it must not be read while the fragment is detached.
     */
    override val filterViewModel: ChannelsFilterViewModel by lazy {
        ViewModelProvider(this)
            .get(ChannelsFilterViewModel::class.java)
    }

    override val dataFilter: DataFilter =
        ChannelsDataFilter()

    override val dataSource: PagedListLoader<String, ChatListItem2> by lazy {
        ChannelsDataSource(
            dataFilter,
            dataStore
        )
    }

    companion object {
        private const val TAG = "CLChannelsFragment"

        // Opens this chat list tab on its own in a SimpleActivity.
        @JvmStatic
        fun showAsActivity(
            fragment: Fragment,
        ) {
            val args = Bundle()
            SimpleActivity.show(
                fragment, CLChannelsFragment::class.java.name, args,
                0, false, true
            )
        }
    }
}
