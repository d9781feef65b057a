package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.api.FlyCore
import com.norroria.api.ErrorLogger
import com.norroria.api.models.RecentChat
import com.norroria.flycommons.Constants
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.RecentDao
import com.norroria.flydatabase.model.Recent
import com.norroria.xmpp.chat.models.ArchivedChatsListModel

/**
 * The recent-chat table: one row per conversation (jid) with its last message, unread count and
 * the pin, archive, unread-mark and private-chat flags. Lists are newest first; a page cursor is
 * the msgTime of the last row of the previous page.
 */
@Keep
class RecentChatDatabaseManager {

    private val dao: RecentDao get() = FlyDatabase.getDaoSession().recentDao

    private fun time(recent: Recent): Long = recent.msgTime?.toLongOrNull() ?: 0L

    private fun all(): List<Recent> = dao.queryBuilder().list().sortedByDescending { time(it) }

    private fun before(list: List<Recent>, lastTime: String?): List<Recent> {
        val cursor = lastTime?.toLongOrNull() ?: return list
        return list.filter { time(it) < cursor }
    }

    private fun chatTypeOf(recent: Recent): String {
        val rosterType = recent.roster?.rosterType
        if (!rosterType.isNullOrEmpty()) return rosterType
        val jid = recent.jid ?: return "chat"
        return when {
            jid.contains("@mix.") -> "groupchat"
            jid.contains("@broadcast.") -> "broadcast"
            else -> "chat"
        }
    }

    /** Pinned rows first (latest pin first), then by last message time. */
    private fun pinnedFirst(list: List<Recent>): List<Recent> =
        list.filter { it.isPinned }.sortedByDescending { it.pinnedTime?.toLongOrNull() ?: 0L } + list.filter { !it.isPinned }

    fun getRecentChatOfUser(jid: String?): Recent? {
        if (jid.isNullOrEmpty()) return null
        return dao.queryBuilder().where(RecentDao.Properties.Jid.eq(jid)).limit(1).unique()
    }

    /** All conversations that are neither archived nor private, pinned first. */
    val recentChats: List<Recent>
        @JvmName("recentChatList") get() = pinnedFirst(all().filter { !it.isArchive && !it.isChatLocked })

    fun getRecentChats(): List<Recent> = recentChats

    /** Every row, archived and private ones included. */
    val recentChatsSize: List<Recent>
        get() = dao.queryBuilder().list()

    fun getRecentChatWithArchivedList(): List<Recent> = all()

    fun getRecentChatsWithPrivateChat(): List<Recent> = pinnedFirst(all().filter { !it.isArchive })

    fun getRecentChatsWithLimits(limit: Int): List<Recent> = recentChats.take(limit)

    fun getRecentChatsNextSetOfLimits(limit: Int, lastFetchedTimeStamp: String?): List<Recent> =
        before(all().filter { !it.isArchive && !it.isChatLocked }, lastFetchedTimeStamp).take(limit)

    fun getRecentChatsWithArchive(limit: Int): List<Recent> = all().filter { !it.isChatLocked }.take(limit)

    fun getRecentChatsNextSetOfLimitsWithArchive(limit: Int, lastFetchedTimeStamp: String?): List<Recent> =
        before(all().filter { !it.isChatLocked }, lastFetchedTimeStamp).take(limit)

    /** Non-archived, non-private chats of one type ("chat" or "groupchat"), after the cursor. */
    fun getFilteredRecentChat(limit: Int, chatType: String, lastMessageTime: Any?): List<Recent> =
        before(all().filter { !it.isArchive && !it.isChatLocked && chatTypeOf(it) == chatType }, lastMessageTime?.toString())
            .take(limit)

    fun getFilteredArchivedChats(limit: Int, lastMessageTime: Any?): List<Recent> =
        before(all().filter { it.isArchive }, lastMessageTime?.toString()).take(limit)

    fun getArchiveChats(): List<Recent> = all().filter { it.isArchive }

    fun getArchivedChatList(): List<RecentChat> = getArchiveChats().mapNotNull { FlyCore.getRecentModel(it) }

    fun getPrivateChatUsersList(): List<Recent> = all().filter { it.isChatLocked }

    fun getPinnedCount(): Int = dao.queryBuilder().where(RecentDao.Properties.IsPinned.eq(true)).list().size

    fun getInitialTopicIdBasedChatList(topicId: String, limit: Int): List<Recent> =
        all().filter { it.topicId == topicId }.take(limit)

    fun getTopicIdRecentChatsNextSetOfLimits(topicId: String, limit: Int, lastFetchedTimeStamp: String?): List<Recent> =
        before(all().filter { it.topicId == topicId }, lastFetchedTimeStamp).take(limit)

    /**
     * Points the conversation at its new last message and adds [unreadCount] to its unread count,
     * creating the row when the conversation is new.
     */
    @JvmOverloads
    fun updateRecentChat(mid: String?, msgTime: String?, jid: String?, unreadCount: Int, metaData: String? = "", topicId: String? = "") {
        if (jid.isNullOrEmpty()) return
        try {
            val recent = getRecentChatOfUser(jid) ?: Recent().apply { this.jid = jid }
            val current = recent.msgTime?.toLongOrNull() ?: 0L
            val incoming = msgTime?.toLongOrNull() ?: 0L
            // An older message (e.g. a late offline one) does not replace a newer preview.
            if (recent.mid == null || incoming >= current) {
                recent.mid = mid
                recent.msgTime = msgTime
                if (metaData != null) recent.metaData = metaData
                if (topicId != null) recent.topicId = topicId
            }
            if (unreadCount > 0) {
                if (recent.unReadCount == 0) recent.unreadMessageId = mid
                recent.unReadCount = recent.unReadCount + unreadCount
            }
            dao.insertOrReplace(recent)
        } catch (e: Exception) {
            ErrorLogger.logException("#updateRecentChat Exception ", e, TAG)
        }
    }

    fun updateRecentChat(recent: Recent) {
        dao.insertOrReplace(recent)
    }

    fun insertOrUpdateRecentChat(recent: Recent) {
        val existing = getRecentChatOfUser(recent.jid)
        if (existing != null && recent.id == null) recent.id = existing.id
        dao.insertOrReplace(recent)
    }

    /** A broadcast's copy in a member's chat: same as a sent message, never unread. */
    fun updateRecentBroadcastChat(mid: String?, msgTime: String?, jid: String?, unreadCount: Int) {
        updateRecentChat(mid, msgTime, jid, unreadCount)
        getRecentChatOfUser(jid)?.let {
            it.broadcastTime = msgTime
            dao.update(it)
        }
    }

    fun deleteRecentChat(jid: String?) {
        if (jid.isNullOrEmpty()) return
        dao.queryBuilder().where(RecentDao.Properties.Jid.eq(jid)).buildDelete().executeDeleteWithoutDetachingEntities()
        FlyDatabase.getDaoSession().clear()
    }

    fun deleteAll() = dao.deleteAll()

    /** Keeps the conversation row but drops its last-message preview and unread state. */
    fun clearRecentChatMessage(jid: String?) {
        val recent = getRecentChatOfUser(jid) ?: return
        recent.mid = null
        recent.unReadCount = 0
        recent.unreadMessageId = null
        recent.isUnread = false
        dao.update(recent)
    }

    /** clearRecentChatMessage for every conversation. */
    fun clearRecentChatData() {
        dao.queryBuilder().list().forEach {
            it.mid = null
            it.unReadCount = 0
            it.unreadMessageId = null
            it.isUnread = false
            dao.update(it)
        }
    }

    /** The chat was read: no unread messages, no unread mark. */
    fun clearUnseenMsg(jid: String?) {
        val recent = getRecentChatOfUser(jid) ?: return
        recent.unReadCount = 0
        recent.unreadMessageId = null
        recent.isUnread = false
        dao.update(recent)
    }

    /** Recounts the unread messages after some were seen: the received messages not yet seen. */
    fun clearUnseenMsgByUnreadMessageId(jid: String?) {
        val recent = getRecentChatOfUser(jid) ?: return
        val unseen = FlyDatabaseManager.MESSAGE.getUnseenMessages(jid)
        recent.unReadCount = unseen.size
        if (unseen.isEmpty()) recent.unreadMessageId = null
        dao.update(recent)
    }

    /** Marks (true) or unmarks (false) a conversation as unread. */
    fun updateUnreadStatus(jid: String?, isUnread: Boolean) {
        val recent = getRecentChatOfUser(jid) ?: return
        recent.isUnread = isUnread
        if (!isUnread) recent.unReadCount = 0
        dao.update(recent)
    }

    /** Archives the conversation, creating its row when there is none yet. */
    fun updateAllArchivedChats(jid: String?, time: String?) {
        if (jid.isNullOrEmpty()) return
        val recent = getRecentChatOfUser(jid) ?: Recent().apply {
            this.jid = jid
            msgTime = time
        }
        recent.isArchive = true
        recent.isPinned = false
        dao.insertOrReplace(recent)
    }

    /** Applies the server's archived list (ArchivedChatsListModel items) to the table. */
    fun updateArchivedChats(resultData: Any?) {
        val list = resultData as? List<*> ?: return
        list.filterIsInstance<ArchivedChatsListModel>().forEach {
            val id = it.archivedJid ?: return@forEach
            val jid = when {
                id.contains("@") -> id
                it.archivedChatType == "normal" || it.archivedChatType == "groupchat" -> "$id@mix.${Constants.getDomain()}"
                else -> "$id@${Constants.getDomain()}"
            }
            updateAllArchivedChats(jid, com.norroria.flycommons.FlyUtils.getCurrentTime())
        }
    }

    /** Private chat was turned off: no conversation stays locked. */
    fun privateChatStatusDisabledForAllUsers(privateChatJids: List<String>?) {
        val jids = privateChatJids ?: getPrivateChatUsersList().mapNotNull { it.jid }
        jids.forEach { jid ->
            getRecentChatOfUser(jid)?.let {
                it.isChatLocked = false
                dao.update(it)
            }
        }
    }

    companion object {
        private const val TAG = "RecentChatDatabaseManager"
    }
}
