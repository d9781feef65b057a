package us.zoom.proguard

import android.content.Context
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.comm.ListBizContext

/** The user's starred messages (the bookmarks page): the core's keys, and the messages behind them. */
object StarMessageHelper {

    /**
     * The starred messages of [sessionId] (of every session when null), newest first; [sessionMessageIds] is refilled
     * with them (session id -> server times). [onStart] runs first.
     */
    fun loadStarMessageKeys(
        sessionId: String?,
        sessionMessageIds: HashMap<String, MutableSet<Long>>,
        onStart: () -> Unit
    ): List<StarMessageKey> {
        onStart()
        sessionMessageIds.clear()
        val starred = ZoomMessengerHolder.getInstance().getZoomMessenger()?.starMessageGetAll() ?: return emptyList()
        val keys = ArrayList<StarMessageKey>()
        for ((session, times) in starred) {
            if (sessionId != null && sessionId != session) {
                continue
            }
            sessionMessageIds.getOrPut(session) { HashSet() }.addAll(times)
            times.forEach { keys.add(StarMessageKey(session, it)) }
        }
        keys.sortByDescending { it.serverTime }
        return keys
    }

    /**
     * The messages of [items] from [from] to [to] (exclusive, within the list) that the core holds, built by
     * [messageManager]; keys whose message is not on the device yet go to [syncItems] (to be synced from the server).
     */
    fun loadMessageItems(
        items: List<StarMessageKey>,
        syncItems: MutableList<StarMessageKey>,
        from: Int,
        to: Int,
        context: Context?,
        sessionId: String?,
        messageManager: ListBizContext
    ): List<ChatMessageItem> {
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return emptyList()
        val result = ArrayList<ChatMessageItem>()
        for (key in items.subList(from.coerceIn(0, items.size), to.coerceIn(0, items.size))) {
            val session = key.sessionId?.let { messenger.getSessionById(it) }
            val messageId = session?.getMessageIdByServerTime(key.serverTime, true)
            val item = messageId?.let { messageManager.buildMessageItem(key.sessionId!!, it) }
            if (item == null) {
                syncItems.add(key)
            } else {
                result.add(item)
            }
        }
        return result
    }

    /** Whether the message is one of the starred messages in [sessionMessageIds]. */
    fun containsMessage(messageItem: ChatMessageItem, sessionMessageIds: Map<String, Set<Long>>): Boolean =
        sessionMessageIds[messageItem.sessionId]?.contains(messageItem.serverSideTime) == true
}
