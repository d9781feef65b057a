/*
 * Wraps greenDAO access to the mute-status table, with lookups and single deletes keyed by the
 * muted user's jid. Inserts and the list and per-user deletes catch any exception and pass it to
 * ErrorLogger instead of rethrowing, so callers get no failure signal. The reads and the
 * full-table delete let exceptions propagate.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.MuteStatusDao
import com.norroria.flydatabase.model.MuteStatusModel

@Keep
class MuteStatusDataBaseManager {

    fun delete() {
        LogMessage.e(TAG, "#delete entire mute status details")
        FlyDatabase.daoSession.muteStatusDao.deleteAll()
    }

    fun deleteMuteStatusList(muteStatusList: List<MuteStatusModel>) {
        try {
            FlyDatabase.daoSession.muteStatusDao.deleteInTx(muteStatusList)
        } catch (e: Exception) {
            ErrorLogger.logException("#Mute Status bulk insert Exception ", e,TAG)
        }
    }

    /**
     * Deletes every row for that jid in one SQL statement, leaving already loaded entities in the
     * session's identity scope.
     */
    fun deleteMutedUser(jid: String) {
        try {
            val query = FlyDatabase.daoSession.muteStatusDao.queryBuilder().where(MuteStatusDao.Properties.MuteUserJid.eq(jid)).buildDelete()
            query?.executeDeleteWithoutDetachingEntities()
        } catch (e: Exception) {
            ErrorLogger.logException("#Mute User delete Exception ", e,TAG)
        }
    }

    /**
     * True when at least one row exists for the jid.
     */
    fun getMuteStatus(userJid: String): Boolean {
        val searchRes = FlyDatabase.daoSession.muteStatusDao.queryBuilder().where(MuteStatusDao.Properties.MuteUserJid.eq(userJid)).list()
        return searchRes != null && searchRes.size > 0
    }

    /**
     * Returns the first row for the jid, or null when there is none.
     */
    fun getMuteStatusModel(userJid: String): MuteStatusModel? {
        val searchRes = FlyDatabase.daoSession.muteStatusDao.queryBuilder().where(MuteStatusDao.Properties.MuteUserJid.eq(userJid)).list()
        return if (searchRes != null && searchRes.size > 0) {
             searchRes[0]
        } else { null}
    }

    /**
     * Plain insert, so a key conflict raises an exception that is logged, and the row is not
     * written.
     */
    fun insertMuteStatus(muteStatusModel: MuteStatusModel) {
        try {
            FlyDatabase.daoSession.muteStatusDao.insert(muteStatusModel)
        } catch (e: Exception) {
            ErrorLogger.logException("#Mute Status insert Exception ", e,TAG)
        }

    }

    /**
     * Insert-or-replace in one transaction, so rows whose key already exists are overwritten and
     * the whole batch is applied together.
     */
    fun insertMuteStatusList(muteStatusList: List<MuteStatusModel>) {
        try {
            FlyDatabase.daoSession.muteStatusDao.insertOrReplaceInTx(muteStatusList)
        } catch (e: Exception) {
            ErrorLogger.logException("#Mute Status bulk insert Exception ", e,TAG)
        }
    }

    companion object {

        private val TAG = MuteStatusDataBaseManager::class.java.simpleName
    }
}
