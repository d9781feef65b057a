/*
 * Shows the starred messages of one chat session and keeps the list current. StarMessageHelper
 * loads the star keys, and syncInBatches posts one SyncTask per batch to a main-looper handler.
 * Each task sends its loaded items as MSG_DATA_LOADED, and the last task also sends MSG_SYNC_DONE,
 * which sends the keys collected in syncList to the messenger. The messenger's
 * notify_StarMessagesData reply is parsed and its messages are added to the adapter.
 * starMessageList, syncList and sessionMessageIds are shared by the listener, the handler and the
 * tasks. chatSessionId is set in onActivityCreated, and the listener and the handler queue are
 * cleaned up in onDestroyView.
 */
package us.zoom.zimmsg.chats

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry

import java.util.UUID

import us.zoom.proguard.BookmarkAdapter
import us.zoom.proguard.BookmarkTrackConfig
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ActionHelper
import us.zoom.proguard.ForwardMessageHost
import us.zoom.proguard.LinkPreviewProvider
import us.zoom.proguard.LinkPreviewProviderImpl
import us.zoom.proguard.Logger2
import us.zoom.proguard.ChatInputFactory
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.StarMessageHelper
import us.zoom.proguard.StarMessageKey
import us.zoom.proguard.StringUtils
import us.zoom.proguard.AppContextBuilder
import us.zoom.proguard.TrackConfig

import us.zoom.uicommon.track.PageTracker

import us.zoom.videomeetings.R

import us.zoom.zimmsg.model.IMPage
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

@StabilityInferred(parameters = 0)
open class MMBookmarkFragment : MMCommMsgListFragment(), ForwardMessageHost {
    
    /**
     * notify_StarMessageDataUpdate compares this adapter data against freshly loaded keys to find
     * rows that are no longer starred.
     */
    override fun getMessageList(): List<ChatMessageItem> = getBookmarkAdapter().data

    /**
     * The adapter also serves as the list context, so findMessage in notify_StarMessagesData and
     * loadMessageItems in SyncTask both look up messages through it.
     */
    override fun getListContext(): ListBizContext = getBookmarkAdapter()

    companion object {
        private const val TAG = "MMBookmarkFragment"
        private const val MSG_DATA_LOADED = 1
        private const val MSG_SYNC_DONE = 2
        private const val MSG_CLEAR = 3
        // Batch size for syncInBatches: 120 keys give tasks starting at 0, 50 and 100.
        private const val PAGE_SIZE = 50

        @JvmStatic
        fun open(fragment: Fragment?, sessionId: String?) {
            val args = Bundle()
            // The "sessionID" key must match the key read in onCreate, onActivityCreated and
            // onDestroy.
            args.putString("sessionID", sessionId)
            SimpleActivity.show(fragment, MMBookmarkFragment::class.java.name, args, 0, 0, false, 1)
        }
    }
    

    /**
     * The adapter is created on first use. initListView, called from onCreateView, is normally
     * that first use, so context is already attached.
     */
    private val adapter: Lazy<BookmarkAdapter> = lazy {
        BookmarkAdapter(context)
    }

    private var starMessageList: List<StarMessageKey> = ArrayList()
    /**
     * Target list that loadMessageItems fills. MSG_SYNC_DONE sends its entries to the messenger.
     * It is replaced before each batch run so keys from an earlier run do not carry over.
     */
    private var syncList: MutableList<StarMessageKey> = ArrayList()
    /**
     * Filled in place by loadStarMessageKeys and handed to the adapter through setBookmarkMap, so
     * the adapter and shouldRefreshFetchedMessage see the same map after every reload.
     */
    private val sessionMessageIds = HashMap<String, MutableSet<Long>>()

    private val handler: Handler
    /**
     * Redraws only while the fragment is resumed. onResume performs the same refresh, so a skipped
     * redraw is caught up when the page returns.
     */
    private val refreshRunnable = Runnable {
        if (isResumed) {
            getBookmarkAdapter().setRefreshing(true)
            getBookmarkAdapter().notifyDataSetChanged()
        }
    }
    private val messengerUIListener = object : SimpleZoomMessengerUIListener() {

        // All three pin callbacks only re-read the top pinned message, and only for this
        // fragment's session.
        override fun Indicate_RemovePinMessage(
            info: IMProtos.PinMessageCallBackInfo?,
            messageId: String?
        ) {
            refreshIfSessionMatches(info)
        }

        override fun Indicate_TopPinMessage(
            info: IMProtos.PinMessageCallBackInfo?,
            messageId: String?
        ) {
            refreshIfSessionMatches(info)
        }

        override fun Indicate_UnTopPinMessage(
            info: IMProtos.PinMessageCallBackInfo?,
            messageId: String?
        ) {
            refreshIfSessionMatches(info)
        }

        override fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, checkType: Int) {
            if (checkType == 1) {
                StarMessageHelper.loadStarMessageKeys(chatSessionId, sessionMessageIds) {
                    onDataStart()
                }
                // Removing the pending refresh before posting a new one debounces it: several
                // events within 500 ms lead to a single redraw.
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500L)
            }
        }

        override fun onNotify_ChatSessionUpdate(sessionId: String?) {
            if (!sessionId.isNullOrEmpty()) {
                handler.removeCallbacks(refreshRunnable)
                handler.postDelayed(refreshRunnable, 500L)
            }
        }

        // Reloads the keys. An empty result clears the whole list through MSG_CLEAR instead of
        // diffing it.
        override fun notify_StarMessageDataUpdate() {
            starMessageList = StarMessageHelper.loadStarMessageKeys(chatSessionId, sessionMessageIds) {
                onDataStart()
            }
            if (starMessageList.isEmpty()) {
                handler.sendEmptyMessage(MSG_CLEAR)
                return
            }
            // An item is dropped when its (sessionId, serverSideTime) pair is no longer among the
            // keys. This relies on StarMessageKey equality.
            val removedItems = getMessageList().filter { item ->
                !starMessageList.contains(StarMessageKey(item.sessionId, item.serverSideTime))
            }
            removedItems.forEach { adapter.value.removeMessage(it.sessionId, it.messageId) }
            val nothingRemoved = removedItems.isEmpty()
            syncList = ArrayList()
            // A full batch reload runs only when nothing was removed. When rows were removed, the
            // removals alone update the list. syncList is reset in both cases.
            if (nothingRemoved) {
                // Nothing was removed from the list, so load it again in batches
                syncInBatches(starMessageList, syncList)
            }
        }

        // Each StarredGuidInfo key and value pair is looked up with findMessage. Found messages
        // are prepared and then added in one call. A non-zero result skips parsing but still ends
        // loading and scrolls.
        override fun notify_StarMessagesData(requestID: String?, result: Int, data: ByteArray?) {
            Logger2.debug(getLogTag(), "notify_StarMessagesData: reqID = [$requestID], result = [$result]")
            if (result == 0) {
                try {
                    val response = IMProtos.StarredGuidList.parseFrom(data)
                    if (response == null) {
                        return
                    }
                    val tmpList = mutableListOf<ChatMessageItem>()
                    val infoList = response.starredGuidInfoList
                    for (info in infoList) {
                        val msgValues = info.valueList
                        for (msgValue in msgValues) {
                            val reqMessageId = getListContext().findMessage(info.key, msgValue)
                            if (reqMessageId != null) {
                                AppContextBuilder.prepareMessage(context, getMessengerInst(), reqMessageId.sessionId,
                                    reqMessageId.messageId,
                                    reqMessageId.threadId,
                                    reqMessageId.getThreadTime(),
                                    reqMessageId.isComment()
                                    )

                                tmpList.add(reqMessageId)
                            }
                        }
                    }
                    // The empty state is shown only when the adapter has no rows and this reply
                    // brought none either.
                    val readyBind = adapter.value.itemCount == 0 && tmpList.isEmpty()
                    emptyState.value = readyBind
                    adapter.value.addMessages(tmpList, false)
                } catch (e: Exception) {
                    // If parsing fails, the empty state follows only what the adapter already
                    // holds.
                    emptyState.value = adapter.value.itemCount == 0
                }
            }
            // Loading ends for every result, successful or not.
            loadingState.value = false
            scrollToBottom()
            ZoomPerfTelemetry.addPerfTelemetry(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(12).build()
            )
        }
    }

    private var telemetryId: String = ""

    init {
        handler = BookmarkHandler(Looper.getMainLooper())
    }

    override fun onDataStart() {
        super.onDataStart()
        // Each start gets a new id, so the end event in onPageLoadEnd pairs with the most recent
        // start.
        telemetryId = UUID.randomUUID().toString()
        ZoomPerfTelemetry.addPerfTelemetryStartWStack(
            PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(), 
            telemetryId
        )
    }

    override fun onPageLoadEnd(success: Boolean) {
        super.onPageLoadEnd(success)
        // The end event is recorded only on success, so a failed load leaves its start event
        // unmatched.
        if (success) {
            ZoomPerfTelemetry.addPerfTelemetryEndWStack(
                PTAppProtos.PerfMetricsEvents.newBuilder().setPlatformEvent(11).build(), 
                telemetryId
            )
        }
    }

    override fun shouldRefreshFetchedMessage(messageItem: ChatMessageItem): Boolean {
        // A fetched message is refreshed only if its session and id are present in the bookmark
        // map.
        return StarMessageHelper.containsMessage(messageItem, sessionMessageIds)
    }

    override fun handleGroupAction(action: GroupAction) {
        Logger2.info(
            getLogTag(), 
            "onGroupAction: %s, isMeInBuddies: %s", 
            action.actionType, 
            action.isMeInBuddies
        )
        // Only action type 4 that includes the current user triggers a reload of the keys and a
        // debounced redraw.
        if (action.actionType == 4 && action.isMeInBuddies) {
            StarMessageHelper.loadStarMessageKeys(chatSessionId, sessionMessageIds) {
                onDataStart()
            }
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, 500L)
        }
    }

    private fun refreshIfSessionMatches(info: IMProtos.PinMessageCallBackInfo?) {
        // Callbacks with null info or for another session are ignored.
        if (info != null && StringUtils.isSameString(chatSessionId, info.sessionID)) {
            showPinnedMessages()
        }
    }

    /**
     * Tasks run in posting order on the handler, so batches load in sequence. An empty srcList
     * posts no task, so no MSG_SYNC_DONE follows.
     */
    private fun syncInBatches(srcList: List<StarMessageKey>, syncList: MutableList<StarMessageKey>) {
        val srcSize = srcList.size
        var i = 0
        while (i < srcSize) {
            handler.post(SyncTask(srcList, syncList, i, PAGE_SIZE))
            i += PAGE_SIZE
        }
    }

    private fun showPinnedMessages() {
        withTopPinMessage {
            adapter.value.setPinMessage(it)
        }
    }

    private fun getBookmarkAdapter(): BookmarkAdapter = adapter.value

    private fun initListView() {
        binding.getRecyclerView().apply {
            adapter = getBookmarkAdapter()
            setHasFixedSize(true)
            // The list is laid out as a plain vertical list.
            layoutManager = object : LinearLayoutManager(context) {}
        }
    }

    private fun scrollToBottom() {
        binding.getRecyclerView().scrollToPosition(getBookmarkAdapter().itemCount - 1)
    }


    override fun getMessengerHelper(): LinkPreviewProvider? = LinkPreviewProviderImpl(getBookmarkAdapter().linkPreviewReqIds, getMessengerInst())

    override val emptyTextResId: Int?
        get() = R.string.zm_mm_starred_message_empty_owp40_283018

    override fun getTitleResId(): Int = R.string.zm_mme_starred_message_title_name_274700

    override fun getChatOption(): ChatOption  = ChatOptionImpl.getInstance()

    override fun getMessengerInst(): MessengerInstance = ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext  = ChatInputFactory.getInstance()

    override fun getTrackConfig(): TrackConfig = BookmarkTrackConfig(IMPage.BOOKMARK, true)

    override fun getLogTag(): String = TAG

    override fun isInlineEnabled(): Boolean = true

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The steps must run in this order: session id, then keys, then the adapter wiring that
        // uses both, then the states, and then the batch load.
        super.onActivityCreated(savedInstanceState)

        // chatSessionId must be set before the star list is loaded and the adapter is configured
        // below.
        chatSessionId = arguments?.getString("sessionID")
        starMessageList = StarMessageHelper.loadStarMessageKeys(chatSessionId, sessionMessageIds) {
            onDataStart()
        }
        syncList = ArrayList()
        adapter.value.apply {
            setHost(this@MMBookmarkFragment)
            setSessionId(this@MMBookmarkFragment.chatSessionId)
            setNavContext(this@MMBookmarkFragment.getNavContext())
            setMessengerInst(this@MMBookmarkFragment.getMessengerInst())
            // Rows hand their clicks (more options included) to the host.
            setBookmarkMap(sessionMessageIds)
        }
        // The empty and loading states start as opposites. With no keys nothing is synced, so
        // loading must not stay on.
        emptyState.value = starMessageList.isEmpty()
        loadingState.value = starMessageList.isNotEmpty()
        syncInBatches(starMessageList, syncList)
        // `== true` treats a missing messenger the same as pinning being disabled.
        if (ZoomMessengerHolder.getInstance().getZoomMessenger()?.isPinMessageEnabled == true) {
            showPinnedMessages()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Type 1 matches the checkType tested in Notify_RemovedSessionForOutdatedMsgCheck. The
        // same session and type are removed in onDestroy.
        ZoomMessengerHolder.getInstance().getZoomMessenger()?.addSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"), 1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The listener is added once per view and removed in onDestroyView, so a recreated view
        // does not register it twice.
        getMessengerInst().messengerUIListenerMgr.addListener(messengerUIListener)
        initListView()
        return view
    }

    override fun onDestroy() {
        // The outdated-message check registered in onCreate is withdrawn before the base class
        // tears down.
        ZoomMessengerHolder.getInstance().getZoomMessenger()?.removeSessionForOutdatedMsgCheck(
            arguments?.getString("sessionID"), 1)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (getExtension(ActionHelper::class.java) as? ActionHelper)?.release()
        getMessengerInst().messengerUIListenerMgr.removeListener(messengerUIListener)
        // This drops queued SyncTasks, refreshes and handler messages so none of them touch the
        // view after it is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, which covers refreshes that refreshRunnable skipped while the
        // fragment was paused.
        getBookmarkAdapter().setRefreshing(true)
        getBookmarkAdapter().notifyDataSetChanged()
    }

    /**
     * All list updates from batches, sync completion and clearing pass through this main-looper
     * handler, so they run one at a time on the UI thread.
     */
    inner class BookmarkHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_DATA_LOADED -> {
                    // obj is the list returned by loadMessageItems in SyncTask.
                    val msgList = msg.obj as List<ChatMessageItem>
                    emptyState.value = msgList.isEmpty() && adapter.value.itemCount == 0
                    adapter.value.addMessages(msgList, false)
                    scrollToBottom()
                }
                MSG_SYNC_DONE -> {
                    // Without a messenger the handler returns early and the loading state is left
                    // as it is.
                    val messenger = getMessengerInst().zoomMessenger ?: return
                    // An empty syncList means every key was resolved locally, so the page load is
                    // complete.
                    if (syncList.isEmpty()) {// sync done
                        loadingState.value = false
                        onPageLoadEnd(true)
                        return
                    }
                    // notify sync
                    val starMessageMap = HashMap<String, MutableList<Long>>()
                    for (starMessage in syncList) {
                        if (starMessageMap.containsKey(starMessage.sessionId)) {
                            val list = starMessageMap[starMessage.sessionId]
                            list?.apply { add(starMessage.serverTime) }
                        } else {
                            starMessageMap[starMessage.sessionId] = mutableListOf(starMessage.serverTime)
                        }
                    }
                    val reqId = messenger.starMessageSyncMessages(starMessageMap)
                    Logger2.debug(getLogTag(), "starMessageSyncMessages, reqId" + reqId)
                    // Loading is shown only if a request was issued and the list still has no
                    // rows. The reply arrives in notify_StarMessagesData.
                    if (reqId != null && adapter.value.itemCount <= 0) {
                        loadingState.value = true
                    }
                }
                MSG_CLEAR -> {
                    // Also used when the reloaded key list is empty, so both the empty and loading
                    // states are set directly here.
                    adapter.value.clear()
                    emptyState.value = true
                    loadingState.value = false
                }
            }
        }
    }

    /**
     * Loads one slice of the key list and sends it to the handler.
     */
    inner class SyncTask(
        private val items: List<StarMessageKey>,
        private val syncTarget: MutableList<StarMessageKey>,
        private val startIndex: Int,
        private val batchSize: Int
    ) : Runnable {
        override fun run() {
            // Passes the end index startIndex plus batchSize. loadMessageItems adds any keys it
            // needs to sync to syncTarget.
            handler.obtainMessage(
                MSG_DATA_LOADED,
                StarMessageHelper.loadMessageItems(items, syncTarget, startIndex, startIndex + batchSize, context, chatSessionId, getListContext())
            ).sendToTarget()
            // Only the task whose slice reaches the end sends MSG_SYNC_DONE. All earlier tasks
            // have already queued their MSG_DATA_LOADED, so sync completion is handled after every
            // batch.
            if (items.isNotEmpty() && startIndex + batchSize >= items.size) {
                handler.obtainMessage(MSG_SYNC_DONE).sendToTarget()
            }
        }
    }

}
