/*
 * Abstract base for a team chat list tab: it inflates the list layout and wires a fragment-scoped
 * ChatListViewModel, whose data store outlives each view, to a recycler view, adapter, filter bar
 * and two business helpers. onViewCreated runs the setup each time a view is created: adapter
 * listener and click handling, list view, view-model collectors, the subclass's paged data source,
 * filter bar, then the helpers. Lists reload on initial page data, on filter or sort changes, and
 * from a call receiver whose reload requests pass through a delayed task cache. Subclasses supply
 * the data filter, data source, tab definition, log tag, filter view model and empty config.
 */
package us.zoom.zimmsg.teamchat.chatlist

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlin.time.measureTime
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActivityResultHandler
import us.zoom.proguard.BizComponent
import us.zoom.proguard.ChatBizMenu
import us.zoom.proguard.ChatListBiz
import us.zoom.proguard.ChatListCallReceiver
import us.zoom.proguard.ChatListDataStore
import us.zoom.proguard.ChatListViewModel
import us.zoom.proguard.ChatListViewModelFactory
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.DataFilter
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.DividerConfig
import us.zoom.proguard.DividerItem
import us.zoom.proguard.EmptyConfig
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.FilterViewModel
import us.zoom.proguard.FolderCallReceiver
import us.zoom.proguard.ListLoadArg
import us.zoom.proguard.ListLoadRequest
import us.zoom.proguard.ListRefreshEvent
import us.zoom.proguard.ListStateProvider
import us.zoom.proguard.LoadType
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MioWarningBiz
import us.zoom.proguard.NavContext
import us.zoom.proguard.ChatInputFactory as NavContextImpl
import us.zoom.proguard.ChatListItem2
import us.zoom.proguard.ListBizContext
import us.zoom.proguard.PagingFilterOption
import us.zoom.proguard.ReceiverRegistry
import us.zoom.proguard.SharedSpaceCallReceiver
import us.zoom.proguard.TeamChatViewModel
import us.zoom.proguard.UICallReceiver
import us.zoom.proguard.bindListAdapter
import us.zoom.uicommon.track.PageTracker
import us.zoom.proguard.bindTaskCache
import us.zoom.proguard.scrollListToTop
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmImCommChatsListBinding
import us.zoom.zimmsg.comm.IMTaskCache
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.AbsMMListFragment
import us.zoom.zmsg.list.DataLoadStrategy
import us.zoom.zmsg.list.DataScopeGuard
import us.zoom.zmsg.list.PagedListLoader
import us.zoom.zmsg.list.MMListFilterBar
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.list.unread.MergedUnreadViewModel
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.collectInLifecycleScope
import us.zoom.zmsg.util.collectInViewScope
import us.zoom.zmsg.util.fragmentViewModel

/**
 * Acts as its own PageTracker, so the page timing hooks are driven from its own onCreate,
 * onResume, onPause and onDestroy below.
 */
abstract class IMCommChatListFragment : AbsMMListFragment<String, ChatListItem2>(), BizComponent, PageTracker {

    /**
     * Non-null only between onCreateView and onDestroyView, so every accessor that reads it
     * returns null outside that window.
     */
    private var binding: ZmImCommChatsListBinding? = null
    /**
     * Assigned at the end of initListView and cleared in onDestroyView together with the binding.
     */
    private var listView: MMChatListRecyclerView? = null

    /**
     * Created on first access; createListAdapter calls requireContext and viewLifecycleOwner, so
     * that first access must happen while a view exists, as it does in onViewCreated.
     */
    override val listAdapter: MMChatListAdapter by lazy { createListAdapter() }
    /**
     * The lazy factory reads the abstract dataFilter, so a subclass must be able to return it by
     * the first access.
     */
    override val listViewModel: ChatListViewModel by lazy { createListViewModel() }
    val teamChatViewModel: TeamChatViewModel by activityViewModels()
    private val zoomMessenger: ZoomMessenger? = ZoomMessengerHolder.getInstance().zoomMessenger
    /**
     * Filled by initCommBiz with the helpers that implement ActivityResultHandler;
     * onActivityResult forwards every result to each of them.
     */
    private val resultHandlers = mutableListOf<ActivityResultHandler>()
    private val bizMenu: ChatBizMenu by lazy { ChatBizMenu(this, dataStore, deepLinkViewModel, teamChatViewModel) }
    private val bizMioWarning: MioWarningBiz by lazy { MioWarningBiz() }
    /**
     * Exposes tab-loaded state to the base list through the shared team chat view model.
     */
    override val state: ListStateProvider = ChatListStateHolder(this)

    /**
     * Passed to both the view model and the chat list receiver.
     */
    open val isMainTab: Boolean = false

    /**
     * Combined with the filter state each time a menu opens; the hide option is offered only when
     * this is true and no filter is set.
     */
    open val showHideMenu: Boolean = true

    fun getBinding() = binding

    fun setBinding(binding: ZmImCommChatsListBinding?) {
        this.binding = binding
    }

    /**
     * Data collectors started on dataLifecycleScope follow the view lifecycle, so they are
     * cancelled when the view is destroyed and must be registered again for the next view.
     */
    @DataScopeGuard
    override val dataLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    val dataLifecycleScope: LifecycleCoroutineScope
        get() = dataLifecycleOwner.lifecycleScope

    open fun createListAdapter(): MMChatListAdapter {
        val context = requireContext()
        return MMChatListAdapter(context, ListBizContext(viewLifecycleOwner))
    }

    /**
     * The view model is scoped to the fragment. Its collectors and observers are registered for
     * each created view in bindListViewModel.
     */
    @DataScopeGuard
    private fun createListViewModel(): ChatListViewModel {
        // ViewModelProvider returns the instance already stored for this fragment if one exists,
        // so the factory and its tag and main-tab setup run once per fragment, not once per view.
        val vm = ViewModelProvider(this, object : ChatListViewModelFactory(dataFilter) {
            override fun create(dataFilter: DataFilter): ChatListViewModel {
                val vm = createSubViewModel(dataFilter)
                vm.setTag("${logTag}_VM")
                vm.setMainTab(isMainTab)
                return vm
            }
        })[ChatListViewModel::class.java]
        return vm
    }

    /**
     * Called from every onViewCreated; the text and request flows are collected in view scope and
     * the optional page locator LiveData is observed with viewLifecycleOwner, so nothing outlives
     * the view.
     */
    private fun bindListViewModel() {
        val vm = listViewModel
        collectInViewScope(vm.text) { text ->
            listView?.setText(text)
        }
        collectInViewScope(vm.request) { request ->
            ZoomMessengerHolder.getInstance().getTabNavigator().handleRequest(this, request)
        }
        vm.pageLocatorLiveData?.observe(viewLifecycleOwner) {
            teamChatViewModel.handleEvent(it!!)
        }
    }

    /**
     * Hook for subclasses that need a ChatListViewModel subtype; called only from the factory
     * above.
     */
    open fun createSubViewModel(dataFilter: DataFilter): ChatListViewModel {
        return ChatListViewModel(dataFilter)
    }

    abstract val dataFilter: DataFilter

    /**
     * Owned by the view model, so the data survives view recreation while the adapter listener is
     * re-added for each view.
     */
    val dataStore: ChatListDataStore
        get() = listViewModel.dataStore

    abstract val dataSource: PagedListLoader<String, ChatListItem2>

    /**
     * Compared against REPEAT by both the receiver's attach predicate and the reload task cache
     * binding.
     */
    override val dataLoadStrategy: DataLoadStrategy
        get() = DataLoadStrategy.REPEAT

    override fun getDelayLoading() = true

    override val useViewLifecycleForData: Boolean
        get() = true

    abstract override val filterViewModel: FilterViewModel?

    override val filterBar: MMListFilterBar?
        get() = binding?.filterBar

    override fun getEmptyViewStub(): ViewStub? = binding?.vsEmpty

    override fun getEmptyConfig(): EmptyConfig? = listEmptyConfig

    @DataScopeGuard
    open fun createChatListCallReceiver(): ChatListCallReceiver {
        return object : ChatListCallReceiver(dataStore, this) {
            override fun getReceiverTag() = "${this@IMCommChatListFragment.logTag}_Receiver"
            override fun getListTabKey() = this@IMCommChatListFragment.tabKey
            override fun isMainTabList() = this@IMCommChatListFragment.isMainTab
        }.also {
            ReceiverRegistry.register(this, it.getUICallback())
            it.attach(this) { dataLoadStrategy == DataLoadStrategy.REPEAT }
            collectInLifecycleScope(dataLifecycleScope, it.reloadFlow(), true) { arg ->
                scheduleReloadingList(arg)
            }
            collectInLifecycleScope(dataLifecycleScope, it.filterRefreshFlow(), true) { _ ->
                filterViewModel?.refreshFilters()
            }
            collectInLifecycleScope(dataLifecycleScope, it.filterDataFlow(), true) { filterData ->
                filterViewModel?.updateFilter(filterData)
            }
            collectInLifecycleScope(dataLifecycleScope, it.visibleItemsRefreshFlow()) {
                val listViewModel = listViewModel
                val visibleItems = listView?.getVisibleItems()
                // With no list view, or no visible rows reported, the view model is not updated.
                if (visibleItems != null) {
                    listViewModel.setLoadedItems(visibleItems.map { item -> item.getSessionId() })
                }
            }
        }
    }

    @DataScopeGuard
    open fun createSharedSpaceCallReceiver(): SharedSpaceCallReceiver? {
        return null
    }

    @DataScopeGuard
    open fun createSubUICallReceivers(): List<UICallReceiver> = emptyList()

    /**
     * listOfNotNull drops the folder and shared space receivers, which are null unless a subclass
     * overrides their factories; subclass receivers come first in the result.
     */
    override fun createUICallReceivers(): List<UICallReceiver> {
        val list1 = listOfNotNull(
            createChatListCallReceiver(),
            createFolderCallReceiver(),
            createSharedSpaceCallReceiver()
        )
        return createSubUICallReceivers() + list1
    }

    @DataScopeGuard
    open fun createFolderCallReceiver(): FolderCallReceiver? {
        return null
    }

    override val tabKey: String
        get() = tabDef.tabKey()

    override fun getNavContext(): NavContext = NavContextImpl.getInstance()

    /**
     * A new config is built on each read, with the title taken from the tab definition.
     */
    override val topBarConfig: ToolbarConfig
        get() = ToolbarConfig().apply {
            position = tabDef.tabNameRes()
            startButton = ToolbarConfig.MenuButtonConfigWithDefault()
            endButton = ToolbarConfig.ButtonConfig(false)
        }

    override val topBar: ZMPrismDefaultTopBar?
        get() = binding?.root?.findViewById(R.id.viewTopBar)

    override val unreadViewModel: MergedUnreadViewModel by fragmentViewModel()

    /**
     * Runs only when the adapter reports the filter actually changed; the store is cleared before
     * the reload so rows from the previous filter are not kept, and the list is scrolled to the
     * top.
     */
    override fun onSelectedFilter(filter: FilterChangedEvent<ChatListItem2>) {
        val listAdapter = listAdapter
        if (listAdapter.setFilter(filter)) {
            dataStore.clear()     // 清除数据
            listAdapter.refreshItems()
            reloadList(ListLoadArg("Filter[${filter.getTag()}]", LoadType.Reload.refresh()), false)
            scrollListToTop(listAdapter, listView)
        }
    }

    /**
     * After a sort change, if the store holds only part of the data the list is reloaded from the
     * source with the new sort; otherwise the view model re-sorts what it already has.
     */
    override fun onSelectedSort(sort: ListRefreshEvent<ChatListItem2>) {
        val listAdapter = listAdapter
        if (listAdapter.setSort(sort)) {
            listAdapter.refreshItems()
            if (dataStore.isPartialData()) {
                reloadList(ListLoadArg("Sort[${sort.getTag()}]", LoadType.Reload.refresh()), false)
            } else {
                listViewModel.onSortChange(sort)
            }
        }
    }

    abstract val tabDef: MMCLTabItemDef
    abstract val logTag: String

    override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()

    fun getListView() = listView

    fun setListView(listView: MMChatListRecyclerView?) {
        this.listView = listView
    }

    abstract val emptyConfigNoFilter: EmptyConfig?

    private val listEmptyConfig: EmptyConfig?
        get() {
            val filter = filterViewModel?.getFilterLive()?.value
            return if (filter == null) {
                emptyConfigNoFilter
            } else {
                EmptyConfig(R.drawable.zm_icon_chatlist_empty, filter.getTitle())
            }
        }

    /**
     * The first load of a page uses the initial reload type and no load-more.
     */
    override fun initPageData() {
        reloadList(ListLoadArg("Init", LoadType.Reload.initial()), false)
    }

    override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()

    override fun notifyScrollToTheTop() {
        binding?.chatsListView?.scrollToItem(0)
    }

    /**
     * Each registered helper sees every result after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (handler in resultHandlers) {
            handler.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ZmImCommChatsListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding?.root
    }

    /**
     * Balances the addDataListener in initListAdapter, because the store lives in the view model
     * and would otherwise keep a listener from the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dataStore.removeDataListener(listAdapter.getDataListener())
        listView = null
        binding = null
    }

    override fun getFragment(): Fragment = this

    /** The page's timing (its track config) follows its lifecycle. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPageCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        onPageEnd()
    }

    /**
     * Adapter updates are paused while the fragment is not resumed and resumed in onResume.
     */
    override fun onPause() {
        super.onPause()
        Logger2.info(logTag, "onPause")
        listAdapter.pauseUpdates()
        onPagePause()
    }

    override fun onResume() {
        super.onResume()
        Logger2.info(logTag, "onResume")
        listAdapter.resumeUpdates()
        onPageResume()
    }

    override fun onStart() {
        super.onStart()
        Logger2.info(logTag, "onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger2.info(logTag, "onStop")
    }

    /**
     * The adapter is configured before the list view binds it, and its data listener is added to
     * the store before the data source is switched in; the business helpers are initialised last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<AbsMMListFragment>.onViewCreated(view, savedInstanceState)
        Logger2.info(logTag, "onViewCreated")
        onViewCreated(view)
        initListAdapter()
        initListView()
        bindListViewModel()
        initDataSource()
        initFilterBar()
        initCommBiz()
    }

    /**
     * Builds the load request from the current filter and sort. With no filter selected the type
     * and filter option are both 0; with a sort that is not a PagingFilterOption, for example, the
     * sort option falls back to 1.
     */
    fun reloadList(loadArg: ListLoadArg, loadMore: Boolean) {
        val type = filterViewModel?.getFilterLive()?.value?.getType() ?: 0
        // Paging options are only taken from a filter or sort that supports paging
        val filterOption = (filterViewModel?.getFilterLive()?.value as? PagingFilterOption)?.getOptionValue() ?: 0
        val sortOption = (filterViewModel?.getSortLive()?.value as? PagingFilterOption)?.getOptionValue() ?: 1
        listViewModel.loadData(loadMore, ListLoadRequest(loadArg, type, filterOption, sortOption))
    }

    /**
     * Runs on every view creation. The helpers are lazy, so the same instances are initialised
     * again, and the membership check keeps each one in resultHandlers only once. Their host
     * context is built on the fragment itself rather than the view lifecycle.
     */
    private fun initCommBiz() {
        val bizList = arrayListOf<ChatListBiz>(bizMenu, bizMioWarning)
        val host = ListBizContext(this)
        for (biz in bizList) {
            biz.init(this, host)
            if (biz is ActivityResultHandler && biz !in resultHandlers) {
                resultHandlers.add(biz)
            }
        }
        // A menu change only refreshes the adapter's items; it does not reload data.
        bizMenu.getMenuChangedLive().observe(viewLifecycleOwner) {
            listAdapter.refreshItems()
        }
    }

    private fun initDataSource() {
        // Binds the subclass's paged loader to the view lifecycle owner, so it is switched in
        // again for each new view.
        listViewModel.switchDataSource(dataLifecycleOwner, dataSource)
    }

    private fun initFilterBar() {
        filterViewModel?.getFilterBarVisible()?.observe(viewLifecycleOwner) { visible ->
            filterBar?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Accessory clicks and long clicks both open the same menu; a checked item is marked read or
     * unread through the menu helper. Null items are ignored.
     */
    private fun initListAdapter() {
        dataStore.addDataListener(listAdapter.getDataListener())
        listAdapter.setOnItemClickListener(object : MMChatListAdapter.ItemClickListener {
            override fun onItemAccessoryClick(item: ChatListItem2?) {
                item ?: return
                bizMenu.showMenu(
                    this@IMCommChatListFragment,
                    messengerInst,
                    item,
                    showHideMenu && !isFilterSet()
                )
            }
            override fun onItemChecked(item: ChatListItem2?, markRead: Boolean) {
                item ?: return
                bizMenu.markRead(messengerInst, item, markRead)
            }
            override fun onItemClick(item: ChatListItem2) {
                this@IMCommChatListFragment.onItemClick(item)
            }
            override fun onItemLongClick(item: ChatListItem2): Boolean {
                return this@IMCommChatListFragment.onItemLongClick(item)
            }
        })
    }

    /**
     * The view's visibility follows the view model, and scroll state changes feed onListScrolled.
     */
    private fun initListView() {
        val vsChatList = binding?.chatsListView
        vsChatList?.apply {
            listViewModel.visibleLiveData.observe(viewLifecycleOwner) { visible ->
                visibility = if (visible == true) View.VISIBLE else View.GONE
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    onListScrolled(newState)
                }
            })
            // Both dividers are inset 56dp on the start side; the second is flagged as a thread
            // divider. If the drawable cannot be loaded, the map stays empty but the config is
            // still applied.
            val dividers = LinkedHashMap<Int, DividerItem>()
            val drawable = context.getDrawable(R.drawable.zm_divider_0_3)
            val paddingRect = Rect(DisplayUtils.dip2px(56f), 0, 0, 0)
            if (drawable != null) {
                dividers[0] = DividerItem(divDrawable = drawable, paddingRect = paddingRect)
                dividers[1] = DividerItem(divDrawable = drawable, paddingRect = paddingRect, isThreadDivider = true)
            }
            setDataDividerConfig(DividerConfig(true, dividers))
            setAdapter(listAdapter)
            bindListAdapter(listAdapter, this)
        }
        listView = vsChatList
    }

    private fun onItemClick(item: ChatListItem2) {
        listViewModel.onItemClick(item)
    }

    private fun onItemLongClick(item: ChatListItem2): Boolean {
        return bizMenu.showMenu(this, messengerInst, item, showHideMenu && !isFilterSet())
    }

    /**
     * Acts only when scrolling settles to idle. The session ids the adapter collected are handed
     * to the view model and timed for the debug log, then cleared so the next idle reports only
     * ids collected since.
     */
    private fun onListScrolled(newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val listAdapter = listAdapter
        val timeCost = measureTime {
            listViewModel.setLoadedItems(listAdapter.getSessionIds())
        }
        Logger2.debug(logTag, "onListScrolled time cost: $timeCost")

        listAdapter.clearSessionIds()
    }

    /**
     * Built on first use with a 3000 ms delay; each task turns its argument into a new load
     * argument through listViewModel.load and reloads without load-more. The cache is bound to
     * dataLifecycleScope with the REPEAT check.
     */
    private val reloadTaskCache: IMTaskCache<ListLoadArg> by lazy {
        IMTaskCache<ListLoadArg>(getReloadDelayMills()) {
            reloadList(listViewModel.load(it), false)
        }.also { cache ->
            bindTaskCache(cache, this, dataLifecycleScope) { dataLoadStrategy == DataLoadStrategy.REPEAT }
        }
    }

    /**
     * While the data store is suspended the argument is only emitted into the cache; otherwise it
     * is submitted to run in dataLifecycleScope.
     */
    private fun scheduleReloadingList(loadArg: ListLoadArg) {
        val cache = reloadTaskCache
        if (dataStore.isSuspended) {
            cache.emitTask(loadArg)
            return
        }
        cache.submitTask(dataLifecycleScope, loadArg)
    }

    /**
     * 3 * 1000L gives 3000 ms, the delay the reload task cache is built with.
     */
    private fun getReloadDelayMills(): Long {
        return 3 * 1000L
    }

    /**
     * The getter returns a lambda that queries the team chat view model each time it is invoked,
     * so callers see the tab's current load state rather than a value captured earlier.
     */
    private class ChatListStateHolder(
        private val fragment: IMCommChatListFragment
    ) : ListStateProvider {

        override val isTeamChatTabLoaded: () -> Boolean
            get() = { fragment.teamChatViewModel.isTabLoaded(fragment.tabKey) }
    }
}
