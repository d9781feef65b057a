/*
 * Stores copies of the messages that replies point to, as ReplyParentMessage rows keyed by
 * ParentMid and grouped by ParentChatUser. Inserting a parent also stores its message body through
 * MESSAGE_DETAIL before the parent row is written. Deleting by chat user runs on the caller's
 * thread. Deleting by message id runs in a background IO coroutine and clears the session cache
 * afterwards.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.ReplyParentMessageDao
import com.norroria.flydatabase.model.ReplyParentMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class ReplyParentMessageDatabaseManager {

    /**
     * Removes every stored parent message for all chats.
     */
    fun deleteAllParentMessage() {
        FlyDatabase.daoSession.replyMessageDao.deleteAll()
    }

    /**
     * hard delete ParentMessages Of given user
     */

    fun hardDeleteMessagesOfUser(jId: String?): Unit {
        // Unlike the delete by message id, this does not clear the session cache afterwards.
        val deleteQuery =
            FlyDatabase.daoSession.replyMessageDao.queryBuilder()
                .where(ReplyParentMessageDao.Properties.ParentChatUser.eq(jId)).buildDelete()
        if (deleteQuery != null) {
            deleteQuery.executeDeleteWithoutDetachingEntities()
        }
    }

    /**
     * Applies no filter beyond ParentMid and returns the first row found, or null.
     */
    fun getParentMessageIncludingDeleted(messageId: String?): ReplyParentMessage? {
        val parentMessage = FlyDatabase.daoSession.queryBuilder(ReplyParentMessage::class.java)
                .where(ReplyParentMessageDao.Properties.ParentMid.eq(messageId))
                .list()
        return when {
            !parentMessage.isNullOrEmpty() -> parentMessage[0]
            else -> null
        }
    }

    /**
     * Insert current message
     *
     * @param message current message
     */
    fun insertMessage(message: ReplyParentMessage) {
        val messageDetailManager = FlyDatabaseManager.MESSAGE_DETAIL
        // The detail insert sits outside the try, so a failure there propagates and the parent row
        // is not written. A failure inserting the parent is only logged, and the detail row stays.
        messageDetailManager.insertMessageDetail(message.parentMessageMsgBody)
        try {
            FlyDatabase.daoSession.insert(message)
        } catch (ex: Exception) {
            LogMessage.e(TAG, ex)
        }
    }

    fun deleteParentMessagesOfMsgId(msgId: String?) {
        // Returns at once, without waiting. Callers cannot assume the rows are gone when this
        // returns, and the coroutine scope is not kept anywhere that could cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            val messageQuery = FlyDatabase.daoSession.replyMessageDao.queryBuilder()
                .where(ReplyParentMessageDao.Properties.ParentMid.eq(msgId)).buildDelete()
            if (messageQuery != null) {
                messageQuery.executeDeleteWithoutDetachingEntities()
                FlyDatabase.daoSession.clear()
            }
        }
    }

    companion object {
        private const val TAG = "ReplyParentMessageDatabaseManager"
    }
}
