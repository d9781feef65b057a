/*
 * Lists the tabs of the second group in ReorderTabBarViewModel's tabListFlow in a RecyclerView,
 * and shows an empty view when there are none. Tapping a row sets a subpage built from that tab's
 * key on the activity's TeamChatViewModel. The reorder button opens ReorderTabBarFragment on the
 * parent fragment manager. The list is requested again on each resume and collected only while the
 * view is started.
 */
package us.zoom.zimmsg.teamchat.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import us.zoom.proguard.TabDescriptor
import us.zoom.proguard.TeamChatViewModel
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmFragmentMoreTabsBinding
import us.zoom.videomeetings.databinding.ZmItemViewTabInMoreTabsBinding
import us.zoom.zimmsg.teamchat.pager.SubpageData
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarFragment
import us.zoom.zimmsg.teamchat.tabreorder.ReorderTabBarViewModel

/**
 * The team chat's More tab: the tabs the user keeps off the tab bar (the More group of the customized tab
 * order). A tab opens its page; the reorder button opens the customize sheet.
 */
class MoreTabListFragment : ZMFragment() {

    private var binding: ZmFragmentMoreTabsBinding? = null
    /**
     * Created with the fragment rather than the view, so it outlives view recreation and keeps the
     * last submitted list.
     */
    private val tabsAdapter = TabsAdapter()

    /**
     * Activity-scoped, so this is the same instance the team chat tab bar reads.
     */
    private val tabsViewModel: ReorderTabBarViewModel by lazy {
        ViewModelProvider(requireActivity())[ReorderTabBarViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ZmFragmentMoreTabsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.tabListRv.layoutManager = LinearLayoutManager(requireContext())
        binding.tabListRv.adapter = tabsAdapter
        binding.reorderTabBarBtn.setOnClickListener { ReorderTabBarFragment.show(parentFragmentManager) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A list with no group at index 1 gives an empty list and the empty view. Unlike
                // the tab bar, this list does not filter out disabled tabs.
                tabsViewModel.tabListFlow.collect { groups ->
                    showTabs(groups.getOrNull(1)?.tabs.orEmpty().map { it.descriptor })
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The result arrives through the tabListFlow collector started in onViewCreated.
        tabsViewModel.getCustomizeTabList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showTabs(tabs: List<TabDescriptor>) {
        tabsAdapter.submit(tabs)
        // Skipped when the view is gone; the adapter still keeps the list.
        binding?.emptyContainer?.visibility = if (tabs.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openTab(tab: TabDescriptor) {
        // Only the tab's key is passed on; SubpageData builds the page from it.
        TeamChatViewModel.getInstance(requireActivity()).setSubpage(SubpageData.createSubpage(tab.key))
    }

    private inner class TabsAdapter : RecyclerView.Adapter<TabViewHolder>() {
        private var tabs: List<TabDescriptor> = emptyList()

        fun submit(list: List<TabDescriptor>) {
            tabs = list
            // Every row rebinds, since no item diff is computed.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder =
            TabViewHolder(ZmItemViewTabInMoreTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val tab = tabs[position]
            holder.binding.tabNameTv.setText(tab.nameRes)
            // An iconRes of 0 means no icon. Clearing the drawable keeps a recycled holder from
            // showing the icon of the row it last held.
            if (tab.iconRes != 0) {
                holder.binding.tabImg.setImageResource(tab.iconRes)
            } else {
                holder.binding.tabImg.setImageDrawable(null)
            }
            // Set again on every bind, so a recycled row opens the tab it now shows.
            holder.binding.root.setOnClickListener { openTab(tab) }
        }

        override fun getItemCount(): Int = tabs.size
    }

    private class TabViewHolder(val binding: ZmItemViewTabInMoreTabsBinding) : RecyclerView.ViewHolder(binding.root)
}
