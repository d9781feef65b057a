/*
 * Shows the starred chat list as one tab of the common chat list fragment, supplying the starred
 * filter, filter view model, paged data source and list view model that the base class puts
 * together. A UI call receiver built on the shared data store re-runs initPageData each time its
 * refresh flow emits. Between onStart and onStop the fragment is registered on the event bus: it
 * forwards star events to the list view model and opens the drafts screen for a schedule-tab draft
 * event. Once its view exists it binds deep link handling, shows share-link previews, and sends
 * sidebar section notifications when the view is created and destroyed.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import org.greenrobot.eventbus.Subscribe
import us.zoom.proguard.CLStarredDataFilter
import us.zoom.proguard.CLStarredDataSource
import us.zoom.proguard.CLStarredFilterViewModel
import us.zoom.proguard.CLStarredListViewModel
import us.zoom.proguard.CLStarredUICallReceiver
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ChatListViewModel
import us.zoom.proguard.DataFilter
import us.zoom.proguard.EmptyConfig
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.StarEvent
import us.zoom.proguard.UICallReceiver
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.drafts.IMDraftsFragment
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment
import us.zoom.zmsg.deeplink.DeepLinkHelper
import us.zoom.zmsg.eventbus.ZMDraftEvent
import us.zoom.zmsg.list.PagedListLoader
import us.zoom.zmsg.util.collectInViewScope

class CLStarredFragment : IMCommChatListFragment() {

    /**
     * Obtained through ViewModelProvider on this fragment, so repeated reads return the same
     * instance for as long as the fragment's view model store lives.
     */
    override val filterViewModel: CLStarredFilterViewModel by lazy {
        ViewModelProvider(this)[CLStarredFilterViewModel::class.java]
    }

    /**
     * Created eagerly, and the same instance is handed to the starred data source.
     */
    override val dataFilter: DataFilter = CLStarredDataFilter()

    /**
     * Lazy, so dataStore is first read on first access rather than while the fragment is being
     * constructed.
     */
    override val dataSource: PagedListLoader<String, ChatListItem2> by lazy {
        CLStarredDataSource(dataFilter, dataStore)
    }

    // Chat List Tab
    override val tabDef: MMCLTabItemDef
        get() = MMCLTabItemDef.STARRED

    override val showHideMenu: Boolean
        get() = false

    override val logTag: String
        get() = TAG

    /**
     * The refresh flow is collected through collectInViewScope, and every emission reloads the
     * list from its first page through initPageData.
     */
    override fun createSubUICallReceivers(): MutableList<UICallReceiver> {
        return arrayListOf<UICallReceiver>(
            CLStarredUICallReceiver(dataStore).apply {
                // Reload the list whenever the receiver reports a change
                collectInViewScope(refreshFlow) {
                    initPageData()
                }
            }
        )
    }

    override fun createSubViewModel(dataFilter: DataFilter): ChatListViewModel {
        return CLStarredListViewModel(dataFilter)
    }

    /**
     * When no filter applies, the empty state's button starts a new chat through
     * teamChatViewModel.
     */
    override val emptyConfigNoFilter: EmptyConfig get() {
        return EmptyConfig(
            R.drawable.ic_im_chat_list_empty_all,
            R.string.zm_im_tab_empty_tips_all_902560,
            0,
            R.string.zm_btn_channel_start_new_chat_323431,
            { teamChatViewModel.startNewChat() }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messengerInst.zoomMessenger?.notifySidebarSectionEvent(
            2,
            2,
            null
        )
    }

    /**
     * Only OPEN_SCHEDULE_TAB opens the drafts screen; every other draft event type is ignored.
     */
    @Subscribe
    fun onMessageEvent(event: ZMDraftEvent) {
        when(event.type) {
            ZMDraftEvent.EventType.OPEN_SCHEDULE_TAB -> {
                IMDraftsFragment.show(
                    activity,
                    getFragmentManagerByType(1),
                    true
                )
            }

            else -> {}
        }
    }

    /**
     * The cast relies on listViewModel being the CLStarredListViewModel built in
     * createSubViewModel; any other type would throw ClassCastException.
     */
    @Subscribe
    fun onStarEvent(event: StarEvent) {
        (listViewModel as CLStarredListViewModel).onStarEvent(event)
    }

    /**
     * Paired with the unregister in onStop, so events arrive only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        ZmEventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        ZmEventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A detached fragment returns here and skips both the deep link binding and the sidebar
        // notification.
        val activity = activity ?: return
        DeepLinkHelper.bindViewModel(
            activity,
            deepLinkViewModel,
            viewLifecycleOwner,
            childFragmentManager,
            this,
            ZoomMessengerHolder.getInstance(),
            null
        ) {
            dismiss()
        }
        deepLinkViewModel.sharePreview.observe(viewLifecycleOwner) {
            // Null previews are skipped, so onSharePreviewShown runs only after a dialog has been
            // shown.
            it ?: return@observe
            IMWelcomeToZoomShareLinkFragment.show(
                activity.supportFragmentManager,
                it.sessionId,
                it.linkId,
                it.info
            )
            deepLinkViewModel.onSharePreviewShown()
        }
        messengerInst.zoomMessenger?.notifySidebarSectionEvent(
            1,
            2,
            null
        )
    }

    companion object {
        private const val TAG = "CLStarredFragment"

        /**
         * Opens this fragment by class name in a SimpleActivity, with show_sub_topbar set to true
         * in its arguments.
         */
        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            val bundle = Bundle().apply {
                putBoolean("show_sub_topbar", true)
            }
            SimpleActivity.show(
                fragment,
                CLStarredFragment::class.java.name,
                bundle,
                0,
                false,
                true
            )
        }
    }
}
