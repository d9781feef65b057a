package us.zoom.zimmsg.mentions

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.DataSourceState
import us.zoom.proguard.MentionMessageListener
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.comm.MentionItem
import us.zoom.zmsg.ptapp.mgr.ZmMentionMessageMgr

/**
 * The mentions of the user, page by page, as the core's mention message manager answers (first page: a reload;
 * next page: load more, added to the mentions shown). An answer may come from the device first (local) and in
 * parts (partial) before the final one; the core's answers no request asked for (no request id) update the
 * mentions they hold. Each comes as a success state with its mentions (only the unread ones while the unread
 * filter is on), each message built as the comm list builds a mention's (MentionItem.createItem). It keeps the
 * mentions a page shows ([cacheMentions]), which give the pending count.
 */
object IMMentionsDataSource {

    /** One answer: its mentions and what kind of answer it is. */
    class MentionResult(
        private val mentions: List<MentionsContext>?,
        private val reload: Boolean,
        private val loadMore: Boolean,
        private val fromLocal: Boolean,
        private val partial: Boolean,
    ) {
        fun getMentions(): List<MentionsContext>? = mentions

        fun isReload(): Boolean = reload

        fun isLoadMore(): Boolean = loadMore

        fun isFromLocal(): Boolean = fromLocal

        fun isPartial(): Boolean = partial

        override fun toString(): String =
            "MentionResult(size=${mentions?.size}, reload=$reload, loadMore=$loadMore, local=$fromLocal, partial=$partial)"
    }

    /** A request the core did not take ([loadMore]: it asked for a next page). */
    class MentionFail(val loadMore: Boolean) : Exception("mention request failed, loadMore=$loadMore")

    private val resultFlow = MutableSharedFlow<DataSourceState<MentionResult>>(replay = 1, extraBufferCapacity = 8)
    private val cache = ArrayList<MentionsContext>()
    private var unreadOnly = false
    private var pendingReqId: String? = null
    private var pendingReload = true
    private var initialized = false

    private val listener = object : MentionMessageListener {
        override fun OnLoadMentionMessages(result: IMProtos.MentionMsgResult) {
            onMentionsLoaded(result)
        }
    }

    /** Hears the core's answers from now on (once). */
    fun initialize() {
        if (initialized) {
            return
        }
        initialized = true
        ZmMentionMessageMgr.registerMentionMessageUICallback(listener)
        ZmMentionMessageMgr.registerMentionMessageUISink()
    }

    /** Forgets the shown mentions, the waiting request and the last answer (a new page starts). */
    fun reset() {
        cache.clear()
        pendingReqId = null
        resultFlow.resetReplayCache()
    }

    fun getResultFlow(): Flow<DataSourceState<MentionResult>> = resultFlow

    /** Only unread mentions from now on (or all); [refresh] asks for the first page again. */
    fun applyFilter(unreadOnly: Boolean, refresh: Boolean) {
        this.unreadOnly = unreadOnly
        if (refresh) {
            loadMentions(unreadOnly, true)
        }
    }

    /** The mentions a page now shows. */
    fun cacheMentions(list: List<MentionsContext>) {
        cache.clear()
        cache.addAll(list)
    }

    /**
     * Asks the core for the first page ([firstPage]) or the next one; returns how many of the shown mentions are
     * pending (the unread ones when [unreadOnly], else all).
     */
    @JvmOverloads
    fun loadMentions(unreadOnly: Boolean, firstPage: Boolean = false): Int {
        val request = ZmMentionMessageMgr.loadMentionMessages(firstPage)
        if (request == null) {
            resultFlow.tryEmit(DataSourceState(DataSourceState.FAILURE, error = MentionFail(!firstPage)))
        } else {
            pendingReqId = request.reqId
            pendingReload = firstPage
            resultFlow.tryEmit(DataSourceState(DataSourceState.LOADING))
        }
        return if (unreadOnly) cache.count { it.isUnread() } else cache.size
    }

    private fun onMentionsLoaded(result: IMProtos.MentionMsgResult) {
        val requested = result.reqId.isNotEmpty()
        if (requested && result.reqId != pendingReqId) {
            return
        }
        if (requested && !result.isPartial) {
            pendingReqId = null
        }
        val found = result.mentionsList
            .filter { !unreadOnly || it.unread }
            .mapNotNull { info -> buildMessageItem(info.sessionId, info.msgId)?.let { MentionsContext(it, info.unread) } }
        val reload = requested && pendingReload
        val loadMore = requested && !pendingReload
        val mentions = if (loadMore) {
            cache + found.filter { new -> cache.none { it.getMessageItem().messageId == new.getMessageItem().messageId } }
        } else {
            found
        }
        resultFlow.tryEmit(DataSourceState(DataSourceState.SUCCESS,
            MentionResult(mentions, reload, loadMore, result.isLocal, result.isPartial)))
    }

    private fun buildMessageItem(sessionId: String, messageId: String): ChatMessageItem? =
        MentionItem.createItem(AppContextHolder.getContext(), ZoomMessengerHolder.getInstance(),
            ChatInputFactory.getInstance(), sessionId, messageId)
}
