/*
 * Thin wrapper over the session's edit-message DAO: insert-or-replace writes by key, an unordered
 * load of all rows, and deleting every row.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.model.EditMessage

/** Edits of messages, keyed by the edit's message id. */
@Keep
class EditMessageDataBaseManager {
    fun insertOrUpdateEditMessage(editMessage: EditMessage) {
        // A row with the same key is overwritten.
        FlyDatabase.getDaoSession().editMessageDao.insertOrReplace(editMessage)
    }

    fun getAllEditedMessages(): List<EditMessage> = FlyDatabase.getDaoSession().editMessageDao.loadAll()

    fun delete() = FlyDatabase.getDaoSession().editMessageDao.deleteAll()
}
