/*
 * Shows team chat tabs in a bottom sheet as a drag-reorderable list with a pinned section and an
 * unpinned section, and saves the new order. onViewCreated builds the RecyclerView and adapter,
 * wires the buttons, then starts collecting two view-model flows. Each emitted list of TabCategory
 * is turned into header and CustomizeTabItem rows and handed to the adapter. The adapter's change
 * callbacks toggle the Save button. Saving rebuilds the tab groups from the adapter rows, passes
 * them to the view model, asks the shared view model to refresh the tab bar, and closes the sheet.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import us.zoom.android.navigation.NavigationViewModel
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ActionOpListener
import us.zoom.proguard.ItemTouchCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.proguard.ReorderableItem as ReorderItem
import us.zoom.proguard.ReorderTabAdapter
import us.zoom.proguard.TabCategory
import us.zoom.proguard.TabSectionItems
import us.zoom.proguard.TabVendorHelper
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.TeamChatViewModelFactory
import us.zoom.proguard.bindClick
import us.zoom.proguard.setBackPressListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.FragmentCustomizeTabBarBinding
import us.zoom.zimmsg.teamchat.getViewModelStoreOwner
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tabreorder.model.CustomizeTabItem

class ReorderTabBarFragment : ZMPrismBottomSheetDialogFragment() {

    companion object {
        /**
         * showNow adds the fragment at once rather than queueing a transaction, and uses the class
         * name as its tag.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            val zmPrismBottomSheetDialogFragment = ReorderTabBarFragment()
            zmPrismBottomSheetDialogFragment.showNow(fragmentManager, "ReorderTabBarFragment")
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter below throws if it
     * is read outside that window.
     */
    private var mBinding: FragmentCustomizeTabBarBinding? = null
    private val binding: FragmentCustomizeTabBarBinding
        get() = mBinding!!
    /**
     * Assigned only in setupRecyclerView. Any call that reaches mAdapter earlier, such as
     * updateSaveButtonState, throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: ReorderTabAdapter
    private var navigationViewModel: NavigationViewModel? = null

    private var sharedViewModel: TeamChatViewModel? = null

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Builds the helper on first read and caches it. setupRecyclerView reads this twice, and the
     * cache makes both reads return one instance, so the adapter gets the same helper that is
     * attached to the RecyclerView.
     */
    private val itemTouchHelperLazily
        get() = itemTouchHelper ?: ItemTouchHelper(
            ItemTouchCallback()
        ).also {
            itemTouchHelper = it
        }

    /**
     * Created on first use and scoped to the owner returned by getViewModelStoreOwner() rather
     * than to this fragment, so the instance can be shared with anything else using that owner.
     */
    private val viewModel by lazy { createTabBarViewModel() }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        bottomSheetDialog.setSheetBackgroundColor(
            bottomSheetDialog.context.getColor(R.color.background_bg_darker_neutral)
        )
        return bottomSheetDialog
    }

    /**
     * Save is enabled only while the adapter reports unsaved changes. Every path that changes the
     * rows calls this.
     */
    private fun updateSaveButtonState() {
        binding.btnSave.isEnabled = mAdapter.hasChanges()
    }

    private fun createTabBarViewModel(): ReorderTabBarViewModel {
        return ViewModelProvider(getViewModelStoreOwner()).get(ReorderTabBarViewModel::class.java)
    }

    /**
     * Each description joins the button label, the list comma string and a shared suffix string,
     * so screen readers hear the label followed by the suffix.
     */
    private fun updateContentDescriptions() {
        binding.btnCancel.contentDescription = getString(R.string.zm_btn_cancel) +
                getString(R.string.zm_mm_group_names_list_comma) + getString(R.string.zm_msg_button_292937)
        binding.btnSave.contentDescription = getString(R.string.zm_btn_save) +
                getString(R.string.zm_mm_group_names_list_comma) + getString(R.string.zm_msg_button_292937)
        binding.matchMyDesktopSidebarTv.contentDescription = getString(R.string.zm_cl_button_match_my_desktop_sidebar_868475) +
                getString(R.string.zm_mm_group_names_list_comma) + getString(R.string.zm_msg_button_292937)
        binding.resetToDefaultTv.contentDescription = getString(R.string.zm_cl_button_reset_to_default_868475) +
                getString(R.string.zm_mm_group_names_list_comma) + getString(R.string.zm_msg_button_292937)
    }

    private fun setupClickListeners() {
        // This lambda only refreshes the Save button state.
        setBackPressListener {
            updateSaveButtonState()
        }
        binding.bindClick(binding.btnSave) {
            saveTabOrder()
        }.bindClick(binding.btnCancel) {
            dismissSheet()
        }.bindClick(binding.resetToDefaultTv) {
            resetTabs()
        }.bindClick(binding.matchMyDesktopSidebarTv) {
            // Triggers viewModel.refreshTabs(). The result arrives through reorderFlow and replaces
            // the current list.
            loadTabs()
        }
        // Both adapter callbacks do the same thing: they re-check hasChanges so Save follows every
        // drag or reset inside the list.
        mAdapter.setOnActionOpListener(object : ActionOpListener {
            override fun onActionChanged() {
                updateSaveButtonState()
            }

            override fun onActionReset() {
                updateSaveButtonState()
            }
        })
    }

    private fun setupRecyclerView() {
        binding.tabListRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        // Attached before the adapter is built, and the same cached helper is passed to the
        // adapter on the next statement.
        itemTouchHelperLazily.attachToRecyclerView(binding.tabListRv)
        mAdapter = ReorderTabAdapter(
            requireContext(),
            binding.tabListRv,
            itemTouchHelperLazily
        )
        binding.tabListRv.adapter = mAdapter
        binding.tabListRv.setHasFixedSize(true)
        // dialog is null when the fragment is not shown as a dialog, and then this sheet
        // configuration is skipped. Skipping the collapsed state and turning off dragging keeps
        // the sheet fully expanded, so dragging rows does not move the sheet.
        dialog?.let {

            it.setWindowMode(4)
            val behavior = it.behavior
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.setDraggable(false)
        }

        // Both view models are scoped to the activity. The factory needs navigationViewModel,
        // which was assigned on the previous statement, so the !! does not see null here.
        navigationViewModel =
            ViewModelProvider(requireActivity()).get(NavigationViewModel::class.java)
        sharedViewModel = ViewModelProvider(
            requireActivity(),
            TeamChatViewModelFactory(navigationViewModel!!)
        ).get(TeamChatViewModel::class.java)
        updateContentDescriptions()
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * Only asks the view model to reset. The rows change when one of the collected flows emits a
     * new list.
     */
    private fun resetTabs() {
        viewModel.resetToDefault()
    }

    /**
     * Rebuilds the groups from the adapter rows in display order. Only CustomizeTabItem rows
     * count, so section headers are skipped. Pinned items go through prependTabByKey (the tab bar
     * group) and all others through appendTabByKey (the More group).
     */
    private fun saveTabOrder() {
        // Starts from the default groups. Then each row's key is placed in the order the rows
        // currently appear, so the order after a drag decides the order passed to TabGroupHelper.
        val newTabGroups = TabGroupHelper.getDefaultTabGroups()
        mAdapter.items().forEach {
            if (it is CustomizeTabItem) {
                if (it.getPinType().isPinned) {
                    TabGroupHelper.prependTabByKey(newTabGroups, it.key)
                } else {
                    TabGroupHelper.appendTabByKey(newTabGroups, it.key)
                }
            }
        }
        // The view model is updated before the shared refresh is requested. sharedViewModel is
        // null after onDestroyView, and in that case the refresh call is skipped.
        viewModel.updateTabList(newTabGroups)
        sharedViewModel?.subfragmentViewModel?.notifyRefreshTabBar()
        dismiss()
    }

    private fun registerObservers() {

        // Each collector runs in its own coroutine on the view lifecycle scope. repeatOnLifecycle
        // cancels collection when the view drops below STARTED and starts it again on the next
        // start. If there is no view lifecycle owner, nothing is registered.
        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.tabListFlow.collect(object : FlowCollector<List<TabCategory>> {
                    suspend fun collectTabs(list: List<TabCategory>) {
                        // An empty emission is logged and ignored, so the rows already shown stay
                        // as they were.
                        if (list.isEmpty()) {
                            Logger2.e(
                                "ReorderTabBarFragment",
                                "[registerObservers\$customizeTabListFlow] tab list is empty."
                            )
                            return
                        }
                        val reorderTabs = ArrayList<ReorderItem>()
                        var index = 0
                        // Only the first two categories are used. Index 0 gets the pinned header
                        // and PinType(1) rows. Index 1 gets the unpinned header and PinType(0)
                        // rows. Any later category is skipped, though index still advances.
                        // Example: categories with 2, 3 and 1 tabs give 1+2+1+3 = 7 rows, and the
                        // third category's tab is dropped.
                        for (tc in list) {
                            if (index == 0) {
                                reorderTabs.add(TabSectionItems.Headers.pinnedHeader())

                                val sourceList = tc.tabs
                                // The third argument is true when TabVendorHelper.isEnabled
                                // returns false for that key.
                                val resultList = sourceList.map { item ->
                                    CustomizeTabItem(
                                        item.descriptor.key,
                                        item.descriptor.nameRes,
                                        !TabVendorHelper.isEnabled(item.descriptor.key),
                                        CustomizeTabItem.PinType(1)
                                    )
                                }
                                reorderTabs.addAll(resultList)
                            } else if (index == 1) {
                                reorderTabs.add(TabSectionItems.Headers.unpinnedHeader())

                                val sourceList = tc.tabs
                                val resultList = sourceList.map { item ->
                                    CustomizeTabItem(
                                        item.descriptor.key,
                                        item.descriptor.nameRes,
                                        !TabVendorHelper.isEnabled(item.descriptor.key),
                                        CustomizeTabItem.PinType(0)
                                    )
                                }
                                reorderTabs.addAll(resultList)
                            }
                            index++
                        }
                        if (reorderTabs.isEmpty()) {
                            Logger2.e(
                                "ReorderTabBarFragment",
                                "[registerObservers\$customizeTabListFlow] target list is empty."
                            )
                        } else {
                            // Replaces every row with the freshly built list, then re-checks
                            // whether Save should be enabled against the new content.
                            mAdapter.updateItems(reorderTabs)
                            updateSaveButtonState()
                        }
                    }

                    // FlowCollector's only abstract member is emit, so each value is passed on to
                    // collectTabs.
                    override suspend fun emit(value: List<TabCategory>) {
                        collectTabs(value)
                    }
                })
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {

                // This converts lists the same way as the tabListFlow collector and differs only
                // in the source flow and the log tag. A change to the row-building rules must be
                // made in both places.
                viewModel.reorderFlow.collect(object : FlowCollector<List<TabCategory>> {
                    suspend fun collectRemoteTabs(list: List<TabCategory>) {
                        if (list.isEmpty()) {
                            Logger2.e(
                                "ReorderTabBarFragment",
                                "[registerObservers\$remoteTabListFlow] tab list is empty."
                            )
                            return
                        }
                        val reorderTabs = ArrayList<ReorderItem>()
                        var index = 0
                        for (tc in list) {
                            if (index == 0) {
                                reorderTabs.add(TabSectionItems.Headers.pinnedHeader())

                                val sourceList = tc.tabs
                                val resultList = sourceList.map { item ->
                                    CustomizeTabItem(
                                        item.descriptor.key,
                                        item.descriptor.nameRes,
                                        !TabVendorHelper.isEnabled(item.descriptor.key),
                                        CustomizeTabItem.PinType(1)
                                    )
                                }
                                reorderTabs.addAll(resultList)
                            } else if (index == 1) {
                                reorderTabs.add(TabSectionItems.Headers.unpinnedHeader())

                                val sourceList = tc.tabs
                                val resultList = sourceList.map { item ->
                                    CustomizeTabItem(
                                        item.descriptor.key,
                                        item.descriptor.nameRes,
                                        !TabVendorHelper.isEnabled(item.descriptor.key),
                                        CustomizeTabItem.PinType(0)
                                    )
                                }
                                reorderTabs.addAll(resultList)
                            }
                            index++
                        }
                        if (reorderTabs.isEmpty()) {
                            Logger2.e(
                                "ReorderTabBarFragment",
                                "[registerObservers\$remoteTabListFlow] target list is empty."
                            )
                        } else {
                            mAdapter.updateItems(reorderTabs)
                            updateSaveButtonState()
                        }
                    }

                    // Passes each reorderFlow value to collectRemoteTabs, which replaces the whole
                    // list shown.
                    override suspend fun emit(value: List<TabCategory>) {
                        collectRemoteTabs(value)
                    }
                })
            }
        }
    }

    private fun loadTabs() {
        // Only asks the view model to refresh. The rows shown change when reorderFlow emits.
        viewModel.refreshTabs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, because the dialog fragment attaches the root view
        // itself. The binding is kept in mBinding for the getter.
        return FragmentCustomizeTabBarBinding.inflate(
            inflater,
            container,
            false
        ).also { mBinding = it }.root
    }

    /**
     * Drops the view binding, the activity view model references and the back-press listener
     * together. After this, the binding getter throws and sharedViewModel calls are skipped. The
     * flow collectors stop with the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        navigationViewModel = null
        sharedViewModel = null
        setBackPressListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the sheet asks for the current list again.
        viewModel.getCustomizeTabList()
    }

    /**
     * Order matters here: setupRecyclerView creates mAdapter, which setupClickListeners and the
     * collectors then use.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupClickListeners()
        registerObservers()
    }
}
