/*
 * Turns rows from a device phone-contacts cursor into chat contacts by normalizing each number
 * with libphonenumber into a jid of its E.164 digits plus the app domain. processRetrievedContact
 * resets the shared lists and reads the cursor. For each row it calls getContactMobileNumber,
 * which first calls addContacts to build a roster and vcard, merged with any stored roster, and
 * then records the LocalContact. The lists live on this object, so processRetrievedContact must
 * run before the private helpers, and overlapping runs would share them. removeSyncedContacts
 * separately marks synced chat rosters as unknown and clears local contact records.
 */
package com.norroria.utils

import com.norroria.flycommons.FlyUtils
import android.content.Context
import android.database.Cursor

import com.norroria.api.ChatManager
import com.norroria.api.DebugLogger
import com.norroria.api.FlyCore
import com.norroria.flycommons.Constants
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Vcard
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.norroria.models.LocalContact

import java.util.ArrayList
import java.util.regex.Pattern

object DeviceContactOperation {
    private const val TAG = "DeviceContactOperation"
    /**
     * Filled per run with one LocalContact per distinct jid. Its positions are used as indexes
     * into userNameList, rosterList and vcardList when a duplicate jid is replaced.
     */
    private lateinit var mobileNumberList: MutableList<LocalContact>
    private lateinit var rosterList: MutableList<Roster>
    private lateinit var userNameList: MutableList<String>
    private lateinit var vcardList: MutableList<Vcard>
    private lateinit var userJid: String

    init {
        userNameList = ArrayList()
    }

    /**
     * Skips the user's own jid. When a roster is already stored, it copies block, mute,
     * blocked-me, active type, colour, fetch state and vcard details from it, so a resync keeps
     * them while taking the device name and number.
     */
    private fun addContacts(
        contactUserJid: String, displayName: String,
        unformattedPhoneNumber: String, isFirstTime: Boolean
    ) {
        val senderId = userJid
        if (senderId != contactUserJid) {
            val existingRoster = FlyDatabaseManager.ROSTER.getRoster(contactUserJid)
            val vCard = Vcard(contactUserJid)
            val newRoster = Roster()
            newRoster.jid = contactUserJid
            newRoster.isActiveType = "unknown_contact"
            newRoster.isMute = FlyCore.getChatMuteStatus(contactUserJid)
            newRoster.isBlock = false
            newRoster.setIsBlockedMe(false)
            newRoster.rosterType = "chat"
            vCard.nickName = displayName
            vCard.mobileNo = FlyUtils.getFormattedPhoneNumber(unformattedPhoneNumber)
            if (existingRoster != null) {
                // If this is not the first sync, the stored nickname set below replaces this
                // placeholder.
                if (existingRoster.isActiveType == "deleted_contact") {
                    vCard.nickName = "Deleted User"
                    vCard.serverUserName = "Deleted User"
                }
                newRoster.isBlock = existingRoster.isBlock
                newRoster.isMute = FlyCore.getChatMuteStatus(existingRoster.jid)
                newRoster.setIsBlockedMe(existingRoster.blockedMe)
                newRoster.isActiveType = existingRoster.isActiveType
                existingRoster.colourCode?.let {
                    newRoster.colourCode = it.toInt()
                }
                newRoster.isMessageFetchedFromServer = existingRoster.isMessageFetchedFromServer
                existingRoster.messageTotalRecord?.let {
                    newRoster.messageTotalRecord = it.toInt()
                }
                vCard.status = existingRoster.vcard?.status
                vCard.setImage(existingRoster.vcard?.image)
                vCard.setThumbImage(existingRoster.vcard?.thumbImage)
                vCard.email = existingRoster.vcard?.email
                vCard.setUnSentMessage(existingRoster.vcard?.unSentMessage)
                // On later syncs the stored nickname wins over the device display name.
                if (!isFirstTime) {
                    vCard.nickName = existingRoster.vcard?.nickName
                }
            } else {
                DebugLogger.logDebugMessage("new user: ", contactUserJid, TAG)
            }
            checkAndAddRosterAndVcard(newRoster, vCard, contactUserJid, displayName)
        }
    }

    /**
     * A jid already in mobileNumberList came from an earlier row. Its roster and vcard are
     * replaced only when the new name sorts first, and the method then returns so no duplicate is
     * appended. For example, with stored "Zoe" and new "Anna", the result is replaced.
     */
    private fun checkAndAddRosterAndVcard(
        newRoster: Roster,
        vCard: Vcard,
        contactUserJid: String,
        displayName: String
    ) {
        if (!newRoster.rosterType.isNullOrBlank()) {
            if (mobileNumberList.isNotEmpty()) {
                for (localContact in mobileNumberList) {
                    if (localContact.jid == contactUserJid) {
                        if (checkContactAscOrder(contactUserJid, displayName)) {
                            val index = mobileNumberList.indexOfFirst { it.jid == contactUserJid }
                            rosterList[index] = newRoster
                            vcardList[index] = vCard
                        }
                        return
                    }
                }
            }
            rosterList.add(newRoster)
            vcardList.add(vCard)
        }
    }

    /**
     * Uses case-sensitive String.compareTo and is true when the stored name sorts after
     * displayName. first() throws if no entry has this jid, so callers check that the jid is
     * present before calling.
     */
    private fun checkContactAscOrder(contactUserJid: String, displayName: String): Boolean {
        return mobileNumberList.first { it.jid == contactUserJid }.getname().compareTo(displayName) > 0
    }

    /**
     * Only valid numbers with a non-empty name are kept. For example, +919876543210 becomes the
     * jid "919876543210@" followed by the domain.
     */
    private fun getContactMobileNumber(
        displayName: String,
        phoneUtil: PhoneNumberUtil,
        phoneNumber: Phonenumber.PhoneNumber,
        isFirstTime: Boolean
    ) {
        if (phoneUtil.isValidNumber(phoneNumber)) {
            if (displayName.isNotEmpty()) {
                val formattedPhoneNumber =
                    phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
                val requiredFormattedNumber =
                    formattedPhoneNumber.replace("+", "")
                // Commas are stripped from the stored name, but the raw displayName is still used
                // for the vcard and for name comparisons.
                val newUserName = displayName.replace(",", "")
                val contactUserJid = "$requiredFormattedNumber@${Constants.getDomain()}"
                addContacts(
                    contactUserJid,
                    displayName,
                    requiredFormattedNumber,
                    isFirstTime
                )
                // Uses contains rather than equality, so any jid contained in the user's own jid
                // is left out of the returned list.
                if (!userJid.contains(contactUserJid)) {
                    val item = LocalContact(newUserName, requiredFormattedNumber).apply {
                        this.jid = contactUserJid
                    }
                    // For a duplicate number, the name that sorts first alphabetically is kept,
                    // matching the roster replacement rule.
                    if (mobileNumberList.any { it.jid == contactUserJid }) {
                        if (checkContactAscOrder(contactUserJid, displayName)) {
                            val index = mobileNumberList.indexOfFirst { it.jid == contactUserJid }
                            mobileNumberList[index] = item
                            userNameList[index] = newUserName
                        }
                    } else {
                        mobileNumberList.add(item)
                        userNameList.add(newUserName)
                    }
                }
            }
        }
    }

    /**
     * Process Contacts from the device, for that method getting
     * all phoneNumbers, offset region name and username
     */
    suspend fun processRetrievedContact(
        phoneContacts: Cursor,
        context: Context,
        isFirstTime: Boolean
    ): List<LocalContact> {
        // Reset on every call; the returned list is this same object.
        mobileNumberList = ArrayList()
        rosterList = ArrayList()
        vcardList = ArrayList()
        userJid = Prefs.getString("sender_user_jid")
        val phoneUtil = PhoneNumberUtil.getInstance()
        // Numbers without an international prefix are read as belonging to this region, with "IN"
        // used when none is stored.
        val countryCode = if (Prefs.getString("countryCode").isNotEmpty()) {
            Prefs.getString("countryCode")
        } else {
            "IN"
        }
        val phoneNumberColumn = phoneContacts.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER)
        val nameColumn = phoneContacts.getColumnIndex(android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
        while (phoneContacts.moveToNext()) {
            val phoneNumber = phoneContacts.getString(phoneNumberColumn)
            // Rows with no number, or with '*' such as service codes, are skipped before parsing.
            if (phoneNumber.isNullOrEmpty()) {
                continue
            }
            if (phoneNumber.contains("*")) {
                DebugLogger.logDebugMessage("Invalid PhoneNumber: ", phoneNumber, TAG)
                continue
            }
            val displayName = phoneContacts.getString(nameColumn)
            try {
                var parsedPhoneNumber = phoneNumber
                // A leading run of two or more zeros is treated as an international prefix. For
                // example, "0044 20..." becomes "+44 20...".
                val pattern1 = Pattern.compile("^00+")
                val certainNumberMatcher = pattern1.matcher(phoneNumber)
                if (certainNumberMatcher.find()) {
                    parsedPhoneNumber = certainNumberMatcher.replaceAll("+")
                }

// creating object to detect the symbol "0" at the starting of mobile number and replace with empty string
                val pattern = Pattern.compile("^0+")
                val zeroNumberMatcher = pattern.matcher(parsedPhoneNumber)
                if (zeroNumberMatcher.find()) {
                    parsedPhoneNumber = zeroNumberMatcher.replaceAll("")
                }
                val formattedPhoneNumber = phoneUtil.parse(parsedPhoneNumber, countryCode)
                // Maps the parsed country code to its region, for example 44 to "GB". The national
                // number is then parsed again, so validation uses that region rather than the
                // default.
                val phoneOffsetRegionName = phoneUtil.getRegionCodeForCountryCode(formattedPhoneNumber.countryCode)
                val phoneNumberObject = phoneUtil.parse(
                    formattedPhoneNumber.nationalNumber.toString(),
                    phoneOffsetRegionName
                )
                getContactMobileNumber(
                    displayName,
                    phoneUtil,
                    phoneNumberObject,
                    isFirstTime
                )
            } catch (e: Exception) {
                // A parse failure only drops this row; the loop goes on.
                LogMessage.e("SdkLogger", e)
            }
        }
        // The cursor is closed here, so the caller must not use it afterwards.
        phoneContacts.close()
        // Rosters and vcards are saved only under mobile-number login without email login. The
        // LocalContact list is returned in every case.
        if (rosterList.isNotEmpty() && ChatManager.isMobileNumberLoginEnabled() && !ChatManager.isEmailLoginEnabled()) {
            FlyDatabaseManager.ROSTER.insertRosterList(rosterList)
            FlyDatabaseManager.VCARD.insertVcardList(vcardList)
        } else {
            LogMessage.d(TAG, "No new contacts found")
        }
        return mobileNumberList
    }

    /**
     * Chat rosters that are live or unknown are saved back as unknown.
     */
    fun removeSyncedContacts() {
        val chatType = "chat"
        val rosters = FlyDatabaseManager.ROSTER.getRostersByChatType(chatType)
        for (roster in rosters.filterNotNull()) {
            if (roster.isActiveType == "live_contact" || roster.isActiveType == "unknown_contact") {
                roster.isActiveType = "unknown_contact"
                FlyDatabaseManager.ROSTER.insertRoster(roster)
            }
        }
        // Local contact records are deleted only when at least one chat roster exists.
        if (rosters.isNotEmpty()) {
            FlyDatabaseManager.ROSTER.deleteLocalContact()
        } else {
            LogMessage.d(TAG, "No contacts found")
        }
    }
}
