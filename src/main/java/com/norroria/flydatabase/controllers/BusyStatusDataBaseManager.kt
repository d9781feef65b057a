/*
 * Manages busy status send records, keyed by sent date, as the load() call in the update shows,
 * with the recipients held in a user list. Checks match date and user with substring LIKE filters.
 * Updates merge new recipients into the stored list. deleteAll(todayDate) empties the table only
 * when none of its rows matches today's date.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.BusyStatusDao
import com.norroria.flydatabase.model.BusyStatusModel

@Keep
class BusyStatusDataBaseManager {

    fun insertBusyStatusSentDetails(busyStatusModel: BusyStatusModel) {
        FlyDatabase.daoSession.busyStatusDao.insert(busyStatusModel)
        LogMessage.e(TAG, "#busy insert busy status details")
    }

    fun busyStatusListAvailable(): Boolean {
        val busyStatusDetailsExits: List<BusyStatusModel> =
            FlyDatabase.daoSession.busyStatusDao.queryBuilder().list()
        if (busyStatusDetailsExits.isNotEmpty()) {
            LogMessage.e(TAG, "#busy status list available::" + busyStatusDetailsExits.size)
            return true
        }
        LogMessage.e(TAG, "#busy status list available::" + busyStatusDetailsExits.size)
        return false
    }

    /**
     * Both filters are substring matches, so a user contained in a longer stored value also counts
     * as found. For example, toUser "12" matches stored users text containing "123". The date is
     * matched the same way.
     */
    fun userBusyStatusAlreadyAvailable(toUser: String, todayDate: String): Boolean {
        val busyStatusDetailsExits: List<BusyStatusModel> =
            FlyDatabase.daoSession.busyStatusDao.queryBuilder().where(
                BusyStatusDao.Properties.BUSY_STATUS_SENT_DATE.like("%$todayDate%"),
                BusyStatusDao.Properties.BUSY_STATUS_SENT_USERS.like("%$toUser%")
            ).list()
        LogMessage.e(TAG, "#busy userBusyStatusAlreadyAvailable::" + busyStatusDetailsExits.size)
        if (busyStatusDetailsExits.isNotEmpty()) {
            return true
        }
        return false
    }

    /**
     * Loads the stored row by its date key, appends the new recipients to its user list and writes
     * the merged list back. Duplicates are not removed: stored [a, b] plus new [b] becomes [a, b,
     * b].
     */
    fun updateBusyStatusSentDetails(busyStatusModel: BusyStatusModel) {
        val oldDetails =
            FlyDatabase.daoSession.busyStatusDao.load(busyStatusModel.busyStatusSentDate)
        val oldBusyStatusUserList: ArrayList<String>? =
            oldDetails.busyStatusSentUsers?.toCollection(ArrayList()) ?: ArrayList()
        val newUsers = busyStatusModel.busyStatusSentUsers
        if (newUsers != null) {
            oldBusyStatusUserList?.addAll(newUsers)
        }
        busyStatusModel.busyStatusSentUsers = oldBusyStatusUserList
        FlyDatabase.daoSession.busyStatusDao.update(busyStatusModel)
        LogMessage.e(TAG, "#busy updated busy status details")
    }

    fun deleteAll(todayDate: String) {
        LogMessage.e(TAG, "#busy delete all triggered")
        // Does nothing when the table is already empty.
        if (busyStatusListAvailable()) {
            val busyStatusDetailsExits =
                FlyDatabase.daoSession.busyStatusDao.queryBuilder().where(
                    BusyStatusDao.Properties.BUSY_STATUS_SENT_DATE.like("%$todayDate%")
                ).list()
            // Everything is removed only when no row matches todayDate, so older rows survive as
            // long as a row for today exists. With rows for yesterday and today, nothing is
            // deleted; with only yesterday's row, the table is emptied.
            if (busyStatusDetailsExits.isEmpty()) {
                LogMessage.e(TAG, "#busy deleted entire busy status details")
                delete()
            }
        }
    }

    /**
     * An unconditional wipe, also used by FlyDatabaseManager.deleteAll.
     */
    fun delete() {
        LogMessage.e(TAG, "#busy deleted entire busy status details")
        FlyDatabase.daoSession.busyStatusDao.deleteAll()
    }
}
