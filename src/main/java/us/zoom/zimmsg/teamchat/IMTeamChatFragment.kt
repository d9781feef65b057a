/*
 * Builds the team chat screen: a chip tab bar kept in step with a ViewPager2 of tab pages, a
 * search entry added above the bar, a status note, and a SecondaryPageController for pages opened
 * over the tabs. The tab list comes from the activity-scoped ReorderTabBarViewModel through
 * tabListFlow. showTabs rebuilds the chips and the pager only when the ordered tab keys change,
 * and TabPagerAdapter reads the same tabs field, so chip index and page position always match.
 * backCallback is enabled only while the controller reports a non-empty stack, and then clears the
 * subpage in TeamChatViewModel. The list is requested again on each resume and on each
 * refreshState emission.
 */
package us.zoom.zimmsg.teamchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import us.zoom.android.navigation.NavigationViewModel
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.StatusNoteViewModel
import us.zoom.proguard.TabData
import us.zoom.proguard.TeamChatViewModel
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImTeamChatBinding
import us.zoom.zimmsg.teamchat.biz.BizStatusNote
import us.zoom.zimmsg.teamchat.pager.IMPageDataCreator
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarViewModel

/**
 * The team chat tab ("teamchat"): a chip tab bar over a pager of the tab pages (All, the tabs the user keeps on
 * the bar, More). Pages the tabs open show over them, on a stack (SecondaryPageController); back closes the top one.
 * The user's personal note shows above the bar (BizStatusNote); the search bar over it opens the chat's search.
 */
class IMTeamChatFragment : ZMFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use reads it into a local and
     * returns early on null.
     */
    private var binding: ZmImTeamChatBinding? = null
    /**
     * Chip indexes and adapter positions both point into this list, so it is replaced only in
     * showTabs, right before the adapter is notified and the chips are rebuilt.
     */
    private var tabs: List<TabData> = emptyList()

    /**
     * Scoped to the activity, so this screen and the More tab list read the same tab groups.
     */
    private val tabsViewModel: ReorderTabBarViewModel by lazy {
        ViewModelProvider(requireActivity())[ReorderTabBarViewModel::class.java]
    }
    private val teamChatViewModel: TeamChatViewModel by lazy { TeamChatViewModel.getInstance(requireActivity()) }
    /**
     * Starts disabled, so back goes to the activity's other handlers until a secondary page is on
     * the stack.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            teamChatViewModel.setSubpage(null)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZmImTeamChatBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.viewPager2.adapter = TabPagerAdapter()
        // The chip's index in the bar is the page position, because setChips builds the chips from
        // the same tabs list, in the same order.
        binding.tabBarLayout.setOnChipTabSelectListener { chip, parent ->
            binding.viewPager2.setCurrentItem(parent.chips.indexOf(chip), false)
        }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The guard skips selecting a chip that is already selected, as when the page
                // change came from a chip tap.
                if (binding.tabBarLayout.selectedIndex != position) binding.tabBarLayout.selectIndex(position)
            }
        })
        val navigationViewModel = ViewModelProvider(requireActivity())[NavigationViewModel::class.java]
        SecondaryPageController(requireActivity() as ZMActivity, this, binding, teamChatViewModel, navigationViewModel).apply {
            setOnStackActionListener(object : SecondaryPageController.OnStackActionListener {
                override fun onStackAction(actionType: SecondaryPageController.StackAction, stackElementNum: Int) {
                    // One open page makes the count 1 and enables the callback. When the last page
                    // closes the count is 0, the callback is disabled, and back leaves the screen
                    // as usual.
                    backCallback.isEnabled = stackElementNum > 0
                }
            })
            observeViewModel()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view and a recreated
        // view registers it again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The search bar over the tab bar only starts the chat's search.
        val searchBar = TextView(requireContext()).apply {
            id = R.id.btnSearch
            setText(R.string.zm_hint_search)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zm_prism_search_bar_search_icon, 0, 0, 0)
            setOnClickListener { ServiceLocator.getService(IIMJumpService::class.java)?.jumpToSearch(this@IMTeamChatFragment) }
        }
        // Index 0 puts the search bar above every child already in the container.
        binding.teamChatContainer.addView(searchBar, 0)
        BizStatusNote(ViewModelProvider(this)[StatusNoteViewModel::class.java]).apply {
            attach(this@IMTeamChatFragment)
            initStatusNote(this@IMTeamChatFragment, binding)
        }
        // A page in its own search mode hides the team chat's bars (hideTopBar) and brings them back (showTopBar, restoreTopBar).
        teamChatViewModel.getTopBarShown().observe(viewLifecycleOwner) { shown ->
            binding.tabBarLayout.visibility = if (shown) View.VISIBLE else View.GONE
            // The search bar copies the tab bar's visibility, so both hide and show together.
            searchBar.visibility = binding.tabBarLayout.visibility
        }
        // Both collectors run only while the view is at least STARTED; they are cancelled on stop
        // and started again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The tab collector runs in its own child coroutine because collect does not
                // return while the flow is active; the refreshState collect below can then run
                // alongside it.
                launch {
                    tabsViewModel.tabListFlow.collect { groups ->
                        showTabs(groups.firstOrNull()?.tabs.orEmpty().filter { it.isEnabled })
                    }
                }
                // Each refresh signal asks for the customized list again; the answer comes back
                // through tabListFlow to showTabs.
                teamChatViewModel.subfragmentViewModel.refreshState.collect { tabsViewModel.getCustomizeTabList() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks again on every resume; the result arrives through the tabListFlow collector, not as
        // a return value.
        tabsViewModel.getCustomizeTabList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // A new view gets its bar and pages anew.
        tabs = emptyList()
    }

    /** The bar shows All first, the user's bar tabs in their order, and More last. */
    private fun showTabs(barTabs: List<TabData>) {
        // All is built here rather than read from the groups, so it is first whatever the groups
        // hold.
        val allTab = TabData(TabGroupHelper.getTabBarGroup(), MMCLTabItemDef.ALL.tab, 0, false, false, true)
        val newTabs = listOf(allTab) + barTabs + TabGroupHelper.createMoreTab()
        val binding = binding ?: return
        // Only the ordered keys are compared. For example [ALL, X, MORE] against itself rebuilds
        // nothing and the current page stays, while [ALL, Y, X, MORE] differs and rebuilds.
        if (newTabs.map { it.descriptor.key } == tabs.map { it.descriptor.key }) return
        // Read from the old list before it is replaced, to keep the user on the same tab after the
        // rebuild.
        val selectedKey = tabs.getOrNull(binding.viewPager2.currentItem)?.descriptor?.key
        tabs = newTabs
        binding.viewPager2.adapter?.notifyDataSetChanged()
        binding.tabBarLayout.setChips(newTabs.map { tab ->
            ZMPrismChipTabLayout.ChipTabItem(getString(tab.descriptor.nameRes)).apply { tag = tab.descriptor.key }
        })
        // If the old key is gone, or this is the first show with no key, indexOfFirst gives -1 and
        // the pager falls back to All at 0. For example, X selected in [ALL, X, MORE] becomes
        // index 2 in [ALL, Y, X, MORE].
        val index = newTabs.indexOfFirst { it.descriptor.key == selectedKey }.coerceAtLeast(0)
        binding.tabBarLayout.selectIndex(index)
        binding.viewPager2.setCurrentItem(index, false)
    }

    /** Each tab's page, made by its page definition (IMPageDataCreator). */
    private inner class TabPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = tabs.size

        /**
         * The page data for each tab is built from that tab, and its subpage makes the fragment.
         */
        override fun createFragment(position: Int): Fragment = IMPageDataCreator.createPageData(tabs[position])!!.subpage.createFragment()

        /**
         * Ids come from the key's hash, so a tab keeps its fragment when it moves to another
         * position.
         */
        override fun getItemId(position: Int): Long = tabs[position].descriptor.key.hashCode().toLong()

        /**
         * Uses the same key-hash formula as getItemId, so fragments of tabs no longer in the list
         * are dropped.
         */
        override fun containsItem(itemId: Long): Boolean = tabs.any { it.descriptor.key.hashCode().toLong() == itemId }
    }
}
