/*
 * Shows external-contact screens as a multi-tab page whose tabs come from the tab models that
 * ExternalRequestsFragmentViewModel builds, each being one of three kinds: external contacts,
 * contact requests or sent chat invites. The tab list gives each TabItem2 the ordinal of its tab
 * type as its id, and createTabFragment maps that id back to a child fragment. When the
 * contact-requests tab is current on resume or on tab selection, unread contact requests are
 * marked read through the messenger's external buddy group. In tablet mode it listens for route
 * results on one fragment manager and passes open-route results on to another.
 */
package us.zoom.zimmsg.teamchat.external

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FilterViewModel2
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.proguard.SearchBarClickHandler
import us.zoom.proguard.ConsumableEvent as SecondaryPageEvent
import us.zoom.proguard.SentMessagesState
import us.zoom.proguard.SharedSearchViewModel
import us.zoom.proguard.TabItem2
import us.zoom.proguard.TeamChatTabPage
import us.zoom.proguard.TeamChatViewModel
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.viewmodel.ExternalRequestsFragmentViewModel
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ToolbarConfig

class IMExternalFragment : AbsMultiTabFragment<String, SentMessagesState>(), TeamChatTabPage, SearchBarClickHandler {

    companion object {
        /**
         * Argument key. createTabFragment writes the result of shouldShowTopBar() into this
         * fragment's own arguments under this key, then hands those arguments to the external
         * contacts tab.
         */
        const val EXTRA_SHOW_TITLE_BAR = "extra_show_title_bar"
    }

    // Lazily created ViewModel
    private val mViewModel: ExternalRequestsFragmentViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(ExternalRequestsFragmentViewModel::class.java)
    }

    private val teamChatViewModel: TeamChatViewModel by lazy {
        TeamChatViewModel.getInstance(requireActivity())
    }

    /**
     * Scoped to the activity, so the search-bar click event posted here reaches other fragments of
     * the same activity.
     */
    private val sharedViewModel: SharedSearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(SharedSearchViewModel::class.java)
    }

    override val topBar: ZMPrismDefaultTopBar?
        get() = super.topBar

    override val filterViewModel: FilterViewModel2<SentMessagesState>?
        get() = null

    override val tabKey: String
        get() = MMCLTabItemDef.EXTERNAL.tabKey()

    override val tabLayout: View?
        get() = binding?.layoutTabs

    override val tabList: List<TabItem2>
        get() {
            // The list is rebuilt on every read. When the fragment has no context, the empty list
            // is returned.
            val newTabs = mutableListOf<TabItem2>()
            context?.let {
                val tabModels = mViewModel.buildTabs(it)
                for (tabModel in tabModels) {
                    // Ids are enum ordinals. createTabFragment compares against the same ordinals,
                    // so the two stay in step if TabType is reordered.
                    when (tabModel.tabType) {
                        ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS -> {
                            newTabs.add(
                                TabItem2(
                                    ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal,
                                    R.string.zm_im_external_tab_contacts_902560,
                                    "page_contacts"
                                )
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST -> {
                            newTabs.add(
                                TabItem2(
                                    ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal,
                                    R.string.zm_im_external_tab_requests_902560,
                                    "page_contacts_requests"
                                )
                            )
                        }

                        ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES -> {
                            newTabs.add(
                                TabItem2(
                                    ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal,
                                    R.string.zm_im_external_tab_invites_902560,
                                    "page_chat_invites"
                                )
                            )
                        }
                    }
                }
            }
            return newTabs
        }

    override val topBarConfig: ToolbarConfig?
        get() {
            // A new config is built on each read, with only position set, here to a string
            // resource id.
            return ToolbarConfig().apply {
                position = R.string.zm_mm_opt_external_860337
            }
        }

    /**
     * Returns null for any id that matches none of the three tab types.
     */
    override fun createTabFragment(data: TabItem2): Fragment? {
        if (data.id == ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal) {
            return ContactRequestsFragment().apply {
                // The contact requests tab receives this fragment's arguments bundle itself, not a
                // copy made here.
                this.setArguments(this@IMExternalFragment.arguments)
            }
        } else if (data.id == ExternalRequestsFragmentViewModel.TabType.SENT_CHAT_INVITES.ordinal) {
            // The sent invites tab is created without arguments.
            return ChannelRequestsFragment()
        } else if (data.id == ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal) {
            val fragment = IMExternalContactsFragment()
            // If arguments is null, the flag is not stored and the child is given null arguments.
            arguments?.putBoolean(EXTRA_SHOW_TITLE_BAR, shouldShowTopBar())
            fragment.setArguments(arguments)
            return fragment
        }
        return null
    }

    override fun onSelectTab(id: Int) {
        super.onSelectTab(id)
        // Runs after the base selection handling, so the read check sees whatever currentTab()
        // reports at that point.
        setAllContactRequestReaded()
    }

    override fun onResume() {
        super.onResume()
        setAllContactRequestReaded()
    }

    override fun onClickSearchBar(): Boolean {
        // Handled only on the external contacts tab: it posts a consumable true event to the
        // shared view model and returns true. Any other tab returns false, leaving the click
        // unhandled.
        if (currentTab()?.id
            == ExternalRequestsFragmentViewModel.TabType.EXTERNAL_CONTACTS.ordinal
        ) {
            sharedViewModel.searchBarClickEvent().setValue(SecondaryPageEvent(true))
            return true
        }
        return false
    }

    // for tablet mode
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here and cleared in onDestroy. Because this fragment is passed as the
        // lifecycle owner, delivery follows its lifecycle.
        setFragmentResultListener()
    }

    // for tablet mode
    override fun onDestroy() {
        super.onDestroy()
        clearFragmentResultListener()
    }

    // for tablet mode
    private fun clearFragmentResultListener() {
        // Does nothing when no fragment manager exists for type 2.
        val fragmentManager = getFragmentManagerByType(2) ?: return

        fragmentManager.clearFragmentResultListener("TABLET_MM_EXTERNAL_REQUEST_FRAGMENT_ROUTE")
    }

    // for tablet mode
    fun setFragmentResultListener() {
        val fragmentManager = getFragmentManagerByType(2) ?: return

        fragmentManager.setFragmentResultListener(
            "TABLET_MM_EXTERNAL_REQUEST_FRAGMENT_ROUTE", this
        ) { requestKey, result ->
            if (!isAdded) return@setFragmentResultListener

            handleTabletFragmentResult(requestKey, result)
        }
    }

    // for tablet mode
    fun handleTabletFragmentResult(requestKey: String, result: Bundle) {
        // Only results whose route_action is "fragment_route_open" are forwarded. They go
        // unchanged to the type 1 fragment manager under "tablet_chats_fragment_route". Any other
        // action is ignored.
        if (requestKey.equals("TABLET_MM_EXTERNAL_REQUEST_FRAGMENT_ROUTE") &&
            "fragment_route_open" == result.getString("route_action")
        ) {
            val parentFragmentManager = getFragmentManagerByType(1)
            if (parentFragmentManager == null) return

            parentFragmentManager.setFragmentResult(
                "tablet_chats_fragment_route", result
            )
        }
    }

    private fun setAllContactRequestReaded() {
        // Does nothing unless the contact requests tab is current. It also stops if the messenger
        // or its external buddy group is null, or if no request is unread.
        if (currentTab()?.id
            == ExternalRequestsFragmentViewModel.TabType.CONTACT_REQUEST.ordinal
        ) {
            val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
            if (messenger != null) {
                val buddyGroup = messenger.zoomMessengerExternalBuddyGroup
                if (buddyGroup != null && buddyGroup.isContactRequestUnread()) {
                    val zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger()
                    if (zoomMessenger != null) {
                        zoomMessenger.zoomMessengerExternalBuddyGroup
                            ?.setAllContactRequestReaded()
                    }
                }
            }
        }
    }
}
