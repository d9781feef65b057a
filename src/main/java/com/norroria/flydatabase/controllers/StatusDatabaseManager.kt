/*
 * Stores and queries Status rows through the DAO session that FlyDatabase.getDaoSession() returns,
 * fetching the session again on every call rather than holding it. Rows are told apart by a type
 * string and their text. The two bulk deletes by type keep the row whose text equals the value
 * saved in Prefs under the same key. Lists come back newest Id first, and lookups that can match
 * several rows return only the first.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.StatusDao
import com.norroria.flydatabase.model.Status

@Keep
class StatusDatabaseManager {
    fun deleteAll() {
        FlyDatabase.getDaoSession().statusDao.deleteAll()
    }

    /**
     * Removes every "user_busy_status" row except those whose text equals the busy status saved in
     * Prefs, so the current choice survives. Both conditions in the one where call are ANDed. Rows
     * are deleted one at a time, each as its own DAO call.
     */
    fun deleteAllUserBusyStatus() {
        val list = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(
                StatusDao.Properties.Type.eq("user_busy_status"),
                StatusDao.Properties.Status.notEq(Prefs.getString("user_busy_status"))
            ).list()
        if (!list.isNullOrEmpty()) {
            val size = list.size
            for (i in 0 until size)
                FlyDatabase.getDaoSession().statusDao.delete(list[i])
        }
    }

    /**
     * Works like deleteAllUserBusyStatus, but for the "user_status" type and the Prefs value
     * stored under that key.
     */
    fun deleteAllUserStatus() {
        val list = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(
                StatusDao.Properties.Type.eq("user_status"),
                StatusDao.Properties.Status.notEq(Prefs.getString("user_status"))
            ).list()
        if (!list.isNullOrEmpty()) {
            val size = list.size
            for (i in 0 until size)
                FlyDatabase.getDaoSession().statusDao.delete(list[i])
        }
    }

    /**
     * Deletes at most one row, the first result for this Id. Nothing happens when no row matches.
     */
    fun deleteUserStatus(statusId: Long?) {
        val list = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Id.eq(statusId)).list()
        if (!list.isNullOrEmpty()) {
            FlyDatabase.getDaoSession().statusDao.delete(list[0])
        }
    }

    val allStatusList: List<Status>
        get() = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .orderDesc(StatusDao.Properties.Id).list()

    fun getStatus(statusText: String?, type: String?): Status? {
        val list = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Type.eq(type))
            .where(StatusDao.Properties.Status.eq(statusText)).list()
        return if (!list.isNullOrEmpty()) {
            list[0]
        } else {
            null
        }
    }

    fun getStatusById(id: Long?): Status? {
        val list = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Id.eq(id)).list()
        return if (list.isNotEmpty()) {
            list[0]
        } else{
            null
        }
    }

    fun getStatusCount(type: String?): Long {
        return FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Type.eq(type)).count()
    }

    fun getStatusList(type: String?): List<Status> {
        return FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Type.eq(type))
            .orderDesc(StatusDao.Properties.Id).list()
    }

    fun insertStatus(status: Status) {
        FlyDatabase.getDaoSession().statusDao.insert(status)
    }

    /**
     * Chained where calls are ANDed, so this is true only when a row has both this type and this
     * exact text. Counting means no rows are loaded.
     */
    fun isStatusAvailable(status: String?, type: String?): Boolean {
        val count = FlyDatabase.getDaoSession().statusDao.queryBuilder()
            .where(StatusDao.Properties.Type.eq(type))
            .where(StatusDao.Properties.Status.eq(status)).count()
        return count > 0
    }

    fun updateStatus(statusContent: String?) {
        val status =
            FlyDatabase.getDaoSession().statusDao.queryBuilder()
                .where(StatusDao.Properties.Status.eq(statusContent)).list()
        if (status.isNotEmpty()) {
            FlyDatabase.getDaoSession().statusDao.update(status[0])
        }
    }
}
