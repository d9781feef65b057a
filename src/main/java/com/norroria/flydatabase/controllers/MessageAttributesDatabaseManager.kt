/*
 * Reads one message's attribute rows by mid and clears the whole table, through the attributes
 * DAO.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.MsgAttributesDao
import com.norroria.flydatabase.model.MessageAttributes

/** Key/value attributes of messages. */
@Keep
class MessageAttributesDatabaseManager {
    /**
     * Evaluated on every access rather than cached.
     */
    private val dao: MsgAttributesDao get() = FlyDatabase.getDaoSession().msgAttributesDao

    fun getAttributes(mid: String): List<MessageAttributes> =
        dao.queryBuilder().where(MsgAttributesDao.Properties.Mid.eq(mid)).list()

    fun deleteAll() = dao.deleteAll()
}
