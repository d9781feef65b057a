package com.norroria.flydatabase.controllers

import android.util.Log
import androidx.annotation.Keep
import com.norroria.api.FlyCore
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.Contact
import com.norroria.flycommons.models.VcardDetails
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.GroupUserDao
import com.norroria.flydatabase.dao.RosterDao
import com.norroria.flydatabase.dao.VcardDao
import com.norroria.flydatabase.model.ChannelDetails
import com.norroria.flydatabase.model.GroupUser
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Vcard

@Keep
class RosterDatabaseManager {

    /**
     * Builds a brand-new row from a Contact; block and blocked-me start false and mute comes from
     * FlyCore. Fields not set here keep whatever a fresh Roster holds, and insertOrReplace
     * replaces any row it conflicts with.
     */
    private fun insertRoster(contact: Contact, type: String) {
        val details = Roster()
        details.jid = contact.jid
        details.rosterType = type
        // For chat rows a null or empty type becomes "unknown_contact" (contact type "" gives
        // "unknown_contact"); other row types store the contact's value, with null turned into an
        // empty string.
        if (type == "chat") {
            if (contact.isActiveType != null && contact.isActiveType.isNotEmpty()) {
                details.isActiveType = FlyUtils.returnEmptyStringIfNull(contact.isActiveType)
            } else {
                details.isActiveType = "unknown_contact"
            }
        } else {
            details.isActiveType = FlyUtils.returnEmptyStringIfNull(contact.isActiveType)
        }
        details.isBlock = false
        details.isBlockedMe = false
        details.isMute = FlyCore.getChatMuteStatus(contact.jid)
        details.subscription =
            FlyUtils.returnEmptyStringIfNull(contact.subscription)
        details.colourCode = contact.colourCode
        details.setSyncNeeded(contact.isSyncNeeded)
        // Only the exact string "1" marks the row admin-blocked; null, "0" or any other value
        // stores false.
        details.isAdminBlocked =
            contact.isAdminBlocked != null && contact.isAdminBlocked == "1"
        details.messageMode = contact.messageMode
        details.accessMode = contact.accessMode
        details.history = contact.history
        details.description = contact.description
        details.customFeatures = contact.customFeatures
        details.channelStatus = contact.channelStatus
        details.inviteUri = contact.inviteUri
        FlyDatabase.daoSession.rosterDao.insertOrReplace(details)
    }

    /**
     * Promotes an existing row to a live contact; a null or empty jid, or a jid with no stored
     * row, leaves the table unchanged.
     */
    fun changeRosterToLiveContact(jid: String?) {
        val roster: Roster? = getRoster(jid)
        if (roster != null) {
            roster.isActiveType = "live_contact"
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * When a row exists, it is promoted and its jid is rewritten from the profile, so the row can
     * end up under a different jid than the one looked up. Only rosterDao.update runs in this
     * branch. When no row exists, a live chat row and a new vCard holding the nickname and mobile
     * number are both created.
     */
    fun changeRosterToLiveContact(jid: String?, profile: ProfileDetails) {
        val roster: Roster? = getRoster(jid)
        if (roster != null) {
            roster.isActiveType = "live_contact"
            roster.vcard?.jid = profile.jid;
            roster.vcard?.nickName = profile.nickName;
            roster.jid = profile.jid
            FlyDatabase.daoSession.rosterDao.update(roster)
        } else {
            val details = Roster()
            details.jid = profile.jid
            details.isActiveType = "live_contact"
            details.isMute = false
            details.isBlock = false
            details.isBlockedMe = false
            details.rosterType = "chat"
            val vCard = Vcard(profile.jid)
            vCard.nickName = profile.getNickName()
            vCard.mobileNo = profile.getMobileNumber()
            FlyDatabase.daoSession.rosterDao.insertOrReplace(details)
            FlyDatabase.daoSession.vcardDao.insertOrReplace(vCard)
        }
    }

    /**
     * Records the total only once: a stored count of 0 means none was recorded yet. For example,
     * stored 0 and a call with 42 gives 42, and a later call with 50 leaves 42.
     */
    fun updateMessageCountRoster(jid: String?, totalMessageCount: Int) {
        val roster: Roster? = getRoster(jid)
        if (roster != null && roster.messageTotalRecord == 0) {
            roster.messageTotalRecord = totalMessageCount
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * This overload does not touch the count; it only marks that the row's messages were fetched
     * from the server.
     */
    fun updateMessageCountRoster(jid: String?) {
        val roster: Roster? = getRoster(jid)
        if (roster != null) {
            roster.setMessageFetchedFromServer(true)
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * Both this method and changeRosterToUnknownContact leave a "deleted_contact" row as it is.
     * The live-contact methods above have no such guard.
     */
    fun changeRosterToLocalContact(jid: String?) {
        val roster: Roster? = getRoster(jid)
        if (roster != null && roster.isActiveType != "deleted_contact") {
            roster.isActiveType = "local_contact"
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * Marks the contact as deleted but keeps the row and its vCard; deleteRosterFromDB is the
     * method that removes them.
     */
    fun updateDeletedRoster(jid: String?) {
        val roster: Roster? = getRoster(jid)
        if (roster != null) {
            roster.isActiveType = "deleted_contact"
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    fun changeRosterToUnknownContact(jid: String?) {
        val roster: Roster? = getRoster(jid)
        if (roster != null && roster.isActiveType != "deleted_contact") {
            roster.isActiveType = "unknown_contact"
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * Demotes every live contact at once. The first bound argument is the SET value and the second
     * the WHERE value, so "live_contact" rows become "unknown_contact" whatever their roster type.
     */
    fun changeContactType() {
        val query = (UPDATE + "ROSTER" + SET + RosterDao.Properties.IsActiveType.columnName + "=?"
                + WHERE + RosterDao.Properties.IsActiveType.columnName + "=?")
        FlyDatabase.daoSession.database.execSQL(query, arrayOf("unknown_contact", "live_contact"))
    }

    /**
     * Returns blocked chat contacts except local ones. getBlockedRosters below differs by keeping
     * local contacts.
     */
    fun blockedRosters(): List<Roster?> {
        val queryBuilder = FlyDatabase.daoSession.rosterDao.queryBuilder()
        queryBuilder.where(
            queryBuilder.and(
                RosterDao.Properties.IsBlock.eq(1),
                RosterDao.Properties.RosterType.eq("chat"),
                RosterDao.Properties.IsActiveType.notEq("local_contact")
            )
        )
        return queryBuilder.list()
    }

    /**
     * Returns live contacts of every roster type, group and broadcast included.
     */
    val allLiveContactRosters: List<Roster?>
        get() = FlyDatabase.daoSession.rosterDao.queryBuilder()
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))
            .list()

    /**
     * The two where calls are combined with AND, so only "groupchat" and "broadcast" rows drop
     * out; "chat" rows and any other type remain, whatever their active type.
     */
    val allSingleChatRosters: List<Roster?>
        get() = FlyDatabase.daoSession.rosterDao.queryBuilder()
            .where(RosterDao.Properties.RosterType.notEq("groupchat"))
            .where(RosterDao.Properties.RosterType.notEq("broadcast"))
            .list()

    /**
     * Drops unknown and local contacts only, so live and deleted rows of every roster type remain.
     */
    val allRosters: List<Roster?>
        get() = FlyDatabase.daoSession.rosterDao.queryBuilder()
            .where(RosterDao.Properties.IsActiveType.notEq("unknown_contact"))
            .where(RosterDao.Properties.IsActiveType.notEq("local_contact"))
            .list()

    /**
     * Returns every blocked chat row, local and unknown contacts included.
     */
    fun getBlockedRosters(): List<Roster> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsBlock.eq(true))
            .list()
    }

    /**
     * Returns live contacts of the given type that have not blocked the current user. The row's
     * own isBlock flag is not checked.
     */
    fun getRostersWithBlockedMe(type: String): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(type))
            .where(RosterDao.Properties.IsBlockedMe.eq(0))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))
            .list()
    }

    /**
     * Returns chat rows that are neither blocked nor blocking the user and are neither unknown nor
     * local contacts, so deleted contacts are still included.
     */
    val rostersWithContusContact: List<Roster?>
        get() = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.IsBlock.eq(0))
            .where(RosterDao.Properties.IsBlockedMe.eq(0))
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsActiveType.notEq("unknown_contact"))
            .where(RosterDao.Properties.IsActiveType.notEq("local_contact"))
            .list()

    /**
     * Returns live chat contacts that have blocked the current user.
     */
    fun rosterListWithBlockedMe(): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsBlockedMe.eq(1))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))
            .list()
    }

    /**
     * Returns one entry per input jid in input order, with null where no row exists, so the result
     * is always as long as usersList and duplicates repeat.
     */
    fun getRosters(usersList: List<String?>): List<Roster?> {
        val rosters: MutableList<Roster?> = ArrayList()

        for (i in usersList.indices) {
            rosters.add(getRoster(usersList[i]))
        }

        return rosters
    }

    /**
     * Fetches live chat contacts with neither block flag set, then removes every row whose jid
     * equals a trimmed entry of userList. For example, rows [a, b, c] and userList [" b "] give
     * [a, c]. A null or empty userList returns the query result unchanged.
     */
    fun getRostersWithoutCallMembers(userList: List<String>?): List<Roster?> {
        val rosterList = FlyDatabase.daoSession.rosterDao.queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsBlock.eq(false))
            .where(RosterDao.Properties.IsBlockedMe.eq(0))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact")).list()
        if (userList != null && userList.isNotEmpty()) {
            for (i in userList.indices) {
                Log.d(TAG, "getRostersWithoutCallMembers: ${userList[i].trim()}")
                // Walk backwards so removals do not shift the indices still to be visited
                for (j in rosterList.indices.reversed()) {
                    if (rosterList[j].jid == userList[i].trim()) {
                        rosterList.removeAt(j)
                    }
                }
            }
        }
        return rosterList;
    }

    /**
     * Filters on roster type only, so every active type and block state is included.
     */
    fun getRostersByChatType(chatType: String): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(chatType))
            .list()
    }

    /**
     * Returns the group rows whose members, as checked by GROUP_USER.isUserOfGroup, include
     * userJID, keeping query order. Each group costs one membership lookup, and a null userJID
     * throws at the !! before any check.
     */
    fun getRostersWithGroupOnly(userJID: String?): List<Roster?> {

        val rosterList: MutableList<Roster?> = ArrayList()
        val rosters = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("groupchat"))
            .list()
        for (roster in rosters) {
            val userJidList = FlyDatabaseManager.GROUP_USER.isUserOfGroup(roster.jid, userJID!!)
            if (userJidList) {
                rosterList.add(roster)
            }
        }
        return rosterList
    }

    /**
     * Returns broadcast lists that have at least one stored member; a list with no GroupUser rows
     * is left out.
     */
    fun getRostersWithBroadCastOnly(): List<Roster?> {
        val rosterList: MutableList<Roster?> = ArrayList()
        val rosters = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("broadcast"))
            .list()
        for (roster in rosters) {
            val users = FlyDatabaseManager
                .GROUP_USER
                .getGroupUsers(roster.jid)
            if (users.isNotEmpty()) rosterList.add(roster)
        }
        return rosterList
    }

    /**
     * Returns live chat contacts that the user has not blocked. Whether they blocked the user is
     * not checked.
     */
    fun getUnblockedRosters(): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))
            .where(RosterDao.Properties.IsBlock.eq(false))
            .list()
    }

    /**
     * Returns the local contacts of one roster type.
     */
    fun getLocalRosters(type: String): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(type))
            .where(RosterDao.Properties.IsActiveType.eq("local_contact"))
            .list()
    }

    /**
     * Returns unblocked rows of the given type that are not local contacts, so live, unknown and
     * deleted contacts all pass. The three conditions are combined with AND.
     */
    fun getUnBlockedContacts(type: String?): List<Roster?> {
        val queryBuilder = FlyDatabase.daoSession.rosterDao.queryBuilder()
        queryBuilder.where(
            queryBuilder.and(
                RosterDao.Properties.IsBlock.eq(0),
                RosterDao.Properties.RosterType.eq(type),
                RosterDao.Properties.IsActiveType.notEq("local_contact")
            )
        )
        return queryBuilder.list()
    }

    /**
     * Matches the vCard's mobile number exactly as stored and uses the first match, so a different
     * number format finds nothing. The result is null for a null or empty number, when no vCard
     * matches, or when the matching vCard's jid has no roster row.
     */
    fun getRosterFromMobileNumber(mobileNumber: String?): Roster? {
        if (mobileNumber != null && mobileNumber.isNotEmpty()) {
            val vCards = FlyDatabase.daoSession.queryBuilder(Vcard::class.java)
                .where(VcardDao.Properties.MobileNo.eq(mobileNumber))
                .list()
            if (vCards.isNotEmpty()) {
                val jid = vCards[0].jid
                return getRoster(jid)
            }
        }
        return null
    }

    /**
     * Returns live contacts of the given type. clear() runs on the shared session after the list
     * is built, so it affects every user of that session, not only these rows.
     */
    fun getRosters(type: String): List<Roster> {
        val rosters = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(type))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))
            .list()
        FlyDatabase.daoSession.clear()
        return rosters
    }

    /**
     * Same as the overload above, but takes any active type, and the shared session is cleared in
     * the same way.
     */
    fun getRosters(type: String, activeType: String): List<Roster> {
        val rosters = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(type))
            .where(RosterDao.Properties.IsActiveType.eq(activeType))
            .list()
        FlyDatabase.daoSession.clear()
        return rosters
    }

    /**
     * Returns live, unblocked chat contacts whose jid is not in usersList. The conditions given to
     * one where call are combined with AND.
     */
    fun getNonGroupRosters(usersList: List<String?>?): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(
                RosterDao.Properties.RosterType.eq("chat"),
                RosterDao.Properties.Jid.notIn(usersList),
                RosterDao.Properties.IsBlock.eq(false),
                RosterDao.Properties.IsActiveType.eq("live_contact")
            )
            .list()
    }

    /**
     * True exactly when getRoster finds a row, so a null or empty jid gives false.
     */
    fun isRosterAvailable(jid: String?): Boolean {
        var availableStatus = false
        val roster = getRoster(jid)
        if (roster != null) {
            availableStatus = true
        }
        return availableStatus
    }

    /**
     * Joins group rows to GroupUser on the group jid, so a group with no member rows is left out.
     */
    fun getGroupAllRosters(): List<Roster?> {
        val rosterQueryBuilder = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("groupchat"))
        rosterQueryBuilder.join(
            RosterDao.Properties.Jid,
            GroupUser::class.java, GroupUserDao.Properties.Jid
        )

        return rosterQueryBuilder.list()
    }
    /**
     * Plain filter on both strings; any combination of contact type and chat type may be passed.
     */
    fun getRequiredContacts(contactType: String?, chatType: String?): List<Roster?> {
        return FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq(chatType))
            .where(RosterDao.Properties.IsActiveType.eq(contactType))
            .list()
    }

    /**
     * Copies the channel fields and the mute flag onto the first row stored for the channel jid.
     * If no row exists, nothing is written. isMuteValue must not be null, since !! throws before
     * update when there is a row.
     */
    fun updateRosterDetails(isMuteValue: Boolean?, channelDetails: ChannelDetails) {
        val rostersets = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.eq(channelDetails.jid))
            .list()
        if (rostersets.isNotEmpty()) {
            rostersets[0].accessMode = channelDetails.accessMode
            rostersets[0].messageMode = channelDetails.messageMode
            rostersets[0].history = channelDetails.history
            rostersets[0].isMute = isMuteValue!!
            rostersets[0].description = channelDetails.description
            rostersets[0].customFeatures = channelDetails.customFeatures
            rostersets[0].channelStatus = channelDetails.channelStatus
            rostersets[0].inviteUri = channelDetails.inviteUri
            FlyDatabase.daoSession.update(rostersets[0])
        }

    }

    /**
     * this function inserts the roster if not available, otherwise
     * updates the roster item already stored
     *
     * @param contact roster item.
     */
    @Synchronized
    fun insertOrUpdateRoster(contact: Contact, rosterType: String, isNeedToUpdateChannelData: Boolean = false) {
        // Synchronized so two calls on this instance cannot both see the jid as missing and insert
        // twice. An existing row is merged rather than replaced, which keeps fields the Contact
        // does not carry.
        if (isRosterAvailable(contact.jid)) {
            val rosterDetails = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(contact.jid))
                .list()
            // Takes the first row for the jid, the same row isRosterAvailable found.
            val dbRoster = rosterDetails[0]
            checkAndUpdateContact(contact, dbRoster, isNeedToUpdateChannelData)
        } else {
            // The vCard goes in first, so a reader that finds the new row (a group's members may be
            // stored already) finds its profile too
            FlyDatabaseManager.VCARD.insertVCard(contact)
            insertRoster(contact, rosterType)
        }

    }

    /**
     * Requires a non-null userName, because !! throws otherwise. A stored row is written back
     * unchanged before its vCard is refreshed; a missing row is created as an unknown chat contact
     * with its mute status taken from FlyCore.
     */
    fun insertOrUpdateRoster(vcardDetails: VcardDetails) {
        val jid = FlyUtils.getJid(vcardDetails.userName!!)
        if (isRosterAvailable(jid)) {
            val roster = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(jid))
                .list()[0]
            FlyDatabase.daoSession.rosterDao.update(roster)
            FlyDatabaseManager.VCARD.insertUserInVCard(vcardDetails, jid)
        } else {
            val roster = Roster()
            roster.jid = jid
            roster.rosterType = "chat"
            roster.isActiveType = "unknown_contact"
            roster.isBlock = false
            roster.isBlockedMe = false
            roster.isMute = FlyCore.getChatMuteStatus(jid)
            FlyDatabase.daoSession.rosterDao.insertOrReplace(roster)
            FlyDatabaseManager.VCARD.insertUserInVCard(vcardDetails, jid)
        }
    }

    /**
     * Writes a row from explicit values; fields not set here take a fresh Roster's values. jid
     * must not be null, since the mute lookup uses !!.
     */
    fun insertRoster(jid: String?, rosterType: String?, active: String?, subscription: String?, colourCode: Int) {
        val roster = Roster()
        roster.jid = jid
        roster.rosterType = rosterType
        roster.isActiveType = active
        roster.isBlock = false
        roster.isBlockedMe = false
        roster.isMute = FlyCore.getChatMuteStatus(jid!!)
        roster.subscription = subscription
        roster.colourCode = colourCode
        FlyDatabase.daoSession.rosterDao.insertOrReplace(roster)
    }

    /**
     * Inserts or replaces the given roster item
     *
     * @param roster the roster to store.
     */
    fun insertRoster(roster: Roster?) {
        // Stores a single roster inside its own transaction.
        FlyDatabase.daoSession.rosterDao.insertOrReplaceInTx(roster)
    }

    /**
     * Inserts or replaces the given roster items
     *
     * @param rosterList the rosters to store.
     */
    fun insertRosterList(rosterList: List<Roster>) {
        // Stores the whole list in one transaction.
        FlyDatabase.daoSession.rosterDao.insertOrReplaceInTx(rosterList)
    }

    /**
     * this function check & update the roster items
     *
     * @param contact contact item to be update
     * @param dbRoster   roster item in the database
     */
    private fun checkAndUpdateContact(
        contact: Contact,
        dbRoster: Roster,
        isNeedToUpdateChannelData: Boolean
    ) {
        // Reuses the row's linked vCard, or starts a fresh one whose jid is set just below.
        val vCard: Vcard = if (dbRoster.vcard != null) {
            dbRoster.vcard
        } else {
            Vcard()
        }
        // A bare id is turned into a full jid: "12345" becomes "12345@" followed by
        // Constants.getDomain().
        if (contact.jid.contains("@")) {
            vCard.jid = contact.jid
        } else {
            vCard.jid = contact.jid + "@" + Constants.getDomain()
        }
        // serverUserName prefers the contact's name and falls back to its nickname; when both are
        // empty the stored value stays.
        if (FlyUtils.returnEmptyStringIfNull(contact.name).isNotEmpty()) {
            vCard.serverUserName = contact.name
        } else if (FlyUtils.returnEmptyStringIfNull(contact.nickName)
                .isNotEmpty()
        ) {
            vCard.serverUserName = FlyUtils.returnEmptyStringIfNull(contact.nickName)
        }
        // A live contact keeps a stored non-empty nickname and only fills an empty one. For
        // example, stored "Sam" stays, while stored "" takes the contact's nickname. Any other
        // type, or a null stored nickname, always takes the contact's nickname, which becomes
        // empty when null.
        if (FlyUtils.returnEmptyStringIfNull(contact.isActiveType) == "live_contact" &&
            vCard.nickName != null
        ) {
            if (vCard.nickName.isEmpty()) {
                vCard.nickName = FlyUtils.returnEmptyStringIfNull(contact.nickName)
            }
        } else {
            vCard.nickName = FlyUtils.returnEmptyStringIfNull(contact.nickName)
        }
        // For chat rows, a non-empty incoming type wins; otherwise the stored type stays, or
        // becomes "unknown_contact" if it is empty. Non-chat rows always take the incoming type,
        // which becomes an empty string when null.
        if (dbRoster.rosterType == "chat" && contact.isActiveType != null && contact.isActiveType.isNotEmpty()
        ) {
            dbRoster.isActiveType = contact.isActiveType
        } else if (dbRoster.rosterType == "chat") {
            if (dbRoster.isActiveType == null || dbRoster.isActiveType.isEmpty()) {
                dbRoster.isActiveType = "unknown_contact"
            }
        } else {
            dbRoster.isActiveType = FlyUtils.returnEmptyStringIfNull(contact.isActiveType)
        }
        // Channel fields change only when the caller asked for it.
        updateChanneldata(dbRoster, isNeedToUpdateChannelData, contact)

        // Mute is read again from FlyCore on every merge rather than taken from the Contact.
        dbRoster.isMute = FlyCore.getChatMuteStatus(dbRoster.jid)
        updateRosterAndVCardInDB(contact, dbRoster, vCard)
    }

    /**
     * When the flag is false, the stored channel fields are left as they are.
     */
    private fun updateChanneldata(
        dbRoster: Roster,
        isNeedToUpdateChannelData: Boolean,
        contact: Contact
    ) {
        if (isNeedToUpdateChannelData) {
            dbRoster.messageMode = contact.messageMode
            dbRoster.accessMode = contact.accessMode
            dbRoster.history = contact.history
            dbRoster.description = contact.description
            dbRoster.customFeatures = contact.customFeatures
            dbRoster.channelStatus = contact.channelStatus
            dbRoster.inviteUri = contact.inviteUri
        }
    }

    /**
     * Applies the remaining Contact fields and then writes the roster and the vCard together.
     */
    private fun updateRosterAndVCardInDB(contact: Contact, dbRoster: Roster, vCard: Vcard) {
        dbRoster.subscription = FlyUtils.returnEmptyStringIfNull(contact.subscription)
        vCard.image = FlyUtils.returnEmptyStringIfNull(contact.image)
        vCard.thumbImage = FlyUtils.returnEmptyStringIfNull(contact.thumbImage)
        // A contact that is not live, or a row with a null colour, always takes the incoming
        // colour. For example, a live row holding 0 takes the contact's 7, while one holding 5
        // keeps 5.
        if (FlyUtils.returnEmptyStringIfNull(contact.isActiveType) == "live_contact" &&
            dbRoster.colourCode != null
        ) {
            // A live contact keeps its colour unless none was assigned yet
            if (dbRoster.colourCode == 0 || dbRoster.colourCode == -1) {
                dbRoster.colourCode = contact.colourCode
            }
        } else {
            dbRoster.colourCode = contact.colourCode
        }
        // A null incoming flag keeps the stored admin-block value, unlike insertRoster, which
        // stores false.
        if (contact.isAdminBlocked != null) {
            dbRoster.isAdminBlocked = contact.isAdminBlocked == "1"
        }
        // Unknown contacts, except the jid saved as "adminUser", get the id part of their jid as
        // nickname. This overrides the nickname chosen in checkAndUpdateContact and makes it
        // non-empty whenever the jid has an id.
        if (FlyUtils.returnEmptyStringIfNull(contact.isActiveType) == "unknown_contact"
            && SharedPreferenceManager.instance.getString("adminUser") != contact.jid
        )
        {
            vCard.nickName = FlyUtils.getIdFromJid(vCard.jid)
        }
        vCard.email = FlyUtils.returnEmptyStringIfNull(contact.email)
        vCard.groupType = FlyUtils.returnEmptyStringIfNull(contact.groupType)
        vCard.setImagePrivacyFlag(FlyUtils.returnEmptyStringIfNull(contact.getImagePrivacyFlag()))
        vCard.setStatusPrivacyFlag(FlyUtils.returnEmptyStringIfNull(contact.getStatusPrivacyFlag()))
        vCard.setLastSeenPrivacyFlag(FlyUtils.returnEmptyStringIfNull(contact.getLastSeenPrivacyFlag()))
        vCard.setMobileNumberPrivacyFlag(FlyUtils.returnEmptyStringIfNull(contact.getMobileNumberPrivacyFlag()))
        vCard.createdAt = FlyUtils.returnEmptyStringIfNull(contact.created_at)
        vCard.status = FlyUtils.returnEmptyStringIfNull(contact.status)
        vCard.mobileNo = FlyUtils.returnEmptyStringIfNull(contact.mobileNumber)
        // With an empty nickname, neither the roster nor the vCard is written, and every change
        // above stays only on the in-memory objects.
        if (FlyUtils.returnEmptyStringIfNull(vCard.nickName).isNotEmpty()) {
            FlyDatabase.daoSession.rosterDao.update(dbRoster)
            FlyDatabase.daoSession.vcardDao.insertOrReplace(vCard)
        }
    }

    /**
     * this function return the roster details based on jid
     *
     * @param jid roster jid.
     * @return the roster, or null if none is stored for the jid
     */
    fun getRoster(jid: String?): Roster? {
        // A null or empty jid skips the query; otherwise the first matching row is returned.
        if (jid != null && jid.isNotEmpty()) {
            val roster = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(jid))
                .list()
            if (roster.isNotEmpty()) {
                return roster[0]
            }
        }
        return null
    }
    /**
     * this function delete atomic roster details from the database
     *
     * @param jid roster jid.
     */
    fun deleteRosterFromDB(jid: String) {
        // Removes the row and then the vCard stored under the row's jid.
        val roster = getRoster(jid)
        if (roster != null && roster.jid != null && roster.jid.isNotEmpty()) {
            FlyDatabase.daoSession.rosterDao.delete(roster)
            FlyDatabaseManager.VCARD.deleteVcard(roster.jid)
        }
    }

    /**
     * Turns off sync for the first row stored for the jid; an empty jid or a missing row changes
     * nothing.
     */
    fun disableSyncForThisRoster(jid: String) {
        if (jid.isNotEmpty()) {
            val rosters = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(jid))
                .list()
            if (rosters.isNotEmpty()) {
                val roster = rosters[0]
                roster.setSyncNeeded(false)
                FlyDatabase.daoSession.rosterDao.update(roster)
            }
        }
    }

    /**
     * An empty jid or a missing row returns true, so unknown jids count as needing a participants
     * sync.
     */
    fun doesThisRosterNeededParticipantsSync(jid: String): Boolean {
        if (jid.isNotEmpty()) {
            val rosters = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(jid))
                .list()
            if (rosters.isNotEmpty()) {
                return rosters[0].isParticipantsSyncNeeded
            }
        }
        return true
    }

    /**
     * Same default as above: an empty jid or a missing row returns true.
     */
    fun doesThisRosterNeededSync(jid: String): Boolean {
        if (jid.isNotEmpty()) {
            val rosters = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(jid))
                .list()
            if (rosters.isNotEmpty()) {
                return rosters[0].isSyncNeeded
            }
        }
        return true
    }

    /**
     * Returns the group's members other than the current user, ordered by jid, then drops every
     * row whose jid equals a trimmed userList entry. A null or empty userList skips that step.
     */
    fun getGroupUsersWithoutCallMembers(groupId: String?, userList: List<String>?): List<Roster?> {
        val queryBuilder = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.Jid.notEq(SharedPreferenceManager.instance.currentUserJid.trim()))
            .orderAsc(RosterDao.Properties.Jid)
        val join = queryBuilder.join(
            VcardDao.Properties.Jid,
            GroupUser::class.java,
            GroupUserDao.Properties.UserJid
        )

        join.where(GroupUserDao.Properties.Jid.eq(groupId))
        val rosterList = queryBuilder.list()
        if (userList != null && userList.isNotEmpty()) {
            for (i in userList.indices) {
                Log.d(TAG, "getGroupUsersWithoutCallMembers: ${userList[i].trim()}")
                // Walk backwards so removals do not shift the indices still to be visited
                for (j in rosterList.indices.reversed()) {
                    if (rosterList[j].jid == userList[i].trim()) {
                        rosterList.removeAt(j)
                    }
                }
            }
        }
        // Keeps the first of any equal Roster objects and preserves order; each row costs one scan
        // of the list built so far.
        val tempList: ArrayList<Roster?> = arrayListOf()
        for (chat: Roster? in rosterList) {
            if (chat !in tempList) {
                tempList.add(chat)
            }
        }
        return tempList;
    }

    /**
     * Same member query as above, without removing call members.
     */
    fun getGroupUsersWithoutOwnRoster(groupId: String?): List<Roster?> {
        val queryBuilder = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.Jid.notEq(SharedPreferenceManager.instance.currentUserJid.trim()))
            .orderAsc(RosterDao.Properties.Jid)
        val join = queryBuilder.join(
            VcardDao.Properties.Jid,
            GroupUser::class.java,
            GroupUserDao.Properties.UserJid
        )

        join.where(GroupUserDao.Properties.Jid.eq(groupId))
        val rosterList = queryBuilder.list()
        val tempList: ArrayList<Roster?> = arrayListOf()
        for (chat: Roster? in rosterList) {
            if (chat !in tempList) {
                tempList.add(chat)
            }
        }
        return tempList;
    }

    /**
     * Returns group rows that have a GroupUser row for the current user's jid.
     */
    fun getGroupRosters(): List<Roster?> {
        val rosterQueryBuilder = FlyDatabase.daoSession.rosterDao
            .queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("groupchat"))
        val join = rosterQueryBuilder.join(
            RosterDao.Properties.Jid,
            GroupUser::class.java, GroupUserDao.Properties.Jid
        )

        join.where(GroupUserDao.Properties.UserJid.eq(SharedPreferenceManager.instance.currentUserJid))
        return rosterQueryBuilder.list()
    }
    /**
     * Sets blocked-me on the listed jids only; rows not in the list keep their flag, so a full
     * replacement needs resetBlockUserContactList first. Each row is updated on its own.
     */
    fun updateBlockingUsersContactList(blockingUsersList: List<String?>?) {
        val rosterDetails = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.`in`(blockingUsersList))
            .list()
        for (roster in rosterDetails) {
            roster.setIsBlockedMe(true)
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }
    /**
     * Sets blocked-me to either value on one row; a missing row is ignored.
     */
    fun updateUserBlockedOrUnblockedMeStatus(jid: String?, isBlockedMe: Boolean) {
        val roster = getRoster(jid)
        if (roster != null) {
            roster.isBlockedMe = isBlockedMe
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * Sets the user's own block flag on one row; a missing row is ignored.
     */
    fun updateUserThatIBlockedOrUnblocked(jid: String?, isUserBlocked: Boolean) {
        val roster = getRoster(jid)
        if (roster != null) {
            roster.isBlock = isUserBlocked
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /**
     * Updates every row stored for the jid, not just the first.
     */
    fun updateAdminBlockedUsers(jid: String?, value: Boolean) {
        val rosterDetails = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.eq(jid))
            .list()

        for (details in rosterDetails) {
            details.isAdminBlocked = value
            FlyDatabase.daoSession.rosterDao.update(details)
        }
    }

    /**
     * Sets isBlock on the listed jids only; rows not in the list keep their flag.
     */
    fun updateBlockedContactList(blockedUsersList: List<String?>?) {
        val rosterDetails = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.`in`(blockedUsersList))
            .list()
        for (roster in rosterDetails) {
            roster.setIsBlock(true)
            FlyDatabase.daoSession.rosterDao.update(roster)
        }
    }

    /*Reset the block status of contact*/
    fun resetBlockedContactList() {
        // Clears the block flag in one statement; the arguments 0 and 1 bind to the SET and WHERE
        // placeholders in that order.
        val querybuilder = (" update "
                + "ROSTER" + SET
                + RosterDao.Properties.IsBlock.columnName
                + "==?" + WHERE)
        val query = querybuilder + RosterDao.Properties.IsBlock.columnName + "==?"
        FlyDatabase.daoSession.database.execSQL(query, arrayOf(0, 1))
    }

    /*Reset the blocked-me status of contact*/
    fun resetBlockUserContactList() {
        // Clears blocked-me on every row where it is set; false binds to SET and true to WHERE.
        val query = (UPDATE + "ROSTER" + SET + RosterDao.Properties.IsBlockedMe.columnName + "=?"
                + WHERE + RosterDao.Properties.IsBlockedMe.columnName + "=?")
        FlyDatabase.daoSession.database.execSQL(query, arrayOf(false, true))
    }

    /**
     * Empties both the roster table and the vCard table.
     */
    fun deleteAllRoster() {
        LogMessage.d(TAG, "deleteAllRoster")
        FlyDatabase.daoSession.rosterDao.deleteAll()
        FlyDatabaseManager.VCARD.deleteAllVcard()
    }

    /**
     * Deletes the local contact rows in one transaction; their vCards are not deleted here.
     */
    fun deleteLocalContact() {
        LogMessage.d(TAG, "deleteLocalContact")
        val roster = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.IsActiveType.eq("local_contact"))
            .list()
        FlyDatabase.daoSession.rosterDao.deleteInTx(roster)
    }

    /**
     * A stored row is promoted to live and its jid, nickname and mobile number are replaced from
     * the profile. The row must have a linked vCard, since it is assigned to a non-null Vcard.
     * With no stored row, a local_contact chat row and a new vCard are created instead, unlike
     * changeRosterToLiveContact, which creates a live one.
     */
    fun insertLocalContactAfterServerSyncup(
        jid: String?,
        profile: com.norroria.api.contacts.ProfileDetails
    ) {
        var vCard: Vcard
        val roster: Roster? = getRoster(jid)
        if (roster != null) {
            roster.isActiveType = "live_contact"
            roster.vcard?.jid = profile.jid;
            roster.vcard?.nickName = profile.nickName;
            roster.jid = profile.jid

            vCard = roster.vcard
            vCard.nickName = profile.nickName
            vCard.mobileNo = profile.mobileNumber
            FlyDatabase.daoSession.rosterDao.update(roster)
            FlyDatabase.daoSession.vcardDao.update(vCard)
        } else {
            val details = Roster()
            details.jid = profile.jid
            details.isActiveType = "local_contact"
            details.isMute = false
            details.isBlock = false
            details.isBlockedMe = false
            details.rosterType = "chat"
            vCard = Vcard(profile.jid)
            vCard.nickName = profile.getNickName()
            vCard.mobileNo = profile.getMobileNumber()
            FlyDatabase.daoSession.rosterDao.insertOrReplace(details)
            FlyDatabase.daoSession.vcardDao.insertOrReplace(vCard)
        }

    }
    /**
     * Changes only the first row for the jid. isMuteValue must not be null when a row exists,
     * since !! throws.
     */
    fun updateUserMuteOption(jid: String?, isMuteValue: Boolean?) {
        val rosters = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.eq(jid))
            .list()
        if (rosters.isNotEmpty()) {
            val roster = rosters[0]
            roster.isMute = isMuteValue!!
            FlyDatabase.daoSession.update(roster)
        }
    }

    /**
     * False when no row is stored for the jid.
     */
    @Synchronized
    fun isMute(userJid: String?): Boolean {
        val roster = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
            .where(RosterDao.Properties.Jid.eq(userJid))
            .list()

        return roster.isNotEmpty() && roster[0].isMute
    }

    /**
     * Saves the draft text on the contact's vCard and writes back both vCard and roster. Any
     * exception, including from a row with no linked vCard, is logged and not rethrown.
     */
    @Synchronized
    fun updateUnsentMessage(rosterInfo: Roster, unsentMessage: String?) {
        try {
            val rosters = FlyDatabase.daoSession.queryBuilder(Roster::class.java)
                .where(RosterDao.Properties.Jid.eq(rosterInfo.jid))
                .list()
            if (rosters != null && rosters.isNotEmpty()) {
                val data = rosters[0]
                val vcard = data.vcard
                vcard.unSentMessage = unsentMessage
                FlyDatabase.daoSession.vcardDao.update(vcard)
                FlyDatabase.daoSession.rosterDao.update(data)
            }

        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Writes every given roster in one transaction without reading them first.
     */
    fun updateUserMuteOption(muteStatusUpdateUserList: List<Roster?>) {
        FlyDatabase.daoSession.rosterDao.updateInTx(muteStatusUpdateUserList)
    }

    /**
     * The SQL fragments carry leading and trailing spaces, so concatenating them leaves the
     * keywords separated from the column names.
     */
    companion object {
        private const val SET = " set "
        private const val UPDATE = " update "
        private const val WHERE = " where "
        private val TAG = "RosterDatabaseManager"
    }

}
