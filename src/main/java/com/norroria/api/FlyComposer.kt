/*
 * Builds the request objects that the network layer sends, using local data: delete and forward
 * requests for media, a call log post, and a contact sync request that compares device contacts
 * with the single-chat rosters in the database. The object keeps no state, so each builder reads
 * the database or the device contacts when called and returns a new request. The contact sync
 * builder also writes changed vcard nicknames back to the database before it returns.
 * findRosterForContactEntry is the shared lookup that turns a sync map key back into its roster.
 */
package com.norroria.api

import com.norroria.CoreUtils
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flydatabase.DatabaseUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.CallLogs
import com.norroria.flydatabase.model.Roster
import com.norroria.flynetwork.model.DeleteRequest
import com.norroria.flynetwork.model.ForwardRequest
import com.norroria.flynetwork.model.calllog.CallLogsPostRequest
import com.norroria.flynetwork.model.contactsync.AddContactsItem
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactsync.DeleteContactsItem
import com.norroria.models.LocalContact
import com.norroria.utils.Utils

object FlyComposer {

    // Finds the roster whose jid (or mobile number, with email login) matches the entry key
    internal fun findRosterForContactEntry(
        rosters: List<Roster>,
        entry: Map.Entry<String, Pair<Boolean, Boolean>>
    ): Roster? {
        // With email login the key is a mobile number without a plus sign, so each roster is
        // matched on its vcard mobile number or, if that is null, its jid. Otherwise the key is
        // compared with the jid directly. The first match wins and null means no roster has that
        // key.
        return if (ChatManager.isEmailLoginEnabled()) {
            rosters.find { roster ->
                val mobile = roster.vcard?.mobileNo ?: roster.jid
                Utils.getMobileNumberWithoutPlus(mobile) == entry.key
            }
        } else {
            rosters.firstOrNull { it.jid == entry.key }
        }
    }

    fun buildCallLogSyncRequestData(unSyncedCallLogs : List<CallLogs>) : CallLogsPostRequest {
        // The returned request always holds a new empty call log list.
        val callLogPost = CallLogsPostRequest()
        callLogPost.callLogs = ArrayList()
        return callLogPost
    }

    fun buildDeleteMediaRequestData(
        fileIds: List<String>,
        deleteType: Int,
        toUsers: Map<String, String>,
        clearExceptStarred: Boolean
    ): DeleteRequest {
        val deleteRequest = DeleteRequest()
        // Maps the caller's delete type to a server status string: 0 and 1 send the file tokens, 2
        // and 5 send only a status, and 3 and 4 send the target users. Any other value returns a
        // request whose fields keep their defaults.
        when (deleteType) {
            0 -> {
                deleteRequest.fileTokens = fileIds
                deleteRequest.status = "deleteForMe"
            }

            1 -> {
                deleteRequest.fileTokens = fileIds
                deleteRequest.status = "deleteForEveryone"
            }

            2 -> {
                deleteRequest.status = "deleteAllConversation"
            }

            3 -> {
                deleteRequest.status = "deleteMultipleConversation"
                deleteRequest.toUsers = toUsers
                // When clearExceptStarred is false, isStarredMessage is not set here and keeps its
                // default. Type 4 sets it to false explicitly.
                if (clearExceptStarred) {
                    deleteRequest.isStarredMessage = true
                }
            }

            4 -> {
                deleteRequest.status = "deleteMultipleConversation"
                deleteRequest.isStarredMessage = false
                deleteRequest.toUsers = toUsers
            }

            5 -> {
                deleteRequest.status = "profile"
            }
        }
        return deleteRequest
    }

    fun buildForwardMediaMessageRequestData(
        messagesWithMedia: List<String>,
        toUserForwarded: String,
        userChatType: String,
    ): Pair<ArrayList<ForwardMessage>, ArrayList<ForwardRequest>> {
        val forwardMessages = ArrayList<ForwardMessage>().apply {
            for (messageId in messagesWithMedia) {
                // The message must exist in the database, or the non-null assertion throws. Each
                // forwarded copy gets a fresh id from DatabaseUtils.
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)!!
                val updatedMessageId = DatabaseUtils.getMessageId()
                this.add(
                    ForwardMessage(
                        updatedMessageId,
                        messageId,
                        message.msgBody.media.fileUrl,
                        message.msgTime,
                        toUserForwarded.split("@").toTypedArray()[0],
                        userChatType
                    )
                )
            }
        }
        // Builds one ForwardRequest per ForwardMessage in the same order, so both lists in the
        // returned pair line up by index.
        val completeForwardRequest = ArrayList<ForwardRequest>()
        for (message in forwardMessages) {
            completeForwardRequest.add(
                ForwardRequest(
                    message.fileId,
                    message.updatedMessageId,
                    Utils.getIdFromJid(message.toUser),
                    message.chatType
                )
            )
        }
        return Pair(forwardMessages, completeForwardRequest)
    }

    suspend fun buildMobileContactSyncRequestData(
        isFirstTime: Boolean
    ): ContactSyncRequest {
        val localContacts = CoreUtils.getDeviceContact(
            ChatManager.applicationContext,
            isFirstTime
        ) as ArrayList<LocalContact>
        // Each key is a jid, or a mobile number with email login. For example, a device contact
        // alone gives (false, true), and a live server roster with no device contact gives (true,
        // false).
        val mapData = HashMap<String, Pair<Boolean, Boolean>>()
        // first value - active status (if true - Fly_User, if false - Non-User)
        // second value - whether local contact or Server
        var allRoaster: List<Roster>
        val syncContactRequest = ContactSyncRequest()
        val addList = ArrayList<AddContactsItem>()
        val deleteList = ArrayList<DeleteContactsItem>()

        // The incremental path merges device contacts and rosters into mapData and then splits it
        // into the add and delete lists.
        if (!isFirstTime) {
            allRoaster = FlyDatabaseManager.ROSTER.allSingleChatRosters.filterNotNull()
            for (device in localContacts) {
                val jid = if (!ChatManager.isEmailLoginEnabled()) device.jid.trim()
                else device.mobileNumber.trim()
                // Every device contact starts as a local non-user. Later roster entries may
                // overwrite or remove it.
                mapData[jid] = Pair(false, true)
            }
            for (roster in allRoaster) {
                val jid = if (!ChatManager.isEmailLoginEnabled()) roster.jid.trim()
                else {
                    val mobileNo = roster.vcard?.mobileNo ?: roster.jid.trim()
                    Utils.getMobileNumberWithoutPlus(mobileNo)
                }
                if (!jid.isNullOrEmpty()) {
                    // For a key already seen on the device: unknown_contact stays (false, true),
                    // live_contact becomes (true, true), and local_contact is dropped, while any
                    // other type leaves (false, true). For a roster-only key: live_contact gives
                    // (true, false), unknown_contact is dropped, and any other type gives (false,
                    // false).
                    if (mapData.containsKey(jid)) {
                        when (roster.isActiveType) {
                            "unknown_contact" -> {
                                mapData[jid] = Pair(false, true)
                            }

                            "live_contact" -> mapData[jid] = Pair(true, true)

                            "local_contact" -> mapData.remove(jid)
                        }
                    } else if (roster.isActiveType == "live_contact") {
                        mapData[jid] = Pair(true, false)
                    } else if (roster.isActiveType == "unknown_contact") {
                        mapData.remove(jid)
                    } else {
                        mapData[jid] = Pair(false, false)
                    }
                }
            }

            // Device-only non-users, marked (false, true), are the entries sent in addList below.
            val contactToBeDeletedOnServerList = mapData.filter {
                (!it.value.first && it.value.second)
            }

            // Entries whose second flag is false exist only as rosters, so they go to deleteList.
            val localDeviceSyncFree = mapData.filterNot { it.value.second }

            // Contact User in Server and Contact list If Name is diff Add / Delete
            val contactServerAndLocalList =
                mapData.filter { it.value.first && it.value.second }

            // The device contact is looked up again by key so that its mobile number and name can
            // be sent. If no contact matches, the item carries nulls.
            for (entry in contactToBeDeletedOnServerList) {
                val contact = if (!ChatManager.isEmailLoginEnabled()) {
                    localContacts.firstOrNull { localContact -> localContact.jid == entry.key }
                } else {
                    localContacts.firstOrNull { localContact -> Utils.getMobileNumberWithoutPlus(localContact.mobileNumber) == entry.key }
                }
                val userId = contact?.mobileNumber
                val contactName = contact?.getname()
                addList.add(
                    AddContactsItem(userId, contactName)
                )
                val roaster = findRosterForContactEntry(allRoaster, entry)
                // A roster marked deleted_contact gets the nickname "Deleted User", and any other
                // roster takes the device name. The vcard is then saved.
                roaster?.vcard?.nickName =
                    if (roaster?.isActiveType == "deleted_contact") "Deleted User" else contact?.getname()

                if (roaster != null) FlyDatabaseManager.VCARD.insertVcardContact(roaster.vcard!!)
            }

            for (rosterEntry in localDeviceSyncFree) {
                val deleteRoster = findRosterForContactEntry(allRoaster, rosterEntry)

                // Without email login the key itself is trimmed as a phone number. With email
                // login the number comes from the matched roster, so it is null if no roster
                // matches.
                val userId = if (!ChatManager.isEmailLoginEnabled()) Utils.getTrimmedPhoneNumber(rosterEntry.key) else Utils.getMobileNumberWithoutPlus(deleteRoster?.vcard?.mobileNo ?: deleteRoster?.jid)
                val contactName = deleteRoster?.vcard?.nickName
                deleteList.add(
                    DeleteContactsItem(userId, contactName)
                )
            }

            // Contacts found on both the device and the server are re-sent only when no matching
            // device contact's trimmed name equals the roster's trimmed nickname.
            for (contact in contactServerAndLocalList) {
                val serverContactDoesntExistLocally = findRosterForContactEntry(allRoaster, contact)
                val matchingContacts: ArrayList<LocalContact> = ArrayList()

                if (!ChatManager.isEmailLoginEnabled()) {
                    matchingContacts.addAll(localContacts.filter { localContact -> localContact.jid == contact.key })
                } else {
                    matchingContacts.addAll(localContacts.filter { localContact -> Utils.getMobileNumberWithoutPlus(localContact.mobileNumber) == contact.key })
                }

                if (matchingContacts.isNotEmpty()) {
                    val rosterName = serverContactDoesntExistLocally?.vcard?.nickName?.trim()
                    val isContactExist =
                        matchingContacts.any { it.getname().trim() == rosterName }
                    // A rename is sent as an add using the first matching device contact, plus a
                    // delete using the old nickname. The roster vcard then takes the new name, or
                    // "Deleted User", and is saved.
                    if (!isContactExist) {
                        val localContactName = matchingContacts.first().mobileNumber
                        val contactName = matchingContacts.first().getname()
                        addList.add(
                            AddContactsItem(
                                localContactName,
                                contactName
                            )
                        )

                        val key = if (!ChatManager.isEmailLoginEnabled()) matchingContacts.first().mobileNumber else Utils.getMobileNumberWithoutPlus(matchingContacts.first().mobileNumber)
                        val nickName = serverContactDoesntExistLocally?.vcard?.nickName

                        deleteList.add(
                            DeleteContactsItem(key, nickName)
                        )
                        serverContactDoesntExistLocally?.vcard?.nickName =
                            if (serverContactDoesntExistLocally?.isActiveType == "deleted_contact") "Deleted User" else matchingContacts.first().getname()
                        if (serverContactDoesntExistLocally != null) FlyDatabaseManager.VCARD.insertVcardContact(
                            serverContactDoesntExistLocally.vcard!!
                        )
                    }
                }
            }
            syncContactRequest.addContacts = addList
            syncContactRequest.deleteContacts = deleteList
            // This is always false on this path, so the server receives no force delete here.
            syncContactRequest.forceDelete = isFirstTime
            syncContactRequest.contactPermission = true
        } else {
            // On the first sync every device contact is added, the delete list stays empty, and
            // forceDelete is true.
            for (device in localContacts) addList.add(
                AddContactsItem(
                    device?.mobileNumber,
                    device?.getname()
                )
            )
            LogMessage.d("#CONTACTSYNC", "first time add contacts-->${FlyUtils.getGSONInstance().toJson(addList)}")

            syncContactRequest.addContacts = addList
            syncContactRequest.deleteContacts = deleteList
            syncContactRequest.forceDelete = isFirstTime
            syncContactRequest.contactPermission = true
        }
        return syncContactRequest
    }



    /**
     * Returns the media file URLs in the order of the ids. Ids with no stored message are skipped,
     * so the result can be shorter than the input.
     */
    fun getListOfMediaUrlIdFromMessageIds(messageIds: List<String>): List<String> {
        val mediaUrlIds = ArrayList<String>().apply {
            messageIds.forEach { messageId ->
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                message?.let {
                    this.add(it.msgBody.media.fileUrl)
                }
            }
        }
        return mediaUrlIds
    }


}
