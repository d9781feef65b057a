/*
 * Shows the pin history of one chat session as a paged list and keeps that list in step with
 * messenger callbacks. onCreateView reads the session arguments, initialises the session model,
 * registers the link-preview and message-sink listeners, builds the RecyclerView and the view
 * model, and then registers the messenger listener. onViewCreated then hands the adapter its host,
 * session, messenger and the pinnedGuids set. Pin callbacks update pinnedGuids and the adapter,
 * and most of them call resetPinnedState to reload the top pin into pinnedInfo. onDestroyView
 * clears the set, drops pending handler tasks and unregisters all three listeners.
 */
package us.zoom.zmsg.pinhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.observeState
import us.zoom.proguard.ForwardMessageHost
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageListHelper
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.PinHistoryAdapter
import us.zoom.proguard.PinHistoryRepository
import us.zoom.proguard.PinHistoryViewModel
import us.zoom.proguard.PinHistoryViewModelFactory
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.comm.ListBizContext
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI
import us.zoom.zmsg.ptapp.callback.ZoomNormalMessageSinkUI
import us.zoom.zmsg.util.describeError

abstract class MMPinHistoryFragment : MMCommMsgListFragment(), ForwardMessageHost {

    /**
     * Assigned in initViewModel during onCreateView. The load-more click listener set in
     * onViewCreated reads it, so the view must be created before that listener fires.
     */
    private lateinit var viewModel: PinHistoryViewModel

    /**
     * Top pin of the session as last delivered to resetPinnedState's callback, or null.
     * getTopPinMessage returns it.
     */
    private var pinnedInfo: IMProtos.PinMessageInfo? = null

    /**
     * One-way latch: once set it is never reset, so later presence callbacks stop refreshing E2E
     * messages for the rest of the fragment's life.
     */
    private var onlineMembersFound = false

    /**
     * Lazy, so the adapter is built with whatever context the fragment has on first use.
     * initListView in onCreateView is the first use on that path.
     */
    private val adapter: PinHistoryAdapter by lazy { PinHistoryAdapter(context) }

    /**
     * Posts the delayed refresh and retry tasks on the main thread. onDestroyView removes
     * everything still queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Guids known to be pinned, gathered from loaded pages, sync results and top-pin callbacks.
     * Cleared before each full reload and when the view is destroyed.
     */
    private val pinnedGuids = HashSet<String>()

    /**
     * Second attempt at the emoji upgrade dialog, posted 100 ms after tryShowUpgradeDialog returns
     * false.
     */
    private val retryNavRunnable = Runnable {
        getNavContext().getEmojiUpgradeHelper().showUpgradeDialog(activity as ZMActivity?)
    }

    /**
     * Posted 2000 ms after a matching file action or deletion. Each poster removes it first, so a
     * burst of events yields one refresh, 2 s after the last event.
     */
    private val clearHighlightRunnable = Runnable {
        adapter.refresh()
    }

    /**
     * Favicon and image downloads both go to the same adapter call. A crawl result redraws only
     * the message whose guid is non-empty.
     */
    private val linkPreviewListener: CrawlerLinkPreviewUI.ICrawlerLinkPreviewUIListener =
        object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
            override fun OnDownloadFavicon(result: Int, req_id: String?) {
                adapter.onLinkPreviewDownloaded(result, req_id)
            }

            override fun OnDownloadImage(result: Int, req_id: String?) {
                adapter.onLinkPreviewDownloaded(result, req_id)
            }

            override fun OnLinkCrawlResult(resp: IMProtos.CrawlLinkResponse?) {
                val msgGuid = resp?.msgGuid
                val guid = if (msgGuid.isNullOrEmpty()) null else msgGuid
                if (guid != null) {
                    adapter.notifyMessageChanged(guid)
                }
            }
        }

    private val messageSinkListener: ZoomNormalMessageSinkUI.IZoomNormalMessageSinkUIListener =
        object : ZoomNormalMessageSinkUI.SimpleZoomNormalMessageSinkUIListener() {
            override fun Indicate_OnFetchOriginalMessage(errorCode: Int, timeStamp: Long, sessionId: String?, messageId: String?) {
                // Failed fetches and missing ids are ignored. Only a thread reply already in the
                // list causes an update, and it is applied to its parent thread through threadId
                // rather than to the reply itself.
                if (errorCode != 0 || sessionId.isNullOrEmpty() || messageId.isNullOrEmpty()) {
                    return
                }
                val messageItem = getListContext().findMessage(sessionId, messageId)
                if (messageItem == null || !messageItem.isThreadReply) {
                    return
                }
                getListContext().onMessageUpdate(sessionId, messageItem.threadId, true)
            }
        }

    /**
     * Each callback only forwards to a private handler. Those handlers filter by the current
     * session themselves, except the presence callbacks.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun E2E_MessageStateUpdate(sessionID: String?, messageID: String?, newState: Int) {
            onE2EMessageStateUpdate(sessionID, newState, messageID)
        }

        override fun Indicate_BuddyPresenceChanged(jid: String?) {
            if (jid == null) {
                return
            }
            checkE2EOnlineMembers(listOf(jid))
        }

        override fun Indicate_FileActionStatus(
            actionType: Int,
            fileId: String?,
            actionOwner: String?,
            fileName: String?,
            sessionId: String?,
            msgId: String?
        ) {
            // Only the session and action type matter here; the file and owner details are unused.
            onFileActionStatus(sessionId, actionType)
        }

        override fun Indicate_FileMessageDeleted(sessionID: String?, msgID: String?, messengerInst: MessengerInstance) {
            onMessageDeleted(sessionID, msgID)
        }

        override fun Indicate_GetContactsPresence(onLines: List<String>?, offlines: List<String>?) {
            // Only the online list is checked; offline contacts can never set the latch.
            checkE2EOnlineMembers(onLines)
        }

        override fun Indicate_OnlineBuddies(jidList: List<String>?) {
            checkE2EOnlineMembers(jidList)
        }

        override fun Indicate_RemovePinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            onRemoveTopPin(info)
        }

        override fun Indicate_SyncTopPinMessages(reqID: String?, result: Int, pinMsgs: Map<String, IMProtos.PinMessageInfo>?) {
            onSyncTopPins(result, pinMsgs)
        }

        override fun Indicate_TopPinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            updateTopPin(info)
        }

        override fun Indicate_UnTopPinMessage(info: IMProtos.PinMessageCallBackInfo?, messageId: String?) {
            updateTopPin(info)
        }
    }

    // Once one of the given buddies is an online E2E member of this group, the E2E messages are refreshed a single time.
    private fun checkE2EOnlineMembers(buddies: List<String>?) {
        if (sessionModel.isE2EEnabled() && !onlineMembersFound && !buddies.isNullOrEmpty()) {
            val zoomMessenger = getMessengerInst().getZoomMessenger() ?: return
            val e2EOnLineMembers = zoomMessenger.getGroupById(currentSessionId)?.getE2EOnLineMembers() ?: return
            // Example: buddies [a], online members [b, a] gives a match, so the flag is set and
            // E2E messages refresh. Buddies [c] returns early and leaves the flag false.
            if (e2EOnLineMembers.firstOrNull { buddies.contains(it) } == null) {
                return
            }
            onlineMembersFound = true
            adapter.refreshE2EMessages()
        }
    }

    private fun initListView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        val context = recyclerView.context
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Unlike checkE2EOnlineMembers, this runs again every time scrolling settles in an
                // E2E session, with no latch.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && sessionModel.isE2EEnabled()) {
                    adapter.refreshE2EMessages()
                }
            }
        })
    }

    private fun initViewModel() {
        // safeString gives the repository a non-null id even if the sessionID argument was
        // missing.
        val repository = PinHistoryRepository(
            getMessengerInst(),
            StringUtils.safeString(currentSessionId),
            requireContext()
        )
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // factory is consulted only when none exists yet.
        viewModel = ViewModelProvider(this, PinHistoryViewModelFactory(repository))[PinHistoryViewModel::class.java]
        viewModel.start()
        viewModel.getPinHistoryState().observeState(viewLifecycleOwner) {
            onSuccess { result ->
                emptyState.value = false
                // Read before addAll so only the first page scrolls to the top. Example: first
                // page with 20 guids sees an empty set and scrolls to 0; the next page sees 20 and
                // keeps the position. A page with no pinned guids leaves the set empty, so the
                // following page also scrolls.
                val empty = pinnedGuids.isEmpty()
                pinnedGuids.addAll(result.getPinnedGuids())
                adapter.markPinned(result.getPinnedGuids())
                adapter.addMessages(result.getMessages(), false)
                if (empty) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            // An empty page ends paging. The empty view appears only when nothing was loaded
            // before.
            onEmpty {
                Logger2.error(getLogTag(), "request pin history list returned empty")
                emptyState.value = adapter.getData().isEmpty()
                adapter.setLoadMoreEnabled(false)
            }
            onError { code, message, throwable ->
                Logger2.error(getLogTag(), "request pin history list failed" + describeError(code, message, throwable))
            }
            // The full-screen loading state shows only for an empty list; otherwise the adapter
            // shows its own loading indicator.
            onLoading {
                loadingState.value = adapter.getData().isEmpty()
                adapter.setLoading(true)
            }
            onComplete {
                loadingState.value = false
                adapter.setLoading(false)
            }
        }
        val lifecycleOwner = viewLifecycleOwner
        // Reloads the pin history from scratch once the view has reached STARTED.
        lifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                // Clearing first makes the next success branch treat its page as the first one and
                // scroll to the top.
                pinnedGuids.clear()
                viewModel.reset()
                // Passes false for this reload, while the load-more click in onViewCreated passes
                // true.
                viewModel.loadPinHistory(false)
            }
        }
    }

    private fun onE2EMessageStateUpdate(sessionID: String?, newState: Int, messageID: String?) {
        Logger2.info(getLogTag(), "E2E_MessageStateUpdate sessionID:%s e2eSessionState:%s  ", sessionID, newState)
        // Updates for other sessions are logged above but otherwise dropped.
        if (!StringUtils.isSameString(sessionID, currentSessionId)) {
            return
        }
        adapter.updateE2EState(sessionID, messageID, newState)
        resetPinnedState()
    }

    private fun onFileActionStatus(sessionId: String?, actionType: Int) {
        // Only action type 1 in the current session schedules the delayed refresh.
        if (StringUtils.isSameString(sessionId, currentSessionId) && actionType == 1) {
            mainHandler.removeCallbacks(clearHighlightRunnable)
            mainHandler.postDelayed(clearHighlightRunnable, 2000L)
        }
    }

    private fun onMessageDeleted(sessionId: String?, messageId: String?) {
        if (!StringUtils.isSameString(currentSessionId, sessionId)) {
            return
        }
        // A deletion without a message id is only logged; one with an id schedules the delayed
        // refresh.
        if (messageId.isNullOrEmpty()) {
            Logger2.info(getLogTag(), "Indicate_MessageDeleted sessionID:%s msgID:%s  ", sessionId, messageId)
        } else {
            mainHandler.removeCallbacks(clearHighlightRunnable)
            mainHandler.postDelayed(clearHighlightRunnable, 2000L)
        }
    }

    private fun onRemoveTopPin(pinCallbackInfo: IMProtos.PinMessageCallBackInfo?) {
        if (pinCallbackInfo == null || !StringUtils.isSameString(currentSessionId, pinCallbackInfo.sessionID)) {
            return
        }
        // Two paths. If a top pin was removed, its guid is dropped, and the top pin is reloaded
        // only when the adapter really held and removed that message. Otherwise, on result 0 with
        // at least one entry, the first entry's guid is removed.
        if (pinCallbackInfo.hasRemovedTop) {
            pinnedGuids.remove(pinCallbackInfo.removedTopMsgID)
            if (adapter.removeMessage(pinCallbackInfo.removedTopMsgID)) {
                resetPinnedState()
            }
        } else if (pinCallbackInfo.result == 0 && pinCallbackInfo.pinMsgs.pinMessageInfoCount > 0) {
            // A server time of 0 returns early, which also skips the empty-state update at the
            // end.
            if (pinCallbackInfo.pinMsgs.getPinMessageInfo(0).message.svrTime == 0L) {
                return
            }
            val guid = pinCallbackInfo.pinMsgs.getPinMessageInfo(0).message.guid
            pinnedGuids.remove(guid)
            adapter.removeMessage(guid)
        }
        emptyState.value = adapter.getData().isEmpty()
    }

    private fun onSyncTopPins(result: Int, listResponse: Map<String, IMProtos.PinMessageInfo>?) {
        // Needs success, a non-empty map and an entry for this session. Entries for other sessions
        // are ignored.
        if (result == 0 && !listResponse.isNullOrEmpty() && listResponse.containsKey(currentSessionId)) {
            resetPinnedState()
            val pinMessageInfo = listResponse[currentSessionId]
            var guid: String? = pinMessageInfo?.message?.guid
            if (guid.isNullOrEmpty()) {
                guid = null
            }
            if (guid != null) {
                pinnedGuids.add(guid)
                adapter.notifyMessageChanged(guid)
                emptyState.value = adapter.getData().isEmpty()
            }
        }
    }

    private fun resetPinnedState() {
        pinnedInfo = null
        // pinnedInfo stays null unless this callback sets it, so a stale top pin never survives a
        // reload.
        withTopPinMessage { info ->
            pinnedInfo = info
            adapter.setTopPinMessage(info)
        }
    }

    private fun updateTopPin(pinCallbackInfo: IMProtos.PinMessageCallBackInfo?) {
        if (pinCallbackInfo == null || !StringUtils.isSameString(currentSessionId, pinCallbackInfo.sessionID)) {
            return
        }
        // Runs before the result checks, so even a failed or zero-time pin callback for this
        // session reloads the top pin.
        resetPinnedState()
        if (pinCallbackInfo.result != 0 || pinCallbackInfo.pinMsgs.pinMessageInfoCount <= 0 ||
            pinCallbackInfo.pinMsgs.getPinMessageInfo(0).message.svrTime == 0L
        ) {
            return
        }
        val guid = pinCallbackInfo.pinMsgs.getPinMessageInfo(0).message.guid
        pinnedGuids.add(guid)
        adapter.notifyMessageChanged(guid)
        emptyState.value = adapter.getData().isEmpty()
    }

    override fun onHistoryMessagesFetched(sessionId: String?, msgIdList: List<String>?) {
        super.onHistoryMessagesFetched(sessionId, msgIdList)
        // Fetched history can change which message is the top pin, so the pin is reloaded after
        // the base class handles the fetch.
        resetPinnedState()
    }

    override fun shouldRefreshFetchedMessage(messageItem: ChatMessageItem): Boolean {
        // Limits refreshes of fetched messages to those belonging to the shown session.
        return StringUtils.isSameString(currentSessionId, messageItem.sessionId)
    }

    fun onUnSupportEmojiReceived(sendJid: String?) {
        // Stops on a missing sender, when the unsupported-emoji tip is disabled, or when the host
        // is not a ZMActivity; that last case is reported rather than thrown.
        if (sendJid.isNullOrEmpty()) {
            return
        }
        if (getNavContext().getSettings().getEmojiSettings().isUnsupportedEmojiTipDisabled()) {
            return
        }
        val fragmentActivity = activity
        if (fragmentActivity !is ZMActivity) {
            ErrorReporter.report(ClassCastException(getLogTag() + "-> onUnSupportEmojiReceived: " + activity))
            return
        }
        if (!getNavContext().getEmojiUpgradeHelper().tryShowUpgradeDialog(fragmentActivity)) {
            mainHandler.removeCallbacks(retryNavRunnable)
            mainHandler.postDelayed(retryNavRunnable, 100L)
        }
    }

    override fun onMessageReceived(sessionId: String?, messageId: String?): Boolean {
        // Applies the same thread-reply handling as Indicate_OnFetchOriginalMessage, then always
        // returns false.
        if (!sessionId.isNullOrEmpty() && sessionId == currentSessionId && !messageId.isNullOrEmpty()) {
            val messageItem = getListContext().findMessage(sessionId, messageId)
            if (messageItem != null && messageItem.isThreadReply) {
                getListContext().onMessageUpdate(sessionId, messageItem.threadId, true)
            }
        }
        return false
    }

    override fun onMessageRevoked(sessionId: String?, guid: String?, threadSvr: Long) {
        super.onMessageRevoked(sessionId, guid, threadSvr)
        // The adapter row is located by the thread's server time, not by guid.
        adapter.refreshItemAt(adapter.indexOfServerTime(threadSvr))
    }

    override val emptyTextResId: Int?
        get() = R.string.zm_mm_pin_history_empty_196619

    /**
     * Lazy, so the helper is built on first access with the messenger instance available then.
     */
    override val messageViewHelper: MessageListHelper by lazy { createListHelper() }

    fun createListHelper(): MessageListHelper {
        return object : MessageListHelper(getMessengerInst()) {
            /**
             * Both functions are plain members, not overrides: one returns the adapter's data
             * through getMessageList, and the other always reports a history list.
             */
            fun getMessageItems(): List<ChatMessageItem> {
                return this@MMPinHistoryFragment.getMessageList()
            }

            fun isHistoryList(): Boolean {
                return true
            }
        }
    }

    override fun getMessageList(): List<ChatMessageItem> {
        return adapter.getData()
    }

    override fun getListContext(): ListBizContext {
        return adapter
    }

    override fun getTitleResId(): Int {
        return R.string.zm_mm_lbl_group_pin_history_196619
    }

    override fun getTopPinMessage(): IMProtos.PinMessageInfo? {
        return pinnedInfo
    }

    override fun initMenu() {
        // Turns on filtering, hides actions 39 and 42, and adds two extra items labelled
        // jump-to-message and remove-from-history with ids 297 and 43.
        val menuConfig = getMessageMenuConfig().getFilterConfig()
        menuConfig.setEnabled(true)
        menuConfig.getHiddenActions().add(39)
        menuConfig.getHiddenActions().add(42)
        menuConfig.getExtraItemProviders().add { _ ->
            ContextMenuItem(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
        menuConfig.getExtraItemProviders().add {
            ContextMenuItem(getString(R.string.zm_lbl_remove_from_history_196619), 43)
        }
    }

    override fun jumpToMessage(msg: ChatMessageItem) {
        val messageActions = ServiceHub.getInstance().getMessageActions()
        val activity = requireActivity()
        // Hands the jump to the shared message actions service with its flag set to true.
        messageActions.commonMsgListItemJumpToMessage(activity, msg, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reads the "sessionID" and "isGroup" arguments; a missing isGroup counts as false.
        currentSessionId = arguments?.getString("sessionID")
        val isGroup = arguments?.getBoolean("isGroup") ?: false
        sessionModel.init(getMessengerInst(), getNavContext(), StringUtils.safeString(currentSessionId), isGroup)
        sessionModel.bindLifecycle(lifecycle)
        // The link-preview and message-sink listeners are added before the view exists, but their
        // callbacks only touch the adapter, which is created lazily.
        CrawlerLinkPreviewUI.getInstance().addListener(linkPreviewListener)
        getMessengerInst().getNormalMessageSinkUI().addListener(messageSinkListener)
        // initListView reads binding, so it must come after super.onCreateView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        initListView()
        initViewModel()
        // The messenger listener is registered only after the list and view model are ready.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pinnedGuids.clear()
        // A null token removes every pending runnable, including the highlight refresh and the
        // emoji retry, so neither runs against a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener)
        CrawlerLinkPreviewUI.getInstance().removeListener(linkPreviewListener)
        getMessengerInst().getNormalMessageSinkUI().removeListener(messageSinkListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pinHistoryAdapter = adapter
        pinHistoryAdapter.setHost(this)
        // Load-more requests pass true to the view model, unlike the initial reload.
        pinHistoryAdapter.setOnLoadMoreClickListener { viewModel.loadPinHistory(true) }
        pinHistoryAdapter.setSessionId(currentSessionId)
        pinHistoryAdapter.setMessengerInst(getMessengerInst())
        pinHistoryAdapter.setNavContext(getNavContext())
        pinHistoryAdapter.setPinnedGuids(pinnedGuids)
        // Runs last, once the adapter knows its session and messenger, so the first top-pin load
        // can reach it.
        resetPinnedState()
    }
}
