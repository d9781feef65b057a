/*
 * Shows a list of the user's bookmarked (starred) chat messages, optionally for one session, on
 * top of the shared message-list fragment. On view creation loadData reads the bookmark keys and
 * posts them in batches to a main-looper handler; each batch is turned into message items and
 * added to the BookmarkAdapter. After the last batch, keys collected as needing sync are sent to
 * the messenger, and the reply arrives in notify_StarMessagesData. Messenger listener callbacks
 * reload the keys or schedule a debounced refresh, and the handler queue and listener are cleared
 * in onDestroyView. Emptiness, loading and perf telemetry start/end are tracked alongside.
 */
package us.zoom.zimmsg.teamchat.bookmarks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ActionHelper
import us.zoom.proguard.AppContextBuilder
import us.zoom.proguard.BookmarkAdapter
import us.zoom.proguard.BookmarkTrackConfig
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ForwardMessageHost
import us.zoom.proguard.LinkPreviewProvider
import us.zoom.proguard.LinkPreviewProviderImpl
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.StarMessageHelper
import us.zoom.proguard.StarMessageKey
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TopBarBinding
import us.zoom.proguard.TrackConfig
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.list.ToolbarConfig
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

@StabilityInferred(parameters = 0)
class IMBookmarkFragment : MMCommMsgListFragment(), ForwardMessageHost {
    companion object {
        private const val TAG = "IMBookmarkFragment"

        private const val WHAT_LOAD = 1
        private const val WHAT_SYNC_DONE = 2
        private const val WHAT_EMPTY = 3
        private const val BATCH_SIZE = 50

        @JvmStatic
        fun show(context: Fragment?, sessionID: String?) {
            // "sessionID" is read back in onCreate, loadData and onDestroy, so these keys must
            // stay in step.
            val args: Bundle = bundleOf("sessionID" to sessionID, "show_sub_topbar" to true)
            // Opens the fragment by class name inside a SimpleActivity with the bundle built
            // above; a null context is passed through unchanged.
            SimpleActivity.show(context, IMBookmarkFragment::class.java.name, args, 0, 0, false, 1)
        }
    }

    /**
     * Current bookmark keys from StarMessageHelper.loadStarMessageKeys; an empty list leads to the
     * empty state in loadData and notify_StarMessageDataUpdate.
     */
    private var bookmarkItems: List<StarMessageKey> = mutableListOf()
    /**
     * Filled by StarMessageHelper.loadMessageItems during batch loading and read by
     * WHAT_SYNC_DONE; it is replaced with a new list before every full batch run.
     */
    private var pendingItems: MutableList<StarMessageKey> = mutableListOf()
    /**
     * Session id to bookmarked server times, refilled in place by loadStarMessageKeys and shared
     * with the adapter as its bookmark map, so reloading it updates what the adapter sees.
     */
    private val sessionMessageIds = hashMapOf<String, MutableSet<Long>>()
    /**
     * Empty until the first onDataStart.
     */
    private var requestId: String = ""
    /**
     * One shared instance, so removeCallbacks before each postDelayed cancels a pending refresh
     * and restarts the 500 ms wait; a burst of events gives one refresh.
     */
    private val mRefreshRunnable: Runnable = Runnable { doRefresh() }

    /**
     * Lazy, so it is built with the context available on first use, which is initListView during
     * onCreateView.
     */
    private val adapter by lazy { BookmarkAdapter(context) }

    /**
     * Runs on the main looper, so batch tasks, load results and UI state changes run one after
     * another in posting order.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                WHAT_LOAD -> {
                    val list = msg.obj as List<ChatMessageItem>
                    // Worked out before this batch is added: it is true only when this batch is
                    // empty and nothing has been shown yet, so an empty later batch does not hide
                    // earlier rows.
                    emptyState.value = list.isEmpty() && adapter.itemCount == 0
                    adapter.addMessages(list, false)
                }
                WHAT_SYNC_DONE -> {
                    val messenger = messengerInst.zoomMessenger
                    if (messenger != null) {
                        // Nothing left to sync means loading is over. onPageLoadEnd(true) closes
                        // the telemetry span opened in onDataStart.
                        if (pendingItems.isEmpty()) {
                            loadingState.value = false
                            onPageLoadEnd(true)
                            return
                        }
                        // Groups pending keys by session, e.g. (A,10), (A,20), (B,5) becomes {A:
                        // [10, 20], B: [5]}.
                        val map = HashMap<String, MutableList<Long>>()
                        for (item in pendingItems) {
                            if (map.containsKey(item.sessionId)) {
                                map[item.sessionId]?.add(item.serverTime)
                                continue
                            }
                            map[item.sessionId] = mutableListOf(item.serverTime)
                        }
                        val reqId = messenger.starMessageSyncMessages(map)
                        Logger2.debug(getLogTag(), "starMessageSyncMessages, reqId$reqId")
                        // The spinner is turned on only when a request went out and no rows are
                        // shown yet; it is turned off in notify_StarMessagesData.
                        if (null != reqId && adapter.itemCount <= 0) {
                            loadingState.value = true
                        }
                    }
                }
                // Posted when the reloaded key list is empty; clears every row and ends loading.
                WHAT_EMPTY -> {
                    adapter.clear()
                    emptyState.value = true
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Added in onCreateView and removed in onDestroyView, so these callbacks only arrive while a
     * view exists.
     */
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {

        override fun Indicate_RemovePinMessage(resultInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handlePinCallback(resultInfo)
        }

        override fun Indicate_TopPinMessage(resultInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handlePinCallback(resultInfo)
        }

        override fun Indicate_UnTopPinMessage(resultInfo: IMProtos.PinMessageCallBackInfo?, sessionId: String?) {
            handlePinCallback(resultInfo)
        }

        override fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, type: Int) {
            // Type 1 matches the type this fragment registers in onCreate.
            if (type == 1) {
                // The returned list is dropped here; only sessionMessageIds is refilled, and
                // bookmarkItems keeps its value.
                StarMessageHelper.loadStarMessageKeys(
                    chatSessionId,
                    sessionMessageIds
                ) { onDataStart() }
                handler.removeCallbacks(mRefreshRunnable)
                handler.postDelayed(mRefreshRunnable, 500)
            }
        }

        override fun notify_StarMessageDataUpdate() {
            bookmarkItems = StarMessageHelper.loadStarMessageKeys(
                chatSessionId,
                sessionMessageIds
            ) { onDataStart() }
            if (bookmarkItems.isEmpty()) {
                handler.sendEmptyMessage(WHAT_EMPTY)
                return
            }
            // Shown messages, excluding messageType 95, whose key is no longer among the
            // bookmarks.
            val list =
                getMessageList().filter { it.messageType != 95 && !bookmarkItems.contains(StarMessageKey(it.sessionId, it.serverSideTime)) }
            list.forEach { msgItem ->
                adapter.removeMessage(StringUtils.safeString(msgItem.sessionId), msgItem.messageId ?: "")
            }
            // New list, so keys collected by the next batch run do not mix with the previous run.
            pendingItems = mutableListOf()
            // Batches run again only when no row was removed; a run that only removed rows does
            // not reload.
            if (list.isEmpty()) {
                postBatches(bookmarkItems, pendingItems)
            }
        }

        override fun notify_StarMessagesData(reqID: String?, result: Int, content: ByteArray?) {
            Logger2.debug(getLogTag(), "notify_StarMessagesData: reqID = [${reqID}], result = [${result}]")
            if (result == 0) {
                try {
                    // Each entry's key is used as the session id and each value as a message guid,
                    // looked up among the adapter's own messages; guids the adapter does not hold
                    // are skipped.
                    val starArrayList = IMProtos.StarredGuidList.parseFrom(content) ?: return
                    val dataList: MutableList<ChatMessageItem> = mutableListOf()
                    starArrayList.starredGuidInfoList.forEach {
                        it.valueList.forEach { guid ->
                            getListContext().findMessage(it.key, guid)?.also { msgItem ->
                                AppContextBuilder.prepareMessage(
                                    context,
                                    messengerInst,
                                    msgItem.sessionId,
                                    msgItem.messageId,
                                    msgItem.threadId,
                                    msgItem.getThreadTime(),
                                    msgItem.isComment()
                                )
                                dataList.add(msgItem)
                            }
                        }
                    }
                    val isEmpty = adapter.itemCount == 0 && dataList.isEmpty()
                    emptyState.value = isEmpty
                    adapter.addMessages(dataList, false)
                } catch (e: Exception) {
                    val isEmpty = adapter.itemCount == 0
                    emptyState.value = isEmpty
                }
            }
            // Loading ends for every result, failed ones included, and a telemetry event is
            // recorded each time.
            loadingState.value = false
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder()
                    .setPlatformEvent(12)
                    .build()
            )
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            // Null or empty session ids schedule no refresh.
            if (!sessionId.isNullOrEmpty()) {
                handler.removeCallbacks(mRefreshRunnable)
                handler.postDelayed(mRefreshRunnable, 500)
            }
        }

    }

    private fun initListView() {
        val listView = binding.recyclerView
        listView.adapter = adapter
        // Fixed size tells the RecyclerView that adapter changes do not resize it.
        listView.setHasFixedSize(true)
        listView.layoutManager = object : LinearLayoutManager(listView.context) {
            // Turns off predictive item animations for this list.
            override fun supportsPredictiveItemAnimations(): Boolean {
                return false
            }
        }
    }

    private fun loadData() {
        // Also sets the shared chatSessionId used by the adapter, the batch tasks and
        // handlePinCallback; a null value is passed through to StarMessageHelper as is.
        chatSessionId = arguments?.getString("sessionID")

        // onDataStart is given as the callback, so the telemetry start and its requestId come from
        // the helper's call.
        bookmarkItems =
            StarMessageHelper.loadStarMessageKeys(
                chatSessionId,
                sessionMessageIds
            ) { onDataStart() }
        pendingItems = mutableListOf()
        // The adapter is set up before batches are posted, so every WHAT_LOAD reaches an adapter
        // that already has its host, session and bookmark map.
        adapter.let {
            it.setHost(this)
            it.setSessionId(chatSessionId)
            it.setNavContext(navContext)
            it.setMessengerInst(messengerInst)
            it.setBookmarkMap(sessionMessageIds)
        }
        emptyState.value = bookmarkItems.isEmpty()
        loadingState.value = bookmarkItems.isNotEmpty()
        // An empty key list posts no task, so no WHAT_SYNC_DONE follows; loading was already set
        // false just above in that case.
        postBatches(bookmarkItems, pendingItems)
        if (ZoomMessengerHolder.getInstance().getZoomMessenger()?.isPinMessageEnabled == true) {
            showPinnedMessages()
        }
    }

    private fun showPinnedMessages() {
        withTopPinMessage { adapter.setPinMessage(it) }
    }

    private fun handlePinCallback(resultInfo: IMProtos.PinMessageCallBackInfo?) {
        if (resultInfo == null) {
            return
        }
        // Callbacks for other sessions are ignored.
        if (StringUtils.isSameString(chatSessionId, resultInfo.sessionID)) {
            showPinnedMessages()
        }
    }

    // Loads the bookmarked messages in batches of BATCH_SIZE on the main handler.
    private fun postBatches(data: List<StarMessageKey>, syncData: MutableList<StarMessageKey>) {
        // Starts at 0, 50, 100, …, e.g. 120 keys give three tasks at 0, 50 and 100. Each task
        // posts its WHAT_LOAD behind the tasks still queued, so all loads are queued before the
        // last task's WHAT_SYNC_DONE.
        data.indices
            .step(BATCH_SIZE)
            .forEach { index -> handler.post(BatchPostTask(data, syncData, index, BATCH_SIZE)) }
    }

    override fun initHeader(binding: TopBarBinding) {
        val topBarContainer: View =
            binding.topBarStub.run {
                layoutResource = R.layout.layout_zm_comm_topbar
                inflate()
            }
        topBarContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The cast throws if the inflated layout root is not a ZMPrismDefaultTopBar.
        topBar = topBarContainer as ZMPrismDefaultTopBar
    }

    inner class BatchPostTask(
        private val items: List<StarMessageKey>,
        private val syncItems: MutableList<StarMessageKey>,
        private val index: Int,
        private val step: Int
    ) : Runnable {
        override fun run() {
            // The end index may pass items.size on the last batch; limiting it to the list size is
            // left to loadMessageItems.
            handler.obtainMessage(WHAT_LOAD, StarMessageHelper.loadMessageItems(items, syncItems, index, index + step, context, chatSessionId, getListContext())).sendToTarget()
            // Only the task whose range reaches the end of the list sends WHAT_SYNC_DONE, e.g.
            // with 120 keys the task at 100, since 150 >= 120.
            if (!items.isNullOrEmpty() && index + step >= items.size) {
                handler.obtainMessage(WHAT_SYNC_DONE).sendToTarget()
            }
        }
    }

    private fun doRefresh() {
        // A refresh that fires while the fragment is not resumed is dropped, not deferred.
        if (isResumed) {
            adapter.setRefreshing(false)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPageLoadEnd(success: Boolean) {
        super.onPageLoadEnd(success)
        if (success) {
            // Closes the span with the requestId from the latest onDataStart; failed loads do not
            // close it.
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(),
                requestId
            )
        }
    }

    override fun onDataStart() {
        super.onDataStart()
        // A fresh id per start pairs this telemetry start with the matching end in onPageLoadEnd.
        // A later start replaces the id.
        requestId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(),
            requestId
        )
    }

    override fun handleGroupAction(groupAction: GroupAction) {
        Logger2.info(
            getLogTag(),
            "onGroupAction: %s, isMeInBuddies: %s",
            groupAction.actionType,
            groupAction.isMeInBuddies
        )
        // Only action type 4 that includes the current user reloads the keys, followed by the
        // debounced refresh.
        if (groupAction.actionType == 4 && groupAction.isMeInBuddies) {
            StarMessageHelper.loadStarMessageKeys(chatSessionId, sessionMessageIds) {
                onDataStart()
            }
            handler.removeCallbacks(mRefreshRunnable)
            handler.postDelayed(mRefreshRunnable, 500)
        }
    }

    override fun shouldRefreshFetchedMessage(messageItem: ChatMessageItem): Boolean {
        // A fetched message is refreshed only if its session and server time are in the bookmark
        // map.
        return StarMessageHelper.containsMessage(messageItem, sessionMessageIds)
    }

    override fun getMessengerHelper(): LinkPreviewProvider = LinkPreviewProviderImpl(adapter.linkPreviewReqIds, messengerInst)

    override val emptyLayoutId: Int? = R.layout.zm_bookmark_empty_view

    /**
     * messageType 95 items are left out of every list the base fragment or the listener reads.
     */
    override fun getMessageList(): List<ChatMessageItem> = adapter.data.filter { it.messageType != 95 }

    /**
     * The adapter doubles as list context, so findMessage in notify_StarMessagesData searches the
     * shown rows.
     */
    override fun getListContext(): ListBizContext = adapter

    // -------------------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        // Registered with type 1; onDestroy removes the same session and type, and the listener
        // reacts only to type 1.
        ZoomMessengerHolder.getInstance().getZoomMessenger()?.addSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Matched by removeListener in onDestroyView, so each created view adds and removes
        // exactly one registration.
        messengerInst.messengerUIListenerMgr.addListener(messengerUIListener)
        initListView()
        return view
    }

    override fun onDestroy() {
        ZoomMessengerHolder.getInstance().getZoomMessenger()
            ?.removeSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getExtension(ActionHelper::class.java) as? ActionHelper)?.release()
        messengerInst.messengerUIListenerMgr.removeListener(messengerUIListener)
        // Drops queued batch tasks, load results and pending refreshes so none run after the view
        // is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, which has set up the binding and list; loading starts again on every
        // new view.
        loadData()
    }

    init {
        // Sets currentSessionId to the bookmarks tab key while the fragment is built, before any
        // lifecycle call.
        currentSessionId = MMCLTabItemDef.BOOKMARKS.tabKey()
    }

    override fun getTitleResId(): Int = MMCLTabItemDef.BOOKMARKS.tabNameRes()

    override fun getFilterToolbarConfig(): ToolbarConfig? {
        return ToolbarConfig().also {
            // The toolbar position is set to the title resource id.
            it.position = getTitleResId()
        }
    }

    override fun getChatOption(): ChatOption = ChatOptionImpl.getInstance()

    /**
     * Every call returns the holder's shared instance, so listener add and remove reach the same
     * manager.
     */
    override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext = ChatInputFactory.getInstance()

    override fun getTrackConfig(): TrackConfig {
        return BookmarkTrackConfig(IMPage.BOOKMARK, true)
    }

    override fun getLogTag(): String {
        return TAG
    }

    override val useLegacyLayout: Boolean
        get() = true

    override fun isInlineEnabled(): Boolean {
        return true
    }
}
