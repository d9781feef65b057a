/*
 * Stores, reads, updates and deletes message details in the local greenDAO database, with each
 * one's type-specific row (meeting, contact, location or media) kept beside it and keyed by the
 * same message id. Every call goes through FlyDatabase.getDaoSession(), so this class keeps no
 * state beyond its log tag. Insert and update first write the MessageDetail row, then pick the
 * related table from messageType. Inserting and removing the unread separator run through a
 * greenDAO async session: the query runs in the background and a listener does the write, so both
 * methods return before the database changes.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.ContactMessageDao
import com.norroria.flydatabase.dao.EditMessageDao
import com.norroria.flydatabase.dao.LocationMessageDao
import com.norroria.flydatabase.dao.MediaDetailDao
import com.norroria.flydatabase.dao.MeetingMessageDao
import com.norroria.flydatabase.dao.MessageDetailDao
import com.norroria.flydatabase.model.ContactMessage
import com.norroria.flydatabase.model.LocationMessage
import com.norroria.flydatabase.model.MediaDetail
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.MessageDetail

@Keep
class MessageDetailDatabaseManager {

    private val TAG = "MessageDetailDatabaseManager"

    /**
     * Clears the message detail table and four type tables, each with its own call and no shared
     * transaction.
     */
    fun deleteAll() {
        FlyDatabase.getDaoSession().messageDetailDao.deleteAll()
        FlyDatabase.getDaoSession().mediaDetailDao.deleteAll()
        FlyDatabase.getDaoSession().contactMessageDao.deleteAll()
        FlyDatabase.getDaoSession().locationMessageDao.deleteAll()
        FlyDatabase.getDaoSession().meetingMessageDao.deleteAll()
    }

    /**
     * An empty list skips all work, so no query with an empty IN clause is built.
     */
    fun deleteMessageDataFromAllTables(messageIdList: MutableList<String>) {
        if (messageIdList.isNotEmpty()) {
            try {
                // Each delete runs as one SQL statement and leaves entities already loaded in the
                // session cache in place.
                FlyDatabase.getDaoSession().messageDetailDao.queryBuilder()
                    .where(MessageDetailDao.Properties.MId.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

                FlyDatabase.getDaoSession().mediaDetailDao.queryBuilder()
                    .where(MediaDetailDao.Properties.MId.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

                FlyDatabase.getDaoSession().contactMessageDao.queryBuilder()
                    .where(ContactMessageDao.Properties.MId.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

                FlyDatabase.getDaoSession().locationMessageDao.queryBuilder()
                    .where(LocationMessageDao.Properties.MId.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

                // Edit rows are matched on their parent message id, so deleting a message also
                // removes the edits that point to it.
                FlyDatabase.getDaoSession().editMessageDao.queryBuilder()
                    .where(EditMessageDao.Properties.PARENT_MESSAGE_ID.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

                FlyDatabase.getDaoSession().meetingMessageDao.queryBuilder()
                    .where(MeetingMessageDao.Properties.MId.`in`(messageIdList)).buildDelete()
                    .executeDeleteWithoutDetachingEntities()

            } catch (e: Exception) {
                LogMessage.e(TAG, "Error during hardDeleteMessagesInAllTable: ${e.message}")
            }
        }
    }

    fun deleteUnreadMessageSeparator(chatJid: String) {
        // The separator row is stored with the chat JID prefixed by "M" as its message id
        val key = "M$chatJid"
        // For chatJid "abc" this matches the row whose message id is "Mabc".
        val queryBuilder =
            FlyDatabase.getDaoSession().queryBuilder(MessageDetail::class.java)
                .where(MessageDetailDao.Properties.MId.eq(key))
        val session =
            FlyDatabase.getDaoSession().startAsyncSession()
        // The listener runs once the background query finishes; queryList gives a List, hence the
        // cast.
        session.setListener { operation ->
            val result = operation.result as List<*>
            if (result.isNotEmpty()) {
                // Only the first matching row is deleted, even if the query returns more than one.
                val unreadMessageSeparatorMsg = result[0]
                if (unreadMessageSeparatorMsg is MessageDetail) {
                    val messageDetailDao =
                        FlyDatabase.getDaoSession().messageDetailDao
                    messageDetailDao.delete(unreadMessageSeparatorMsg)
                }
            }
        }
        // Queues the query and returns at once, so the separator may still exist when the caller
        // continues.
        session.queryList(queryBuilder.build())
    }

    /**
     * Returns the first media row for the message id, or null when there is none.
     */
    fun getMedia(messageId: String): MediaDetail? {
        val result = FlyDatabase.getDaoSession().queryBuilder(MediaDetail::class.java)
            .where(MediaDetailDao.Properties.MId.eq(messageId))
            .list()
        return if (!result.isNullOrEmpty()) {
            result[0]
        } else {
            null
        }
    }

    /**
     * Returns the first detail row for the message id, or null when there is none.
     */
    fun getMessageDetail(messageId: String): MessageDetail? {
        val result = FlyDatabase.getDaoSession().queryBuilder(MessageDetail::class.java)
            .where(MessageDetailDao.Properties.MId.eq(messageId))
            .list()
        return if (!result.isNullOrEmpty()) {
            result[0]
        } else {
            null
        }
    }

    fun insertMessageDetail(messageDetail: MessageDetail) {
        // The message holding this detail is stored and read before the insert below runs: its
        // relations (contact, media...) load through the session meanwhile.
        messageDetail.setDaoSession(FlyDatabase.getDaoSession())
        // Built once and used twice: for the background existence check and for the recheck under
        // the lock.
        val queryBuilder =
            FlyDatabase.getDaoSession().queryBuilder(MessageDetail::class.java)
                .where(MessageDetailDao.Properties.MId.eq(messageDetail.mid))
        // Each call gets its own async session, so concurrent inserts are ordered only by the
        // class-level lock below.
        val session = FlyDatabase.getDaoSession().startAsyncSession()
        session.setListener { operation ->
            // Insert only when no row with this message id exists yet
            if ((operation.result as List<*>).isEmpty()) synchronized(MessageDetailDatabaseManager::class.java) {
                // Checked again under the lock, as another session may have inserted it meanwhile
                if (queryBuilder.build().list().isNotEmpty()) return@synchronized
                try {
                    // The detail row is written before its typed row; if the second insert throws,
                    // the detail row stays and the error is only logged.
                    FlyDatabase.getDaoSession().insert(messageDetail)
                    // Any type other than the five listed, for example "image", takes the else
                    // branch and writes messageDetail.media.
                    when (FlyUtils.returnEmptyStringIfNull(messageDetail.messageType)) {
                        "text", "notification", "auto_text" -> {}
                        "meet" -> {
                            FlyDatabase.getDaoSession().insert(messageDetail.meet)
                        }

                        "contact" -> {
                            FlyDatabase.getDaoSession().insert(messageDetail.contact)
                        }

                        "location" -> {
                            FlyDatabase.getDaoSession().insert(messageDetail.location)
                        }

                        else -> {
                            FlyDatabase.getDaoSession().insert(messageDetail.media)
                        }
                    }
                } catch (e: Exception) {
                    LogMessage.e(TAG, e)
                }
            }
        }
        // Queues the existence check and returns before any insert happens.
        session.queryList(queryBuilder.build())
    }

    /**
     * Runs synchronously with no existence check; insertOrReplace overwrites any row with the same
     * key, so calling it again for one message replaces its rows rather than failing.
     */
    fun insertMigratedMessageDetail(messageDetail: MessageDetail) {
        FlyDatabase.getDaoSession().insertOrReplace(messageDetail)
        when (FlyUtils.returnEmptyStringIfNull(messageDetail.messageType)) {
            "text", "notification", "auto_text" -> {}
            "meet" -> {
                FlyDatabase.getDaoSession().insertOrReplace(messageDetail.meet)
            }

            "contact" -> {
                FlyDatabase.getDaoSession().insertOrReplace(messageDetail.contact)
            }

            "location" -> {
                FlyDatabase.getDaoSession().insertOrReplace(messageDetail.location)
            }

            else -> {
                FlyDatabase.getDaoSession().insertOrReplace(messageDetail.media)
            }
        }
        // Logged only when both writes complete; an exception from either passes to the caller.
        LogMessage.d(TAG, "insertMigratedMessageDetail:${messageDetail.mid}")
    }

    /**
     * Used only by updateMessageDetail for contact-type messages.
     */
    private fun updateContactMessage(contactMessage: ContactMessage) {
        FlyDatabase.getDaoSession().contactMessageDao.update(contactMessage)
    }

    /**
     * Public entry point for updating a contact row directly, without touching its MessageDetail.
     */
    fun updateContactDetails(contactMessage: ContactMessage) {
        FlyDatabase.getDaoSession().contactMessageDao.update(contactMessage)
    }

    fun updateMediaDetails(mediaDetail: MediaDetail) {
        FlyDatabase.getDaoSession().mediaDetailDao.update(mediaDetail)
    }

    private fun updateLocationMessage(location: LocationMessage) {
        FlyDatabase.getDaoSession().locationMessageDao.update(location)
    }

    private fun updateMeetingMessage(meetingDetail: MeetingMessage) {
        FlyDatabase.getDaoSession().meetingMessageDao.update(meetingDetail)
    }

    /**
     * Updates the detail row, then the typed row chosen from messageType; "text", "notification"
     * and "auto_text" have no typed row, so only the detail row changes.
     */
    fun updateMessageDetail(messageDetail: MessageDetail) {
        FlyDatabase.getDaoSession().messageDetailDao.update(messageDetail)
        when (FlyUtils.returnEmptyStringIfNull(messageDetail.messageType)) {
            "text", "notification", "auto_text" -> {}
            "meet" -> {
                updateMeetingMessage(messageDetail.meet)
            }

            "contact" -> {
                updateContactMessage(messageDetail.contact)
            }

            "location" -> {
                updateLocationMessage(messageDetail.location)
            }

            else -> {
                updateMediaDetails(messageDetail.media)
            }
        }
    }
}
