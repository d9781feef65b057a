/*
 * Keeps one Vcard row per jid holding a contact's profile (names, images, email, status, number
 * and privacy flags). It reads that row back for name lookups, group member lists and contact
 * search. Writes go through insertOrReplace, so each builder first reads any existing row for the
 * jid and then overwrites it with the merged values. insertUserInVCard builds the row from
 * VcardDetails and decrypts several fields, while insertVCard builds it from a Contact. Group
 * member lists and search results are filtered by joining against GroupUser and Roster rows.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.FlyExtensions.emptyStringFE
import com.norroria.flycommons.FlyUtils.decryptProfileString
import com.norroria.flycommons.FlyUtils.isListExist
import com.norroria.flycommons.FlyUtils.returnEmptyStringIfNull
import com.norroria.flycommons.models.Contact
import com.norroria.flycommons.models.VcardDetails
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager.Companion.ROSTER
import com.norroria.flydatabase.dao.GroupUserDao
import com.norroria.flydatabase.dao.RosterDao
import com.norroria.flydatabase.dao.VcardDao
import com.norroria.flydatabase.model.GroupUser
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Vcard
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

@Keep
class VcardDatabaseManager {

    fun deleteAllVcard() {
        FlyDatabase.getDaoSession().vcardDao.deleteAll()
    }

    /**
     * Runs a bulk delete for the jid. Rows already loaded stay in the session's identity scope, so
     * Vcard objects fetched earlier are not detached.
     */
    fun deleteVcard(jid: String?) {
        val list = FlyDatabase.getDaoSession().vcardDao.queryBuilder()
            .where(VcardDao.Properties.Jid.eq(jid)).buildDelete()
        list?.executeDeleteWithoutDetachingEntities()
    }

    /**
     * This method obtains nick name for the given jid string
     *
     * @param jid it takes group jid or user jid and returns nick name or jid
     */
    fun getGroupOrUserName(jid: String?): String? {
        val vcard = getVcard(jid)
        // Falls back to the jid itself only when no row exists. A row whose nickName is null still
        // yields null.
        return if (vcard == null) jid else vcard.nickName
    }

    /**
     * Returns the Vcards of the members of group jid, joined on Vcard.jid = GroupUser.userJid and
     * sorted by nickName ascending.
     */
    fun getGroupUsersVcard(jid: String?): List<Vcard?> {
        val qb = FlyDatabase.getDaoSession().vcardDao.queryBuilder()
            .orderAsc(VcardDao.Properties.NickName)

        qb.join(VcardDao.Properties.Jid, GroupUser::class.java, GroupUserDao.Properties.UserJid)
            .where(GroupUserDao.Properties.Jid.eq(jid))

        val vCards = qb.list()

        val usedJids: MutableSet<String?> = HashSet()

        val arrayList = ArrayList<Vcard>()
        // The join can repeat a user, so only the first (alphabetically earliest) hit per jid is
        // kept. Members with no Roster row are dropped.
        for (vCard in vCards) {
            if (usedJids.contains(vCard.jid)) continue
            if (ROSTER.getRoster(vCard.jid) != null)  {
                arrayList.add(vCard)
                usedJids.add(vCard.jid)
            }
        }

        return arrayList
    }

    fun getVcard(jid: String?): Vcard? {
        // A null jid returns null without running a query. Otherwise the first matching row is
        // returned.
        if (jid != null) {
            val vcardList = FlyDatabase.getDaoSession().vcardDao.queryBuilder()
                .where(VcardDao.Properties.Jid.eq(jid)).list()
            if (vcardList.isNotEmpty()) {
                return vcardList[0]
            }
        }
        return null
    }

    /**
     * An existing row keeps its privacy flags, group type and createdAt, while a new row gets them
     * set to emptyStringFE(). Both nickName and serverUserName come from the decrypted nickName.
     */
    fun insertUserInVCard(user: VcardDetails, jid: String) {
        val vcard: Vcard
        val list = FlyDatabase.getDaoSession().queryBuilder(Vcard::class.java)
            .where(VcardDao.Properties.Jid.eq(jid)).list()
        if (isListExist(list)) {
            vcard = list[0]
        } else {
            vcard = Vcard()
            vcard.jid = jid
            vcard.groupType = emptyStringFE()
            vcard.imagePrivacyFlag = emptyStringFE()
            vcard.statusPrivacyFlag = emptyStringFE()
            vcard.lastSeenPrivacyFlag = emptyStringFE()
            vcard.mobileNumberPrivacyFlag = emptyStringFE()
            vcard.createdAt = emptyStringFE()
        }
        vcard.image = returnEmptyStringIfNull(user.image)
        vcard.thumbImage = returnEmptyStringIfNull(user.thumbImage)
        vcard.nickName = decryptProfileString(user.nickName, jid)
        vcard.serverUserName = decryptProfileString(user.nickName, jid)
        vcard.email = decryptProfileString(user.email, jid)
        vcard.status = returnEmptyStringIfNull(user.status)
        vcard.mobileNo = decryptProfileString(user.mobileNumber, jid)
        insertVcardContact(vcard)
    }

    fun insertVCard(contact: Contact) {
        val vcard: Vcard
        val jid = contact.jid
        val list = FlyDatabase.getDaoSession().queryBuilder(Vcard::class.java)
            .where(VcardDao.Properties.Jid.eq(jid)).list()
        // The nickName is chosen only for a new row, from nickName or else name, so this method
        // never overwrites the nickName of an existing row.
        if (isListExist(list)) {
            vcard = list[0]
        } else {
            vcard = Vcard()
            vcard.jid = jid
            val displayName: String = returnEmptyStringIfNull(contact.nickName)
            vcard.nickName =
                if (displayName.isEmpty()) returnEmptyStringIfNull(contact.name) else displayName
        }
        vcard.image = returnEmptyStringIfNull(contact.image)
        vcard.thumbImage = returnEmptyStringIfNull(contact.thumbImage)
        // serverUserName prefers name, then nickName, and keeps its old value when both are empty.
        // For example, name "" and nickName "x" gives "x".
        if (returnEmptyStringIfNull(contact.name).isNotEmpty()) {
            vcard.serverUserName = contact.name
        } else if (returnEmptyStringIfNull(contact.nickName).isNotEmpty()) {
            vcard.serverUserName = returnEmptyStringIfNull(contact.nickName)
        }
        vcard.email = returnEmptyStringIfNull(contact.email)
        vcard.groupType = returnEmptyStringIfNull(contact.groupType)
        vcard.imagePrivacyFlag = returnEmptyStringIfNull(contact.imagePrivacyFlag)
        vcard.statusPrivacyFlag = returnEmptyStringIfNull(contact.statusPrivacyFlag)
        vcard.lastSeenPrivacyFlag = returnEmptyStringIfNull(contact.lastSeenPrivacyFlag)
        vcard.mobileNumberPrivacyFlag =
            returnEmptyStringIfNull(contact.mobileNumberPrivacyFlag)
        vcard.createdAt = returnEmptyStringIfNull(contact.created_at)
        vcard.status = returnEmptyStringIfNull(contact.status)
        vcard.mobileNo = returnEmptyStringIfNull(contact.mobileNumber)
        FlyDatabase.getDaoSession().vcardDao.insertOrReplace(vcard)
    }

    fun insertVcardContact(vCard: Vcard) {
        FlyDatabase.getDaoSession().vcardDao.insertOrReplace(vCard)
    }

    fun insertVcardList(vcardList: List<Vcard?>) {
        FlyDatabase.getDaoSession().vcardDao.insertOrReplaceInTx(vcardList)
    }

    /**
     * True only when a row exists, has a non-null nickName and its status is not the retry
     * message. A row in that retry state therefore counts as missing.
     */
    fun isVcardAvailable(jid: String?): Boolean {
        val vcard = getVcard(jid)
        return vcard != null && vcard.nickName != null
                && (vcard.status == null || vcard.status != "Couldn't create. Tap to retry.")
    }

    /**
     * Finds live chat Roster entries whose Vcard nickName contains userKey. The key is lowercased,
     * and SQLite's LIKE ignores ASCII case by default, so the match is case-insensitive for ASCII
     * letters.
     */
    fun searchContact(userKey: String): List<Roster> {
        val qb = FlyDatabase.getDaoSession().rosterDao.queryBuilder()
            .where(RosterDao.Properties.RosterType.eq("chat"))
            .where(RosterDao.Properties.IsActiveType.eq("live_contact"))

        qb.join(RosterDao.Properties.Jid, Vcard::class.java, VcardDao.Properties.Jid)
            .where(VcardDao.Properties.NickName.like("%" + userKey.lowercase(Locale.ROOT) + "%"))

        return qb.list()
    }

    /**
     * Blanks the profile fields and sets both names to "Deleted User", keeping the jid and privacy
     * flags. Nothing happens if no row exists.
     */
    fun updateDeletedVCard(jid: String?) {
        val vCard = getVcard(jid)
        if (vCard != null) {
            vCard.serverUserName = "Deleted User"
            vCard.nickName = "Deleted User"
            vCard.mobileNo = ""
            vCard.email = ""
            vCard.image = ""
            vCard.status = ""
            vCard.thumbImage = ""
            insertVcardContact(vCard)
        }
    }

}
