/*
 * Supplies the apps tab of the chat list by filling in the abstract pieces of
 * IMCommChatListFragment: the tab identity, the empty-state look, a filter view model, a data
 * filter and a paged data source. The data filter is created eagerly. The first read of the data
 * source passes it that filter together with the inherited dataStore, so the fragment keeps one
 * filter instance.
 */
package us.zoom.zimmsg.teamchat.chatlist.app

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import us.zoom.proguard.AppsDataFilter
import us.zoom.proguard.AppsDataSource
import us.zoom.proguard.AppsFilterViewModel
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.PagedListLoader

@StabilityInferred(parameters = 0)
class CLAppsFragment : IMCommChatListFragment() {

    override val logTag: String
        get() = TAG
    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.APPS
    override val emptyConfigNoFilter: EmptyConfig
        get() = EmptyConfig(
            iconId = AppResources.drawable.ic_im_chat_list_empty_apps,
            text = AppResources.string.zm_im_tab_empty_tips_apps_902560,
        )

    /**
     * Built on first read and scoped to this fragment's ViewModelStore, so it must not be read
     * before the fragment is attached.
     */
    override val filterViewModel: AppsFilterViewModel by lazy {
        ViewModelProvider(this)
            .get(AppsFilterViewModel::class.java)
    }

    override val dataFilter: DataFilter =
        AppsDataFilter()

    override val dataSource: PagedListLoader<String, ChatListItem2> by lazy {
        AppsDataSource(
            dataFilter,
            dataStore
        )
    }

    companion object {
        private const val TAG = "CLAppsFragment"

        // Opens this chat list tab on its own in a SimpleActivity.
        @JvmStatic
        fun showAsActivity(
            fragment: Fragment,
        ) {
            val args = Bundle()
            // The class name lets SimpleActivity create this fragment by name, and the bundle
            // carries no arguments.
            SimpleActivity.show(
                fragment, CLAppsFragment::class.java.name, args,
                0, false, true
            )
        }
    }
}
