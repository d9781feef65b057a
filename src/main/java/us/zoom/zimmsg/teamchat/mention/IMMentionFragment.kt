package us.zoom.zimmsg.teamchat.mention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import kotlinx.coroutines.launch
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.BookmarkTrackConfig
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.TopBarBinding as CommMsgListBinding
import us.zoom.proguard.FilterChangedEvent
import us.zoom.proguard.IMMentionAdapter
import us.zoom.proguard.IMMentionMessengerHelper
import us.zoom.proguard.IMMessageListViewModel
import us.zoom.proguard.IMMessengerHelper
import us.zoom.proguard.ISettingsProvider
import us.zoom.proguard.ListBizContext
import us.zoom.proguard.Logger2
import us.zoom.proguard.MentionFeatureFlags
import us.zoom.proguard.MentionsUpdateListener
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.SettingsProviderFactory
import us.zoom.proguard.SimpleAdapterDataObserver
import us.zoom.proguard.StateObserver
import us.zoom.proguard.TrackConfig
import us.zoom.proguard.beginStep
import us.zoom.proguard.endPage
import us.zoom.proguard.endStep
import us.zoom.proguard.impress
import us.zoom.proguard.observeState
import us.zoom.uicommon.widget.view.ZMTextView
import us.zoom.videomeetings.R
import us.zoom.zimmsg.mentions.IMMentionsDataSource
import us.zoom.zimmsg.mentions.MentionsContext
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.ptapp.mgr.ZmPTrackingMgr
import us.zoom.zmsg.util.describeError

class IMMentionFragment : MMCommMsgListFragment() {
    companion object {
        private const val TAG = "Mention_IMMentionFragment"

        /**
         * Load-more appends below the current rows, so the scroll position is kept; any other
         * successful result jumps back to the first mention.
         */
        private fun IMMentionFragment.onMentionResult(it: IMMentionsDataSource.MentionResult) {
            onMentionListLoaded(it)
        }

        private fun IMMentionFragment.scrollToTopUnlessMore(it: IMMentionsDataSource.MentionResult) {
            if (it.isLoadMore()) return
            scrollToTop()
        }

        /**
         * An onEmpty state changes nothing here. Empty lists that arrive as a success are handled
         * in onMentionListLoaded.
         */
        private fun IMMentionFragment.setupViewStateObservers(so: StateObserver<IMMentionsDataSource.MentionResult>) {
            so.onSuccess { onMentionResult(it) }

            so.onEmpty { }

            so.onError { code, message, error ->
                Logger2.debug(TAG, "request mention list failed" + describeError(code, message, error))
                // A failed request still closes the tracking steps, but no perf telemetry end is
                // recorded for it.
                onPageLoadEnd(false)
                onLoadMoreFailed(error)
            }

            so.onLoading {
                Logger2.debug(TAG, "onLoadStart")
                // loadingState stays true from onStart until onComplete, whether the request
                // succeeds or fails.
                loadingState.value = true
                onDataStart()
            }

            so.onComplete {
                Logger2.debug(TAG, "onLoadComplete")
                loadingState.value = false
            }
        }
    }

    override fun getLogTag(): String = TAG

    override fun getTrackConfig(): TrackConfig =
        BookmarkTrackConfig(IMPage.MENTION)

    /**
     * Read from the "Mentions" setting in onCreate. It is false when that setting is missing.
     */
    private var unreadByDefault = false

    override val messageViewHelper: IMMessengerHelper = IMMentionMessengerHelper(getMessengerInst())

    /**
     * Built on first use, not when the fragment is constructed.
     */
    private val listViewModel: IMMessageListViewModel by lazy {
        IMMentionViewState(this)
    }

    /**
     * Mentions the adapter updates are written back so the data source cache matches what is
     * shown.
     */
    internal val mentionAdapter: IMMentionAdapter = IMMentionAdapter(this, object : MentionsUpdateListener {
        override fun onMentionsUpdated(result: List<MentionsContext>) {
            dataSource.cacheMentions(result)
        }
    })

    private val dataSource: IMMentionsDataSource = IMMentionsDataSource

    private val settingsProvider: ISettingsProvider = SettingsProviderFactory.get()

    /**
     * A random id per instance keeps the tracking steps of two open fragments apart.
     */
    private val trackingPageName: String = UUID.randomUUID().toString()

    private val mentionGroupCallback = MentionGroupCallback(this)

    // Keeps emptyState in step with the adapter after every data change.
    private val mentionDataObserver = object : SimpleAdapterDataObserver() {
        override fun onDataChanged() {
            emptyState.value = mentionAdapter.isDataEmpty()
        }
    }

    override val useLegacyLayout: Boolean = true

    override val emptyTextResId: Int = R.string.zm_im_mention_empty_tip_552428

    override val emptyLayoutId: Int? = R.layout.zm_mention_list_empty_view

    init {
        ZmPTrackingMgr.impress(trackingPageName, "open_mentions")
    }

    override fun initHeader(binding: CommMsgListBinding) {
        val stub = binding.getTopBarStub()
        stub.layoutResource = R.layout.layout_zm_comm_topbar
        val topBarRoot = stub.inflate()
        // -2 is WRAP_CONTENT, so the top bar takes the height of its content.
        topBarRoot.layoutParams.height = -2
        topBar = topBarRoot as ZMPrismDefaultTopBar
    }

    override fun getFilterToolbarConfig(): ToolbarConfig? {
        return ToolbarConfig().apply {
            position = getTitleResId()
            startButton = if (isFilterBarEnabled) {
                ToolbarConfig.MenuButtonConfigWithDefault()
            } else {
                ToolbarConfig.DefaultButtonConfig()
            }
            endButton = ToolbarConfig.DefaultButtonConfig()
        }
    }

    override fun bindEmptyTextView(emptyView: View) {
        val emptyTipsView = emptyView.findViewById<TextView>(R.id.ml_tv_empty_tips)
        emptyTextView = emptyTipsView
        val titleView = emptyView.findViewById<TextView>(R.id.ml_tv_empty_tips_desc)
        emptySubTextView = titleView
    }

    override val isSwipeDownEnabled: Boolean = true

    override fun onEmptyViewShown(view: View) {
        if (listViewModel.isUnreadFilterOn()) {
            view.findViewById<ImageView>(R.id.ml_tv_empty_icon)?.setImageResource(
                R.drawable.zm_ic_mention_unread_empty
            )
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips)?.setText(
                R.string.zm_im_mention_unead_empty_tip_967604
            )
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips_desc)?.setVisibility(View.GONE)
        } else {
            view.findViewById<ImageView>(R.id.ml_tv_empty_icon)?.setImageResource(
                R.drawable.zm_ic_mention_all_empty
            )
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips)?.setText(
                R.string.zm_im_mention_empty_tip_552428
            )
            view.findViewById<ZMTextView>(R.id.ml_tv_empty_tips_desc)?.setVisibility(View.VISIBLE)
        }
    }

    override fun onFilterChanged(info: FilterChangedEvent<ChatMessageItem>?) {
        // Only filter type 6 turns on unread-only. A null event or any other type turns it off.
        // Both cases reload.
        applyFilter(info?.type == 6, true)
    }

    override fun onDataStart() {
        super.onDataStart()
        ZmPTrackingMgr.beginStep(trackingPageName, "page_data")
        ZmPTrackingMgr.beginStep(trackingPageName, "page_data_local")
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(8).build(), trackingPageName)
    }

    override fun onPageLoadEnd(success: Boolean) {
        super.onPageLoadEnd(success)
        if (success) {
            // The end mark is sent only on success, so a failed load leaves the start from
            // onDataStart without an end.
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(8).build(), trackingPageName)
        }
        ZmPTrackingMgr.endStepLog(trackingPageName, "page_data", "unreadByDefault=$unreadByDefault")
        // onLocalPageLoaded may have ended this step already. It is ended again here so it is
        // closed even when no local page arrived.
        ZmPTrackingMgr.endStep(trackingPageName, "page_data_local")
        ZmPTrackingMgr.endPage(trackingPageName)
    }

    override fun onLocalPageLoaded(success: Boolean) {
        super.onLocalPageLoaded(success)
        ZmPTrackingMgr.endStep(trackingPageName, "page_data_local")
    }

    // Reports every fully laid out mention once scrolling has settled.
    private fun reportVisibleMentions(state: Int) {
        // 0 is RecyclerView's idle state, so rows are reported only after scrolling stops, not on
        // every frame.
        if (state != 0) return

        val layoutManager = binding.getRecyclerView().layoutManager
        if (layoutManager is LinearLayoutManager) {
            var firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            // -1 means no position, for example on an empty list.
            if (firstPosition == -1 || lastPosition == -1 || firstPosition > lastPosition) return

            // Covers first to last inclusive. For example, first 3 and last 5 reports 3, 4 and 5;
            // a single visible row is reported once. A missing message is passed on as null.
            while (true) {
                messageViewHelper.onItemVisible(mentionAdapter.getMessageAt(firstPosition)?.data)
                if (firstPosition != lastPosition) {
                    firstPosition++
                } else {
                    break
                }
            }
        }
    }

    private fun onMentionListLoaded(result: IMMentionsDataSource.MentionResult) {
        val list = result.getMentions()
        // An empty local or load-more page keeps the rows already shown. Only an empty reload can
        // switch to the empty state.
        if (list.isNullOrEmpty()) {
            if (result.isReload()) {
                onMentionListEmpty(result)
            } else if (result.isLoadMore()) {
                onPageLoadEnd(true)
                showLoadMoreFooter(result)
            }
            return
        }

        Logger2.info(TAG, "request mention list success: $result")
        emptyState.value = false
        dataSource.cacheMentions(list)
        mentionAdapter.setMentions(list, result.isReload() || result.isLoadMore()) {
            scrollToTopUnlessMore(result)
        }
        // Local or partial results close only the local step. Page tracking and the refresh
        // indicator wait for a complete result.
        if (result.isFromLocal() || result.isPartial()) {
            onLocalPageLoaded(true)
        } else {
            onPageLoadEnd(true)
            showLoadMoreFooter(result)
        }
    }

    private fun onMentionListEmpty(result: IMMentionsDataSource.MentionResult) {
        Logger2.debug(TAG, "request mention list returned empty")
        // Even after an empty reload, the empty view shows only if the adapter holds nothing.
        emptyState.value = mentionAdapter.isDataEmpty()
        onPageLoadEnd(true)
        showLoadMoreFooter(result)
    }

    private fun showLoadMoreFooter(result: IMMentionsDataSource.MentionResult) {
        if (result.isLoadMore()) {
            stopRefreshing()
        }
    }

    private fun onLoadMoreFailed(e: Throwable?) {
        // Only load-more failures stop the refresh indicator; other failures leave it as it is.
        if (e is IMMentionsDataSource.MentionFail && e.loadMore) {
            stopRefreshing()
        }
    }

    private fun scrollToTop() {
        binding.getRecyclerView().scrollToPosition(0)
    }

    private fun applyDefaultFilter() {
        if (unreadByDefault) {
            // refresh is false, so no reload starts here. The first request comes from
            // onViewCreated.
            applyFilter(true, false)
        }
    }

    private fun applyFilter(unreadOnly: Boolean, refresh: Boolean) {
        Logger2.debug(TAG, "apply filter change, unread: $unreadOnly, reload: $refresh")
        mentionAdapter.applyFilter(unreadOnly, refresh)
        dataSource.applyFilter(unreadOnly, refresh)
    }

    private fun initViewModel() {
        // dataSource is a shared object, so state left by an earlier view is cleared before this
        // view subscribes.
        dataSource.reset()
        dataSource.getResultFlow().observeState(viewLifecycleOwner) {
            setupViewStateObservers(this)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again on every resume and is cancelled when the view drops below RESUMED.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                mentionAdapter.refresh()
                onSessionsChanged()
            }
        }
    }

    private fun initListView() {
        val recyclerView = binding.getRecyclerView()
        recyclerView.adapter = mentionAdapter
        recyclerView.layoutManager = MentionLayoutManager(recyclerView.context)
        recyclerView.itemAnimator = null
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                reportVisibleMentions(newState)
            }
        })
    }

    fun getPendingCount(): Int {
        // The pending count is whatever loadMentions returns for the current unread mode.
        return dataSource.loadMentions(mentionAdapter.isUnreadMode())
    }

    override fun getMessageList(): List<ChatMessageItem> = mentionAdapter.getMessages()

    override fun getListContext(): us.zoom.zmsg.fragment.comm.ListBizContext = mentionAdapter

    init {
        currentSessionId = MMCLTabItemDef.Mention.tabKey()
    }

    override fun getTitleResId(): Int = MMCLTabItemDef.Mention.tabNameRes()

    override fun initMenu() {
        // The custom menu items apply only when the flag is on; otherwise the base menu is used.
        if (!MentionFeatureFlags.isCustomMenuEnabled()) {
            super.initMenu()
            return
        }
        getMessageMenuConfig().apply {
            setUseCustomItems(true)
            getMenuItemIds().apply {
                add(36)
                add(33)
                add(51)
                add(54)
                add(45)
                add(48)
                add(15)
            }
        }
    }

    override val filterSource: IMMessageListViewModel get() = listViewModel

    override val isFilterBarEnabled: Boolean get() = MentionFeatureFlags.isMentionFilterEnabled()

    override fun onE2EMessageStateUpdate(sessionID: String?, messageID: String?, state: Int) {
        // Updates with a null session or message id are ignored.
        if (sessionID != null && messageID != null) {
            mentionAdapter.updateMessageState(sessionID, messageID, state)
        }
    }

    private fun onSessionsChanged(sessionIds: List<String>? = null) {
        mentionAdapter.refreshSessions(sessionIds)
        // A reload is requested from the data source only while a filter is active.
        if (isFilterApplied()) {
            dataSource.loadMentions(false)
        }
    }

    override fun onSessionUnreadUpdate(sessionId: String) {
        onSessionsChanged(listOf(sessionId))
    }

    override fun onMarkUnreadUpdate(messageIds: List<String>) {
        onSessionsChanged()
    }

    override fun onSessionsRead(sessionIds: List<String>) {
        onSessionsChanged(sessionIds)
    }

    override fun getMessengerInst(): MessengerInstance {
        return ZoomMessengerHolder.getInstance()
    }

    override fun getChatOption(): ChatOption {
        return ChatOptionImpl.getInstance()
    }

    override fun getNavContext(): NavContext {
        return ChatInputFactory.getInstance()
    }

    fun onThrottledRefresh() {
        emptyTextView?.apply {
            contentDescription = text
            importantForAccessibility
            requestFocus()
            AccessibilityUtils.sendAccessibilityEvent(this, 8)
        }
    }

    fun onLoadError(adapterItemCount: Int) {
        // After a load error, a reload starts only when the list shows nothing.
        if (mentionAdapter.isDataEmpty()) {
            dataSource.loadMentions(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZmPTrackingMgr.beginStep(trackingPageName, "page_create")
        // Always shown as an embedded page, never as a dialog.
        showsDialog = false
        val setting = settingsProvider.getSetting("Mentions")
        unreadByDefault = setting?.isUnreadByDefault() ?: false
        dataSource.initialize()
        // Registered here and removed in onDestroy, so the callback lives as long as the fragment,
        // not the view.
        getMessengerInst().getMentionGroupMgrUI().addListener(mentionGroupCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Keeps emptyState in step with the adapter after every data change.
        mentionAdapter.registerAdapterDataObserver(mentionDataObserver)
        // Order matters: the adapter is attached before subscribing to results, and the default
        // filter is applied after the observers exist.
        initListView()
        initViewModel()
        applyDefaultFilter()
        return view
    }

    override fun onDestroyView() {
        mentionAdapter.unregisterAdapterDataObserver(mentionDataObserver)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMessengerInst().getMentionGroupMgrUI().removeListener(mentionGroupCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ZmPTrackingMgr.endStep(trackingPageName, "page_create")
        messageViewHelper.attach(this, ListBizContext(this))
        // The first load starts only after messageViewHelper is attached to this fragment.
        dataSource.loadMentions(false, true)
    }
}
