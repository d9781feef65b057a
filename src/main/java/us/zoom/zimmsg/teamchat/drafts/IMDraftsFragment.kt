/*
 * Shows a two-tab drafts screen on top of AbsMultiTabFragment: tab 1 lists drafts and tab 2 lists
 * scheduled messages, each backed by a single subfragment kept for the parent's lifetime. The
 * drafts subfragment reports mode changes, deletions and whether drafts exist through its
 * listener. The parent stores select mode from those reports and calls updateBtnVisibility after
 * each one and after each tab change. Top-menu clicks, the center button and back presses are
 * forwarded to the drafts subfragment, or go to the shared TeamChatViewModel and the
 * BackButtonListener. The companion opens the screen through a tablet fragment route, a standalone
 * activity, or by replacing the activity's content view.
 */
package us.zoom.zimmsg.teamchat.drafts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.belrozo.videobox.AppHelper
import com.belrozo.videobox.SimpleActivity
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.DraftListItem
import us.zoom.proguard.FragmentTransactionRunner
import us.zoom.proguard.MenuItemIcon
import us.zoom.proguard.PrismMenuItem
import us.zoom.proguard.TabItem2
import us.zoom.proguard.TeamChatViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.teamchat.drafts.DraftsFilterViewModel as FilterViewModel
import us.zoom.zimmsg.teamchat.drafts.adapter.IMDraftsRecyclerViewAdapter
import us.zoom.zimmsg.teamchat.pager.IMPageDef
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsMultiTabFragment
import us.zoom.zmsg.list.ToolbarConfig

class IMDraftsFragment : AbsMultiTabFragment<String, DraftListItem>() {

    /**
     * Obtained from getInstance(requireActivity()), so it is shared through the activity; being
     * lazy, it must first be read only after the fragment is attached.
     */
    private val teamChatViewModel: TeamChatViewModel by lazy {
        TeamChatViewModel.getInstance(requireActivity())
    }

    /**
     * Scoped to this fragment by ViewModelProvider(this); onSelectTab passes it the position of
     * the selected tab.
     */
    override val filterViewModel: FilterViewModel by lazy {
        ViewModelProvider(this).get(FilterViewModel::class.java)
    }

    /**
     * Created once with the parent and returned by createTabFragment on every request for tab 1,
     * so the listener set in onViewCreated and calls like deleteAll reach the same instance.
     */
    private val draftFragment = IMDraftsSubDraftFragment()

    private val scheduleFragment = IMDraftsSubScheduleFragment()

    /**
     * Mirrors the drafts adapter mode: true only while it is in Edit mode, and cleared after
     * deletions or when another tab is selected.
     */
    private var isSelectMode = false
    private var draftNavigationListener: BackButtonListener? = null

    /**
     * Holds a position in tabList, not a tab id: 0 is drafts and 1 is scheduled. An unknown id
     * yields -1 from indexOfFirst, which isDraftTab treats as not drafts.
     */
    private var selectedTabIndex = 0

    fun isDraftTab(): Boolean {
        return selectedTabIndex == 0
    }

    override val showFilterBar: Boolean = true

    // Tab ids: 1 = drafts, 2 = scheduled
    override val tabList: List<TabItem2>
        get() = listOf(
            TabItem2(
                1,
                R.string.zm_scheduled_message_tab_drafts_479453,
                "page_subdraft"
            ),
            TabItem2(
                2,
                R.string.zm_scheduled_message_tab_scheduled_479453,
                "page_scheduled"
            )
        )

    override val tabKey: String
        get() = MMCLTabItemDef.DRAFTS.tabKey()

    /**
     * The destructive flag only changes the item's theme, not its behavior; onTopMenuClick decides
     * behavior by id.
     */
    private fun buildTopMenuItem(
        text: String,
        icon: MenuItemIcon,
        id: Int,
        destructive: Boolean = false
    ): PrismMenuItem {
        return PrismMenuItem(text).apply {
            setId(id)
            setIcon(icon)
            prismTheme.withBackGroundLight(false)
            prismTheme.setDestructiveTheme(destructive)
        }
    }

    // Menu ids: 1 = select, 0 = delete all
    private fun getTopMenuItem(): List<List<PrismMenuItem>> {
        // The two items are returned as separate inner lists, so the menu receives them as two
        // groups.
        val selectItemList = listOf(
            buildTopMenuItem(
                getString(R.string.zm_btn_select),
                MenuItemIcon(R.drawable.ic_im_draft_select),
                1
            )
        )
        val deleteAllItemList = listOf(
            buildTopMenuItem(
                getString(R.string.zm_draft_tab_delete_delete_all_478534),
                MenuItemIcon(R.drawable.ic_im_draft_trash),
                0,
                true
            )
        )

        return listOf(selectItemList, deleteAllItemList)
    }

    /**
     * Only id 0 deletes; every other id, including 1, enters select mode.
     */
    private fun onTopMenuClick(ml: PrismMenuItem) {
        when (ml.id) {
            0 -> {
                draftFragment.deleteAll()
            }

            else -> {
                draftFragment.enterSelectMode()
            }
        }
    }

    /**
     * The getter builds a new ToolbarConfig on each read, so the menu provider calls
     * getTopMenuItem again each time.
     */
    override val topBarConfig: ToolbarConfig
        get() = ToolbarConfig().apply {
            setPosition(MMCLTabItemDef.DRAFTS.tabNameRes())
            setStartButton(ToolbarConfig.MenuButtonConfigWithDefault())
            setEndButton(
                ToolbarConfig.MenuButtonConfig(
                    0,
                    0,
                    object : ToolbarConfig.MenuProvider {
                        override fun getMenuItems(): List<List<PrismMenuItem>> = getTopMenuItem()
                        override fun selectItem(ml: PrismMenuItem) = onTopMenuClick(ml)
                    }
                )
            )
            // The center button does something only on the drafts tab in select mode, where it
            // acts like back.
            setCenterButton(ToolbarConfig.ButtonConfig({ view ->
                if (isDraftTab() && isSelectMode) {
                    draftFragment.onBack()
                }
            }))
        }

    /**
     * Returns the retained instances rather than new fragments; ids other than 1 and 2 get null.
     */
    override fun createTabFragment(data: TabItem2): Fragment? {
        return when (data.id) {
            1 -> {
                draftFragment
            }

            2 -> {
                scheduleFragment
            }

            else -> null
        }
    }

    /**
     * After this the back listener stays null until setBackButtonListener is called again, so a
     * recreated view has no navigation callback.
     */
    override fun onDestroyView() {
        draftNavigationListener = null
        super.onDestroyView()
    }

    /**
     * For example, selecting id 2 gives position 1, which turns select mode off in both parent and
     * child before visibility is refreshed.
     */
    override fun onSelectTab(id: Int) {
        super.onSelectTab(id)
        val selectedIndex = tabList.indexOfFirst { it.id == id }
        selectedTabIndex = selectedIndex
        filterViewModel.onTabSelected(selectedIndex)
        if (selectedIndex != 0) {
            isSelectMode = false
            draftFragment.exitSelectMode()
        }
        updateBtnVisibility()
    }

    override fun onUnSelectedForNavBar(uniqueId: String) {
        draftFragment.onUnselectedTabEventForNavBar(uniqueId)
    }

    /**
     * With the top bar shown, visibility goes out through secondaryPage LiveData posts, which
     * apply later on the main thread. Without it, views are toggled directly. In select mode with
     * the top bar, tabs, shortcuts and the top bar hide and the text shows.
     */
    private fun updateBtnVisibility() {
        if (shouldShowTopBar()) {
            binding?.let {
                it.layoutTabs.isVisible = !isSelectMode
                it.btnFilter.isVisible = false
                it.btnCancel.isVisible = false
            }
            secondaryPage.apply {
                shortcutOneVisible.postValue(!isSelectMode)
                shortcutTwoVisible.postValue(isDraftTab() && !isSelectMode)
                textVisible.postValue(isSelectMode)
                topBarVisible.postValue(!isSelectMode)
            }
        } else {
            binding?.let {
                it.btnFilter.isVisible = !isSelectMode
                it.tabLayout.isVisible = !isSelectMode
                it.btnCancel.isVisible = isSelectMode
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back first leaves select mode on the drafts tab. Otherwise it sets the drafts subpage on
        // the shared view model and then notifies the registered listener.
        topBar?.actionListener = object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                if (isDraftTab() && isSelectMode) {
                    draftFragment.onBack()
                } else {
                    val pageInfo = IMPageDef.PAGE_DRAFTS.pageInfo
                    teamChatViewModel.setSubpage(
                        SubpageData(
                            name = pageInfo.getFactory().name,
                            parentTabKey = "",
                            fragmentClassName = pageInfo.getFactory().classNameProvider,
                            factory = pageInfo.getFactory()
                        )
                    )
                    draftNavigationListener?.onBack()
                }
            }
        }

        // The switch to the scheduled tab runs 100 ms later in lifecycleScope, so it is dropped if
        // the view's owner is destroyed first.
        val startSchedule = arguments?.getBoolean("start_schedule_tab", false) ?: false
        if (startSchedule) {
            lifecycleScope.launch {
                delay(100)
                binding?.tabLayout?.selectIndex(1)
            }
        }

        // The listener is set on each view creation and replaces any earlier one; all four
        // callbacks feed the parent's state and views.
        draftFragment.draftListener = object : IMDraftsSubDraftFragment.DraftListener {
            override fun onModeChanged(mode: IMDraftsRecyclerViewAdapter.Mode) {
                isSelectMode = if (mode == IMDraftsRecyclerViewAdapter.Mode.Edit) {
                    true
                } else {
                    false
                }
                updateBtnVisibility()
            }

            override fun onDraftsDeleted() {
                isSelectMode = false
                updateBtnVisibility()
                teamChatViewModel.notifyDraftsChanged()
                // The second notification is sent only when the top bar is hidden, in addition to
                // notifyDraftsChanged.
                if (!shouldShowTopBar()) {
                    teamChatViewModel.notifyDraftsChangedWithoutTopBar()
                }
            }

            override fun onDraftsExistChanged(isExist: Boolean) {
                binding?.let {

                    // The second shortcut follows draft existence only while the drafts tab is
                    // selected, so the scheduled tab keeps its own state.
                    if (it.tabLayout?.selectedIndex == 0) {
                        binding?.topBar?.btnShortcutTwo?.isVisible = isExist
                    }
                }
            }

            // A change to the drafts moves the user to the scheduled tab at position 1.
            override fun onDraftsChanged() {
                binding?.tabLayout?.selectIndex(1)
            }
        }
    }

    fun setBackButtonListener(listener: BackButtonListener?) {
        draftNavigationListener = listener
    }

    companion object {
        /**
         * Opens the drafts page: on a tablet in the chats pane of [fragmentManager], on a phone in its own
         * activity.
         */
        fun show(activity: FragmentActivity?, fragmentManager: FragmentManager?, startScheduleTab: Boolean) {
            // The same key is read back in onViewCreated to choose the scheduled tab on open.
            val args = Bundle().apply {
                putBoolean("start_schedule_tab", startScheduleTab)
            }
            // The tablet route needs a non-null fragment manager and the phone path needs a
            // ZMActivity; if neither holds, nothing opens.
            if (ZmDeviceUtils.inTabletMode() && fragmentManager != null) {
                AppHelper.putFragmentRoute("route_classname", "route_action", "fragment_route_open", args, IMDraftsFragment::class.java)
                // This flag is added after putFragmentRoute has been given args, before the bundle
                // is sent as the fragment result.
                args.putBoolean("fragment_route_args_returnable", true)
                fragmentManager.setFragmentResult("tablet_chats_fragment_route", args)
            } else if (activity is ZMActivity) {
                SimpleActivity.show(activity, IMDraftsFragment::class.java.name, args, 0, false)
            }
        }

        fun loadDraftsFragment(
            activity: ZMActivity?,
            listener: BackButtonListener?,
            startScheduleTab: Boolean,
        ) {
            // The private listener field is set directly before the transaction runs, so it is in
            // place before any view exists.
            val imDraftsFragment = IMDraftsFragment()

            val bundle = Bundle().apply {
                // Unlike show, this path also sets show_sub_topbar in the arguments.
                putBoolean("show_sub_topbar", true)
                putBoolean("start_schedule_tab", startScheduleTab)
            }
            imDraftsFragment.arguments = bundle
            imDraftsFragment.draftNavigationListener = listener
            // When activity is null, the fragment is built but never attached.
            if (activity != null) {
                activity.supportFragmentManager?.let { fragmentManager ->
                    FragmentTransactionRunner(fragmentManager).execute {
                        it.setAllowOptimization(true)
                        // Replaces whatever sits in the activity's content view, tagged with this
                        // class name.
                        it.replace(
                            android.R.id.content,
                            imDraftsFragment,
                            IMDraftsFragment::class.java.name
                        )
                    }
                }
            }
        }
    }

    /**
     * Implemented by the host, which is told when back leaves the drafts screen outside select
     * mode.
     */
    interface BackButtonListener {
        fun onBack()
    }
}
