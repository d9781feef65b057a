package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.GroupUserDao
import com.norroria.flydatabase.model.GroupUser

/**
 * Members of groups and broadcast lists: one row per (group jid, member jid). Affiliation "o"
 * (owner) makes the member an admin, "n" a normal member.
 */
@Keep
class GroupUserDatabaseManager {
    private val dao: GroupUserDao get() = FlyDatabase.getDaoSession().groupUserDao

    fun getGroupUser(groupJid: String?, userJid: String?): GroupUser? {
        if (groupJid == null || userJid == null) return null
        return dao.queryBuilder().where(GroupUserDao.Properties.Jid.eq(groupJid), GroupUserDao.Properties.UserJid.eq(userJid))
            .limit(1).unique()
    }

    fun getGroupUsers(groupJid: String?): List<GroupUser> {
        if (groupJid == null) return emptyList()
        return dao.queryBuilder().where(GroupUserDao.Properties.Jid.eq(groupJid)).list()
    }

    fun getGroupUsersExcludeLoginUser(groupJid: String?): List<GroupUser> =
        getGroupUsers(groupJid).filter { it.userJid != Prefs.getUserJID() }

    fun getGroupUsersCount(groupJid: String?): Int = getGroupUsers(groupJid).size

    fun isUserOfGroup(groupJid: String?, userJid: String?): Boolean = getGroupUser(groupJid, userJid) != null

    /**
     * Adds the member, or updates its affiliation and item id when it is already there. Server
     * events and the device's own group calls write from different threads, so the look-up and
     * the insert run in one transaction; else both could insert the same member.
     */
    fun insertOrUpdateGroupUsers(jid: String?, userJid: String?, affiliation: String?, memberJID: String?) {
        if (jid == null || userJid == null) return
        FlyDatabase.getDaoSession().runInTx {
            val user = getGroupUser(jid, userJid) ?: GroupUser().apply {
                this.jid = jid
                this.userJid = userJid
            }
            user.affiliation = affiliation
            user.itemId = memberJID
            user.isAdmin = affiliation == "o"
            dao.insertOrReplace(user)
        }
    }

    /** Sets the member's affiliation ("o" admin, "n" member). */
    fun makeParticipantAsAdmin(groupJid: String?, userJid: String?, affiliation: String) {
        val user = getGroupUser(groupJid, userJid) ?: return
        user.affiliation = affiliation
        user.isAdmin = affiliation == "o"
        dao.update(user)
    }

    fun removeGroupParticipant(groupUser: GroupUser) {
        dao.delete(groupUser)
    }

    fun deleteGroupUsers(groupJid: String?) {
        if (groupJid == null) return
        dao.queryBuilder().where(GroupUserDao.Properties.Jid.eq(groupJid)).buildDelete().executeDeleteWithoutDetachingEntities()
        FlyDatabase.getDaoSession().clear()
    }
}
