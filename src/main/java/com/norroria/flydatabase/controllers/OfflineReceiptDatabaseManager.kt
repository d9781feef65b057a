/*
 * Keeps receipts for messages that are not yet acknowledged, as OfflineReceipt rows looked up by
 * message id (Mid); every lookup takes the first row it finds. insertOfflineReceipt routes through
 * the shared FlyDatabaseManager.OFFLINE_RECEIPTS instance into insertOfflineReceipts, which
 * chooses between insert and update. updateOfflineReceipt changes a row's type, or removes the row
 * for "S", and then passes the type on to the message manager.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep

import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.OfflineReceiptDao
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.OfflineReceipt
import de.greenrobot.dao.DaoException

@Keep
class OfflineReceiptDatabaseManager {

    /**
     * deleteAll used to delete all offline data
     */
    fun deleteAll() {
        FlyDatabase.daoSession.offlineReceiptDao.deleteAll()
    }

    /**
     * get offline receipt by passing message id
     *
     * @param messageId messageId
     * @return OfflineReceipt
     */
    fun getOfflineReceipt(messageId: String?): OfflineReceipt? {
        // No ordering is applied, so if duplicates exist, which one is returned depends on the
        // database.
        val offlineMessages = FlyDatabase.daoSession.queryBuilder(OfflineReceipt::class.java)
            .where(OfflineReceiptDao.Properties.Mid.eq(messageId))
            .list()
        return when {
            !offlineMessages.isNullOrEmpty() -> offlineMessages[0]
            else -> null
        }
    }

    /**
     * deleteOfflineReceiptEntry used to delete offline data
     *
     * @param messageId messageId
     */
    fun deleteOfflineReceiptEntry(messageId: String?) {
        val deleteQuery =
            FlyDatabase.daoSession.offlineReceiptDao.queryBuilder().where(OfflineReceiptDao.Properties.Mid.eq(messageId)).buildDelete()
        if (deleteQuery != null) {
            deleteQuery.executeDeleteWithoutDetachingEntities()
            // The bulk delete does not detach cached entities, so the session cache is cleared to
            // stop later reads returning the removed row.
            FlyDatabase.daoSession.clear()
        }
    }

    /**
     * Insert ReceivedOrReadReceipts message
     *
     *
     */
    fun insertOfflineReceipt(message: Message) {
        // Goes through the shared manager, so the lock taken by insertOfflineReceipts is on that
        // instance.
        val manager = FlyDatabaseManager.OFFLINE_RECEIPTS
        val offlineReceipt = manager.getOfflineReceipt(message.mid)
         if (offlineReceipt != null) {
             // An existing receipt is kept with its other fields unchanged; only its
             // seen-acknowledged flag is reset.
             offlineReceipt.doesSeenReceiptAcknowledged = false
             manager.insertOfflineReceipts(offlineReceipt)
         } else {
                 val userId = DatabaseUtils.getMessageSenderJid(message)
                 val newOfflineReceipt = DatabaseUtils.getOfflineReceipt(message.mid, true, false, userId)
                 manager.insertOfflineReceipts(newOfflineReceipt)
         }
    }

    /**
     * Synchronized so that two callers on this instance cannot both find no row for the same mid
     * and both insert. A DaoException is logged and swallowed.
     */
    @Synchronized
    fun insertOfflineReceipts(offlineReceipt: OfflineReceipt) {
        try {
            val offReceipt = getOfflineReceipt(offlineReceipt.mid)
            if(offReceipt == null)
                FlyDatabase.daoSession.insert(offlineReceipt)
            else
                FlyDatabase.daoSession.offlineReceiptDao.update(offlineReceipt)
        } catch (e: DaoException) {
            LogMessage.e("FlyDatabase", "#offline insert Exception $e")
        }
    }


    /**
     * updateOfflineReceipt used to update receipt
     *
     * @param msgId msgId
     * @param type  type
     */
    fun updateOfflineReceipt(msgId: String?, type: String) {
        val offlineReceipt =
            FlyDatabase.daoSession.queryBuilder(OfflineReceipt::class.java).where(OfflineReceiptDao.Properties.Mid.eq(msgId)).list()
        if (offlineReceipt.isNotEmpty()) {
            // Type "S" removes the receipt entirely. Any other type is written onto the first
            // matching row.
            if (type == "S")
                FlyDatabase.daoSession.offlineReceiptDao.delete(offlineReceipt[0])
            else {
                offlineReceipt[0].type = type
                FlyDatabase.daoSession.offlineReceiptDao.update(offlineReceipt[0])
            }
            // The message status is updated only when a receipt row was found for msgId.
            val manager = FlyDatabaseManager.MESSAGE
            manager.updateMessageStatus(msgId!!, type)
        }
    }

    /**
     * get offline receipts
     *
     * @return list of offline receipt
     */
    fun getOfflineReceipts(): List<OfflineReceipt>  =
         FlyDatabase.daoSession.queryBuilder(OfflineReceipt::class.java).list()
}
