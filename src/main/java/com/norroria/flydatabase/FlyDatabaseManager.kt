/*
 * Groups the table-level managers as shared companion instances and offers bulk wipes that span
 * several tables. Each manager is created once, when the companion is first touched, and every
 * caller shares it. Those marked @JvmField show up in Java as static fields, and the rest through
 * generated getters. The delete methods call the managers in a fixed sequence. deleteAllMessages
 * is reused by all three wider wipes, so anything added to it also runs in each of them.
 */
package com.norroria.flydatabase

import androidx.annotation.Keep

import com.norroria.api.ChatManager
import com.norroria.flydatabase.controllers.AvailableFeatureDatabaseManager
import com.norroria.flydatabase.controllers.BusyStatusDataBaseManager
import com.norroria.flydatabase.controllers.CallLogDatabaseManager
import com.norroria.flydatabase.controllers.ChatTagDataBaseManager
import com.norroria.flydatabase.controllers.EditMessageDataBaseManager
import com.norroria.flydatabase.controllers.GroupUserDatabaseManager
import com.norroria.flydatabase.controllers.MessageAttributesDatabaseManager
import com.norroria.flydatabase.controllers.MessageDatabaseManager
import com.norroria.flydatabase.controllers.MessageDetailDatabaseManager
import com.norroria.flydatabase.controllers.MessageStatusDatabaseManager
import com.norroria.flydatabase.controllers.MuteStatusDataBaseManager
import com.norroria.flydatabase.controllers.OfflineActionDatabaseManager
import com.norroria.flydatabase.controllers.OfflineReceiptDatabaseManager
import com.norroria.flydatabase.controllers.RecentChatDatabaseManager
import com.norroria.flydatabase.controllers.ReplyParentMessageDatabaseManager
import com.norroria.flydatabase.controllers.RosterDatabaseManager
import com.norroria.flydatabase.controllers.StatusDatabaseManager
import com.norroria.flydatabase.controllers.VcardDatabaseManager
import com.norroria.flydatabase.controllers.WebLoginDataBaseManager
import com.norroria.utils.MediaUtils

@Keep
class FlyDatabaseManager private constructor() {

    companion object {

        private var instance: FlyDatabaseManager? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards. The
         * instance holds no state of its own; the tables are reached through the companion fields.
         */
        @JvmStatic
        fun getDatabaseManager(): FlyDatabaseManager {
            if (instance == null) {
                instance = FlyDatabaseManager()
            }
            return instance as FlyDatabaseManager
        }

        val WEBLOGIN_INSTANCE = WebLoginDataBaseManager()

        @JvmField
        val ROSTER = RosterDatabaseManager()

        @JvmField
        val RECENT_CHAT = RecentChatDatabaseManager()

        @JvmField
        val MESSAGE = MessageDatabaseManager()

        @JvmField
        val EDIT_MESSAGE = EditMessageDataBaseManager()

        @JvmField
        val PARENTMESSAGE = ReplyParentMessageDatabaseManager()

        val MSG_ATTRIBUTES = MessageAttributesDatabaseManager()

        @JvmField
        val MESSAGE_DETAIL = MessageDetailDatabaseManager()

        @JvmField
        val OFFLINE_RECEIPTS = OfflineReceiptDatabaseManager()

        @JvmField
        val MESSAGE_STATUS = MessageStatusDatabaseManager()

        @JvmField
        val STATUS = StatusDatabaseManager()

        @JvmField
        val GROUP_USER = GroupUserDatabaseManager()

        @JvmField
        val VCARD = VcardDatabaseManager()

        @JvmField
        val BUSY_STATUS = BusyStatusDataBaseManager()

        @JvmField
        val MUTE_STATUS = MuteStatusDataBaseManager()

        val CALL_LOGS = CallLogDatabaseManager()

        val OFFLINE_ACTION = OfflineActionDatabaseManager()

        val CHAT_TAG = ChatTagDataBaseManager()

        val AVAILABLE_FEATURE = AvailableFeatureDatabaseManager()

    }



    /**
     * Clears the group user table through the DAO directly rather than through the GROUP_USER
     * manager.
     */
    private fun deleteAllGroupUsers() {
        FlyDatabase.daoSession.groupUserDao.deleteAll()
    }

    /**
     * Wipes roster, messages with their side tables and the media folder, status, recent chats,
     * available features, group users, call logs, web login details, chat tags, the backup table
     * and busy status rows. Mute status and edit message rows go too, through deleteAllMessages.
     */
    fun deleteAll() {
        ROSTER.deleteAllRoster()
        deleteAllMessages()
        STATUS.deleteAll()
        RECENT_CHAT.deleteAll()
        AVAILABLE_FEATURE.deleteAll()
        deleteAllGroupUsers()
        CALL_LOGS.deleteAllCallLog()
        WEBLOGIN_INSTANCE.deleteAllLoginDetails()
        CHAT_TAG.deleteAll()
        FlyDatabase.daoSession.backupDao.deleteAll()
        BUSY_STATUS.delete()
    }

    /**
     * Removes message rows and each per-message side table (detail, attributes, status, offline
     * receipts and actions, reply parents, edits, mute status). It then clears the media folder on
     * disk, so stored media goes with the messages.
     */
    fun deleteAllMessages() {
        MESSAGE_DETAIL.deleteAll()
        MESSAGE.deleteAll()
        MSG_ATTRIBUTES.deleteAll()
        MESSAGE_STATUS.deleteAll()
        OFFLINE_RECEIPTS.deleteAll()
        OFFLINE_ACTION.deleteAll()
        PARENTMESSAGE.deleteAllParentMessage()
        EDIT_MESSAGE.delete()
        MUTE_STATUS.delete()
        MediaUtils.clearMediaFolder()
    }

    /**
     * Clears the session's cached entities before and after the deletes, so objects loaded earlier
     * are not served from the cache after their tables are emptied. Roster and group user rows are
     * kept.
     */
    fun deleteMessageRecentAndGroupUsersTable() {
        FlyDatabase.daoSession.clear()
        deleteAllMessages()
        RECENT_CHAT.deleteAll()
        FlyDatabase.daoSession.clear()
    }

    /**
     * Unlike deleteMessageRecentAndGroupUsersTable, this also drops roster and group user rows,
     * and it never clears the session cache.
     */
    fun deleteRecentChatAndGroup(){
        RECENT_CHAT.deleteAll()
        ROSTER.deleteAllRoster()
        deleteAllGroupUsers()
        deleteAllMessages()
    }

    /**
     * Hands the private chat list from ChatManager to the recent chat manager's disable method.
     */
    fun privateChatStatusRevoked(){
        RECENT_CHAT.privateChatStatusDisabledForAllUsers(ChatManager.getPrivateChatList())
    }

}
