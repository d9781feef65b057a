/*
 * Base fragment for a list screen that ties together a list view model, an adapter, an optional
 * filter bar and an empty-state view, and reads the empty state aloud to screen readers. In
 * onViewCreated it registers UI call receivers when data follows the view lifecycle, binds the
 * view model, watches adapter changes to update stateEmpty, starts loading by dataLoadStrategy,
 * then sets up the filter bar, the empty view and announcements. The empty view shows only while
 * the adapter is empty and nothing is loading. Announcement requests pass through dataController,
 * a one-second debounce, stateEmptyViewAnnouncement and a runnable throttled to once per ten
 * seconds.
 */
package us.zoom.zmsg.list

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewStub
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.DeepLinkViewModelFactory
import us.zoom.proguard.EmptyConfig
import us.zoom.proguard.FilterViewModel2
import us.zoom.proguard.ListAdapter
import us.zoom.proguard.ListItem
import us.zoom.proguard.ListViewModelBinder
import us.zoom.proguard.ReminderConfigProvider
import us.zoom.proguard.ReminderDataSourceProvider
import us.zoom.proguard.ReminderViewModel
import us.zoom.proguard.ReminderViewModelFactory
import us.zoom.proguard.ScrollToTopFragment
import us.zoom.proguard.UICallReceiver
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutZmListEmptyViewBinding
import us.zoom.zmsg.deeplink.DeepLinkViewModel
import us.zoom.zmsg.util.collectInViewScope
import us.zoom.zmsg.util.launchInViewScope

abstract class AbsMMListFragment<K, V : ListItem<K>> : AbsSecondaryFragment<K, V>(), ChatContext2, ScrollToTopFragment {
    /**
     * Filled once from createUICallReceivers and reused when the view is recreated; registered in
     * onViewCreated and unregistered in onDestroyView only when useViewLifecycleForData is true.
     */
    private val uiCallReceivers: MutableList<UICallReceiver> = mutableListOf()

    /**
     * Scoped to the activity and built on first access, so it must not be read before the fragment
     * is attached, since requireActivity throws.
     */
    val deepLinkViewModel: DeepLinkViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            DeepLinkViewModelFactory(messengerInst)
        )[DeepLinkViewModel::class.java]
    }
    val reminderViewModel: ReminderViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ReminderViewModelFactory(
                ReminderDataSourceProvider.get(messengerInst),
                ReminderConfigProvider.get(messengerInst)
            )
        )[ReminderViewModel::class.java]
    }

    /**
     * Both are set by createEmptyView and cleared in onDestroyView so they do not outlive the view
     * they belong to.
     */
    private var emptyBinding: LayoutZmListEmptyViewBinding? = null
    private var emptyView: View? = null
    private val _stateEmpty: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val stateEmpty: StateFlow<Boolean> = _stateEmpty


    // empty view 无障碍相关
    internal val stateEmptyViewAnnouncement = MutableStateFlow(false)

    // 读屏刷新
    private val dataController: MutableSharedFlow<Boolean> = MutableSharedFlow()
    /**
     * Set when the fragment is constructed, so no announcement can happen in the first ten seconds
     * after that.
     */
    private var announcementTime = SystemClock.elapsedRealtime()
    private val announcementInterval: Long = 10 * 1000L

    /**
     * Throttle: if the last announcement was at 5000 ms and the task runs at 12000 ms, 7000 <
     * 10000 and it returns; at 16000 ms it announces and moves announcementTime to 16000.
     */
    private val mAnnouncementTask = Runnable {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (elapsedRealtime - announcementTime < announcementInterval) {
            return@Runnable
        }
        announcementTime = elapsedRealtime
        onAnnounceEmptyState()
    }


    abstract val listViewModel: MMListViewModel<K, V>
    abstract val listAdapter: ListAdapter<V>
    abstract val filterBar: MMListFilterBar?
    abstract override val filterViewModel: FilterViewModel2<V>?

    @DataScopeGuard
    abstract val useViewLifecycleForData: Boolean
    @DataScopeGuard
    abstract val dataLoadStrategy: DataLoadStrategy

    abstract fun createUICallReceivers(): List<UICallReceiver>

    open fun getEmptyConfig(): EmptyConfig? = null
    open fun getEmptyViewStub(): ViewStub? = null

    open fun getDelayLoading() = false

    /**
     * With delayed loading, the load is posted to the view's message queue instead of running
     * inline; requireView throws if there is no view.
     */
    open fun initPageData() {
        if (getDelayLoading()) {
            requireView().post { listViewModel.loadData() }
        } else {
            listViewModel.loadData()
        }
    }

    /**
     * Receivers are registered and the view model is bound before loading starts, and loading
     * itself waits for RESUMED inside initDataLoading.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useViewLifecycleForData) {
            initUICallReceivers()
        }
        initListViewModel()
        initAdapter()
        initDataLoading()
        initFilterBar()
        initEmptyView()
        initAnnouncementFlow()
    }

    private fun initAnnouncementFlow() {
        // Announces only while touch exploration is on and the empty view exists and is not GONE;
        // the task is posted on tvTips, so nothing happens once the binding is cleared.
        collectInViewScope(stateEmptyViewAnnouncement) { value ->
            if (!AccessibilityUtils.isTouchExplorationEnabled(context)) {
                return@collectInViewScope
            }
            if (value && emptyView?.visibility != View.GONE) {
                emptyBinding?.tvTips?.postDelayed(mAnnouncementTask, 200)
            }
        }

        launchInViewScope {
            // Bursts collapse: three emits 300 ms apart give one value 1000 ms after the last; the
            // shared flow has no replay, so emits made before this collector starts are lost.
            dataController.debounce(1000).collect { stateEmptyViewAnnouncement.emit(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        emptyBinding = null
        emptyView = null
        if (useViewLifecycleForData) {
            unregisterUICallReceivers()
        }
    }

    override fun onResume() {
        super.onResume()
        // The deep link view model is bound to the activity only between onResume and onPause.
        deepLinkViewModel.bindActivity(requireActivity())
    }

    override fun onPause() {
        super.onPause()
        deepLinkViewModel.unbindActivity()
    }

    private fun initAdapter() {
        // Emits from the view scope; because a StateFlow ignores equal values, repeated "still
        // empty" results do not trigger the empty view again.
        val checkEmptyAction = {
            launchInViewScope {
                _stateEmpty.emit(listAdapter.isEmpty())
            }
        }
        // The observer fires only on full changes, insertions and removals, so moves and in-place
        // item changes do not recheck emptiness.
        listAdapter.addDataObserver(AdapterDataChangeObserver(checkEmptyAction))
    }

    private fun initDataLoading() {
        // Runs in the view's lifecycle scope. ONCE loads on the first RESUMED, REPEAT loads every
        // time the view returns to RESUMED, and NONE leaves loading to the subclass.
        viewLifecycleOwner.lifecycleScope.launch {
            when (dataLoadStrategy) {
                DataLoadStrategy.ONCE -> {
                    viewLifecycleOwner.lifecycle.withResumed { initPageData() }
                }
                DataLoadStrategy.REPEAT -> {
                    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { initPageData() }
                }
                DataLoadStrategy.NONE -> {
                }
            }
        }
    }

    private fun initFilterBar() {
        // With a top bar, the filter bar is hidden and the filter view model is told through
        // setShowTopBar.
        val hasTopBar = shouldShowTopBar()
        filterViewModel?.apply {
            // Each filter change updates the checked option and rebinds the empty view, so
            // getEmptyConfig is read again.
            getFilterLiveData().observe(viewLifecycleOwner) {
                filterBar?.setCheckedOption(it?.optionId())
                onBindEmptyView()
            }
            setShowTopBar(hasTopBar)
        }
        filterBar?.apply {
            isVisible = !hasTopBar
            btnFilter.setCheckable(false)
            btnFilter.setOnClickListener { onFilterButtonClick(it) }
            setCancelListener { onFilterResetClick(it) }
        }
    }

    /**
     * The button is checkable only while the menu is open; the dismiss callback undoes this
     * through clearFilterCheck. Null filters or selections are dropped from the menu list, and the
     * list is null if there is no filter view model.
     */
    private fun MMListFilterBar.onFilterButtonClick(v: View) {
        btnFilter.setCheckable(true)
        btnFilter.isChecked = true
        showMenuList(
            btnFilter,
            filterViewModel?.run { listOfNotNull(getFilters(), getSelected()) },
            { filterViewModel?.addItem(it) },
            { clearFilterCheck() }
        )
    }

    private fun MMListFilterBar.onFilterResetClick(v: View) {
        filterViewModel?.resetFilter()
    }

    private fun MMListFilterBar.clearFilterCheck() {
        btnFilter.isChecked = false
        btnFilter.setCheckable(false)
    }

    private fun initListViewModel() {
        ListViewModelBinder.bind(this, messengerInst, listViewModel)
    }

    @DataScopeGuard
    private fun initUICallReceivers() {
        // The check stops a recreated view from adding the same receivers twice.
        if (uiCallReceivers.isEmpty()) {
            uiCallReceivers.addAll(createUICallReceivers())
        }
        uiCallReceivers.forEach { it.register(messengerInst) }
    }

    @DataScopeGuard
    private fun unregisterUICallReceivers() {
        uiCallReceivers.forEach { it.unregister(messengerInst) }
    }

    private fun initEmptyView() {
        // Example: empty = true while loading = true gives false, so the empty view stays hidden
        // during a load that starts from an empty adapter.
        collectInViewScope(combine(stateEmpty, listViewModel.getLoadingStateFlow()) { empty, loading ->
            empty && !loading
        }) { value ->
            if (value) {
                showEmptyView()
            } else {
                hideEmptyView()
            }
        }
    }

    private fun showEmptyView() {
        // Inflated on first show; if the subclass gives no stub, emptyView stays null, the apply
        // block is skipped and list visibility is left as it is.
        if (emptyView == null) {
            emptyView = createEmptyView()
        }
        emptyView?.apply {
            isVisible = true
            onBindEmptyView()
            onFocusEmptyView()

            listViewModel.setVisible(false)
            filterViewModel?.setListVisible(false)
        }
    }

    /**
     * 空视图获取焦点相关
     * */
    open fun onFocusEmptyView() {
        // Focus is requested only when touch exploration is on and the config has a nonzero tips
        // resource.
        if ((emptyView == null) || !AccessibilityUtils.isTouchExplorationEnabled(context)) {
            return
        }
        val config = getEmptyConfig()
        if (config == null || config.tipsRes() == 0) {
            return
        }
        launchInViewScope {
            // Goes through the one-second debounce set up in initAnnouncementFlow.
            dataController.emit(true)
        }
    }

    /**
     * 读屏提示
     * */
    open fun onAnnounceEmptyState() {
        emptyBinding?.run {
            tvTips.apply {
                requestFocus()
                AccessibilityUtils.sendAccessibilityEvent(this, 8)
            }
        }
    }

    private fun hideEmptyView() {
        emptyView?.apply {
            isGone = true
            revertFocusState()
            listViewModel.setVisible(true)
            filterViewModel?.setListVisible(true)
        }
    }

    /**
     * Resets the announcement flag only when no filter value is set; with no filter view model it
     * does nothing.
     */
    private fun revertFocusState() {
        filterViewModel?.getFilterLiveData()?.let {
            if (it.value == null) {
                stateEmptyViewAnnouncement.value = false
            }
        }
    }

    fun isFilterSet(): Boolean {
        return filterViewModel?.isFilterSet() == true
    }

    open fun createEmptyView(): View? {
        val emptyViewStub = getEmptyViewStub() ?: return null
        // A ViewStub inflates only once, which is why the result is kept in emptyView and reused.
        emptyViewStub.layoutResource = R.layout.layout_zm_list_empty_view
        return emptyViewStub.inflate().apply {
            emptyBinding = LayoutZmListEmptyViewBinding.bind(this)
            emptyView = this
        }
    }

    open fun onBindEmptyView() {
        getEmptyConfig()?.run {
            emptyBinding?.apply {
                ivIcon.setImageResource(this@run.iconRes())
                // A zero resource id means not set: the tips keep their previous text, while the
                // sub-tips and the action are hidden.
                if (this@run.tipsRes() != 0) {
                    tvTips.setText(this@run.tipsRes())
                }

                tvSubTips.apply {
                    if (this@run.subTipsRes() != 0) {
                        setText(getString(this@run.subTipsRes()))
                        isVisible = true
                    } else {
                        isGone = true
                    }
                }

                tvReact.apply {
                    if (this@run.reactTextRes() != 0) {
                        setText(getString(this@run.reactTextRes()))
                        isVisible = true
                        setOnClickListener(this@run.reactClickListener())
                        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                    } else {
                        isGone = true
                    }
                }
            }
        }
    }
}
