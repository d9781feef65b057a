/*
 * Builds the display text for group notification messages and writes group events into the local
 * database: notification messages, recent-chat entries, roster rows, group member rows and the
 * participants sync flag. Display names come from the notification model, decrypted with the jid
 * of the matching user. Each text picks different wording when the current user from
 * Prefs.getUserJID is the actor or the target. The event handlers write their rows on the calling
 * thread and then post the stored message to ChatEventsManager.groupEventsListener on the main
 * dispatcher. The unread count on the recent chat is 1 only when the event comes from another
 * user. handleGetGroupParticipantsResponse stores the group and member rosters, replaces the
 * member rows in one transaction, then clears the sync flag that enableParticipantsSyncedNeeded
 * sets.
 */
package com.norroria.service

import com.norroria.api.ChatEventsManager
import com.norroria.api.FlyMessenger

import android.content.Context
import com.norroria.CoreUtils
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.DebugLogger
import com.norroria.api.GroupManager
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.Contact
import com.norroria.flycommons.models.NotificationMessageModel
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.flydatabase.model.Roster
import com.norroria.utils.ChatUtils
import com.norroria.utils.GroupUtils
import com.norroria.utils.Utils
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.Participant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own; every function reads or writes shared state through Prefs,
 * SharedPreferenceManager and FlyDatabaseManager, so calls from several threads meet only in the
 * database.
 */
object GroupOperations {

    /**
     * The stored sender name is decrypted with the jid built from fromUser as its key; when the
     * name is empty the raw fromUser string is returned unchanged, not its jid form.
     */
    internal fun getFromUserDisplayName(notificationMessageModel: NotificationMessageModel): String {
        val jid = FlyUtils.getJid(notificationMessageModel.fromUser)
        return if (notificationMessageModel.fromUserName.isNotEmpty()) {
            FlyUtils.decryptProfileString(Utils.returnEmptyStringIfNull(notificationMessageModel.fromUserName), jid)
        } else {
            notificationMessageModel.fromUser
        }
    }

    /**
     * Same rule as the sender version, applied to toUser and toUserName.
     */
    internal fun getToUserDisplayName(notificationMessageModel: NotificationMessageModel): String {
        val jid = FlyUtils.getJid(notificationMessageModel.toUser)
        return if (notificationMessageModel.toUserName.isNotEmpty()) {
            FlyUtils.decryptProfileString(Utils.returnEmptyStringIfNull(notificationMessageModel.toUserName), jid)
        } else {
            notificationMessageModel.toUser
        }
    }

    /**
     * The target is compared in jid form with the current user. The current user gets the "you are
     * now admin" wording; anyone else gets their display name, the "is" string and the admin
     * string, joined by single spaces.
     */
    internal fun getAdminChangedMessage(notificationMessageModel: NotificationMessageModel): String {
        return if (FlyUtils.getJid(notificationMessageModel.toUser) == Prefs.getUserJID()) {
            ChatManager.applicationContext.getString(R.string.fly_info_you_are).plus(
                    " "
            ).plus(
                    ChatManager.applicationContext
                        .getString(R.string.fly_info_now_admin)
            )
        } else {
            getToUserDisplayName(
                    notificationMessageModel
            ).plus(
                    " "
            ).plus(
                    ChatManager.applicationContext.getString(R.string.fly_info_is)
            ).plus(
                    " "
            ).plus(
                    ChatManager.applicationContext
                        .getString(R.string.fly_info_now_admin)
            )
        }
    }

    /**
     * The actor here is fromUser, not toUser. When it is the current user, one whole string is
     * used instead of a name followed by the changed-profile text.
     */
    internal fun getGroupProfileChangeMessage(notificationMessageModel: NotificationMessageModel): String {
        return if (FlyUtils.getJid(notificationMessageModel.fromUser) == Prefs.getUserJID()) {
            ChatManager.applicationContext.getString(R.string.fly_info_you_changed_group_profile)
        } else {
            getFromUserDisplayName(notificationMessageModel).plus(
                    " "
            ).plus(
                    ChatManager.applicationContext.getString(R.string.fly_info_changed_group_profile)
            )
        }
    }

    /**
     * Resolves five cases in this order. Sender is me and target is me gives "you left". Sender is
     * me and target is another gives "you removed X". Target is me gives "X removed you". Sender
     * equals target gives "X left". Anything else gives "X removed Y". The first check wins when
     * both jids are the current user.
     */
    internal fun getUserRemovedMessage(notificationMessageModel: NotificationMessageModel, context: Context): String {
        val fromusername = FlyUtils.getJid(notificationMessageModel.fromUser)
        val tousername = FlyUtils.getJid(notificationMessageModel.toUser)
        if (fromusername == Prefs.getUserJID()) {
            if (fromusername == tousername) {
                return context.getString(R.string.fly_info_you).plus(
                        " "
                ).plus(
                        context.getString(R.string.fly_info_left)
                )
            } else {
                val toUser = getToUserDisplayName(notificationMessageModel)
                return context.getString(R.string.fly_info_you) + " " +
                        context.getString(R.string.fly_removed) + " " + toUser
            }
        } else if (tousername == Prefs.getUserJID()) {
            return getFromUserDisplayName(notificationMessageModel) + " " +
                    context.getString(R.string.fly_removed) + " " + context.getString(R.string.fly_info_you)
        } else {
            if (fromusername == tousername) {
                return getFromUserDisplayName(notificationMessageModel) + " " + context.getString(R.string.fly_info_left)
            } else {
                val fromUser = getFromUserDisplayName(notificationMessageModel)
                val toUser = getToUserDisplayName(notificationMessageModel)
                return fromUser + " " + context.getString(R.string.fly_removed) + " " + toUser
            }
        }
    }

    /** [insertGroupCreatedMessage] function inserts CreateGroup Message to the database
     * generate id as (group jid + "groupcreated")*/
    @JvmStatic
    @Synchronized
    fun insertGroupCreatedMessage(groupId: String, groupCreateTime: String? = null, isFromGroupCreation: Boolean, sentFromJid: String? = null) {
        // The message id is a fixed suffix on the group jid, so every call for the same group
        // yields the same id; the existence check below uses it to store the created notice at
        // most once.
        val jid = FlyUtils.getGroupJid(FlyUtils.getIdFromJid(groupId))
        val id = jid.plus("groupcreated")
        // The first stored message is read before any insert; its time becomes the notice time
        // when no creation time is passed.
        val firstMessage = FlyDatabaseManager.MESSAGE.getFirstMessage(groupId)
        var grpCreatedTime = groupCreateTime
        //Check whether the format is timestamp format from date format
        if (groupCreateTime != null && groupCreateTime.contains(":")) grpCreatedTime =
            FlyUtils.getEpochTime(groupCreateTime)
        LogMessage.i(
            "GroupOperations", "#groupCreate insertGroupCreatedMessage --> groupCreatedTime: $grpCreatedTime"
        )
        // The creation time is moved one unit earlier, so the notice sorts ahead of a message
        // stamped with the same time. For example, "1700000000123" becomes "1700000000122". With
        // no creation time passed, grpCreatedTime stays null and the first message's time is used
        // unchanged.
        if (groupCreateTime!=null){
            grpCreatedTime = (grpCreatedTime?.toLong()?.minus(1L)).toString()
            LogMessage.i(
                "GroupOperations", "#groupCreate Group created modify time -->$grpCreatedTime actual message insertion time::${firstMessage?.msgTime}"
            )
        }
        // The "you created" wording needs both conditions: the creator is the current user and the
        // call comes from group creation. Otherwise, such as for a group synced later, the generic
        // text is used.
        val message = if (sentFromJid == Prefs.getUserJID() && isFromGroupCreation) {
            ChatManager.applicationContext.getString(R.string.fly_info_you_created_this_group)
        } else {
            ChatManager.applicationContext.getString(R.string.fly_info_group_created)
        }

        // This check and the insert run under @Synchronized on this object, so two threads cannot
        // both find the id missing and insert it twice.
        if (!FlyDatabaseManager.MESSAGE.isMessageExist(id)) {
            val message = Utils.getNotificationMessage(
                id, jid, message,
                grpCreatedTime ?: firstMessage?.msgTime
            )
            // A notice made during group creation carries the creator as group sender, is flagged
            // as sent by the current user when that matches, and is typed as groupchat. A notice
            // made any other way only gets its status field set.
            if (isFromGroupCreation) {
                message.status = "D"
                message.groupChatSender = sentFromJid
                message.isSender = sentFromJid == Prefs.getUserJID()
                message.chatType = "groupchat"
            } else {
                message.status = "S"
            }
            // The message row is inserted only when the chat history feature is unavailable or
            // turned off. The recent chat entry is updated in both cases, always with zero unread.
            if (!ChatManager.getAvailableFeatures().isChatHistoryEnabled ||
                !ChatManager.chatHistoryEnabled()
            )
                FlyDatabaseManager.MESSAGE.insertMessage(message)
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, groupId, 0)
        }
    }

    /** [generateAndInsertUserRemovedNotification] function generates and insert NotificationMessage to the database
     * when a participant left the group*/
    fun generateAndInsertUserRemovedNotification(context: Context?, stanzaId: String?, groupId: String?, participant: Participant, sentFrom: String?, timestamp: String?) {
        // The text comes from GroupUtils.getParticipantExitInfo for the leaving participant and
        // the sender. The message is stored under the stanza id with the given timestamp.
        val message = Utils.getNotificationMessage(
            stanzaId, groupId, GroupUtils().getParticipantExitInfo(
                context,
                participant.jid, sentFrom
            ), timestamp
        )
        // Increase unread count only if notification is from other user
        val notificationFrom = sentFrom
        val unreadCount = if (Prefs.getUserJID() != notificationFrom) 1 else 0
        FlyDatabaseManager.MESSAGE.insertMessage(message)
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, groupId, unreadCount)
        // Main.immediate runs the listener at once when already on the main thread and posts it
        // otherwise. The database rows are written before, on the calling thread, so the listener
        // can read them.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(message))
        }
    }

    /**
     * [onNewUserAddProcessing] ->Function includes member add notification and group roster insert process*/
    internal fun onNewUserAddProcessing(jid: String, newParticipant: Participant, sentFromUserParticipant: Participant, id: String, createdTime: String, sentFrom: String) {
        // Profile fields arrive encrypted. Each of the two participants, added and adder, is
        // decrypted in place with its own jid and saved as a chat roster. The current user is
        // skipped, and so is any jid whose roster no longer needs a sync.
        val tojid = newParticipant.jid
        val fromJid = sentFromUserParticipant.jid
        val userJID = Prefs.getUserJID()
        //Added to add the new user jid details to roster table
        if (tojid != userJID) {
            // The decrypted values are written back into the Participant object the caller passed,
            // so the caller sees the plain values afterwards.
            if (UserOperations.doesRosterNeedSync(tojid)) {
                newParticipant.contact.name = (FlyUtils.decryptProfileString(
                    newParticipant.contact.name,
                    tojid
                ))
                newParticipant.contact.nickName = (FlyUtils.decryptProfileString(
                    newParticipant.contact.nickName,
                    tojid
                ))
                newParticipant.contact.mobileNumber = (FlyUtils.decryptProfileString(
                    newParticipant.contact.mobileNumber, tojid
                ))
                newParticipant.contact.email = (FlyUtils.decryptProfileString(
                    newParticipant.contact.email,
                    tojid
                ))
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(newParticipant.contact, "chat")
            }
        }
        //Added to add the sent From jid to contact details to roster table
        if (fromJid != userJID) {
            if (UserOperations.doesRosterNeedSync(fromJid)) {
                sentFromUserParticipant.contact.name = (FlyUtils.decryptProfileString(
                    sentFromUserParticipant.contact.name,
                    fromJid
                ))
                sentFromUserParticipant.contact.nickName = (FlyUtils.decryptProfileString(
                    sentFromUserParticipant.contact.nickName,
                    fromJid
                ))
                sentFromUserParticipant.contact.mobileNumber = (FlyUtils.decryptProfileString(
                    sentFromUserParticipant.contact.mobileNumber,
                    fromJid
                ))
                sentFromUserParticipant.contact.email = (FlyUtils.decryptProfileString(
                    sentFromUserParticipant.contact.email,
                    fromJid
                ))
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(sentFromUserParticipant.contact, "chat")
            }
        }
        //Checks whether the self user has been added or new member added
        if (fromJid == tojid) {
            // The same jid on both sides means a self join. The member row is stored, and the
            // return skips both the added notice and the status rows for later sent messages.
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(jid, fromJid, "o", sentFromUserParticipant.id)
            return
        } else {
            // The new member's row is written before any validation, so it is stored even when the
            // notice below is skipped.
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(jid, tojid, "n", newParticipant.id)

            val context = ChatManager.applicationContext
            val validWhenAddParticipant=  (!GroupManager.isMemberOfGroup(jid,ChatManager.currentUserJid))
                    LogMessage.i("GroupOperations","#groupCreate is valid to skipping adding participant::: $validWhenAddParticipant")

                // The labelled run block lets return@value leave only the notice step. The status
                // loop after the block still runs when the notice is skipped.
                run value@{
               // Returns true to skip the notice in two cases: the current user is not a member of
               // the group, or the group's last message is newer than createdTime. The times are
               // compared as strings. For equal-length numbers that works like a numeric test:
               // "1700000000500" compared with "1700000000400" is greater, so the notice is
               // skipped.
               fun validateAddParticipant(): Boolean{
                   //check if current user is not a participant of the group
                   if(!GroupManager.isMemberOfGroup(jid,ChatManager.currentUserJid))
                   {
                       LogMessage.i("GroupOperations","#groupCreate current user is not a member of the group. So skipped the added message process for -->${newParticipant.jid}")
                       return true
                   }

                   //members in the group
                   if (GroupManager.isMemberOfGroup(jid,ChatManager.currentUserJid))
                   {
                       val lastMessage = FlyDatabaseManager.MESSAGE.getLastMessage(jid)
                       LogMessage.i("GroupOperations", "#groupCreate last message time-->${lastMessage?.msgTime}: new participant added time->:$createdTime")
                       //check if the last message of the group is later than the new participant added time
                       if (lastMessage?.msgTime != null && lastMessage.msgTime!!.compareTo(createdTime) > 0)
                       {
                           LogMessage.i(
                               "GroupOperations", "#groupCreate is valid to avoid to add the new participant->${ lastMessage.msgTime!!.compareTo(createdTime)>0}")
                           LogMessage.i("GroupOperations", "#groupCreate avoided to add new participant user::${newParticipant.jid}")
                          return true
                       }
                       LogMessage.e("GroupOperations","#groupCreate last msg time is empty-->")
                   }
                 return false
                }
                   // Skips the notice to avoid adding an "added" entry behind later messages, for
                   // example when an older add event is replayed.
                   if (validateAddParticipant()) {
                        return@value
                   }
                // The stanza id acts as the message id, so a repeated add event does not store a
                // second notice.
                if (!FlyDatabaseManager.MESSAGE.isMessageExist(id)) {
                    // When the added member resolves to the "you" text, it is lowercased to fit
                    // mid-sentence. For example, "You" becomes "you".
                    var sentMemberName = GroupUtils().getGroupOrParticipantName(newParticipant.jid)
                    if (sentMemberName.equals(
                            (context.getString(R.string.fly_info_you)),
                            true
                        )
                    ) {
                        sentMemberName = sentMemberName.lowercase()
                    }
                    var sentUserName= GroupUtils().getGroupOrParticipantName(sentFrom)
                    // A resolved adder name that contains the id part of sentFrom is replaced: a
                    // live contact gets its nickname, and anyone else gets a formatted phone
                    // number taken from the jid.
                    if (sentUserName.contains(FlyUtils.getIdFromJid(sentFrom), ignoreCase = true)){
                        LogMessage.d("GroupOperations", "#getAddedNotification content form: adding admin $sentUserName---sentFromJid:$sentFrom")
                        val contact: ProfileDetails? = ContactManager.getProfileDetails(sentFrom)
                        sentUserName = if (contact != null && contact.contactType == "live_contact"){
                            contact.nickName
                        }else Utils.getFormattedPhoneNumber(ChatUtils.getUserFromJid(sentFrom))
                        DebugLogger.logDebugMessage("#addingadmin final->",sentUserName,"GroupOperations")
                    }
                        // The format string takes the adder first and the added member second.
                        val message = Utils.getNotificationMessage(
                            id, jid, String.format(
                                context.getString(R.string.fly_info_group_user_added),
                                sentUserName,
                                sentMemberName
                            ), createdTime
                        )
                        message.chatType = "groupchat"
                        message.status = "D"
                        // sentMemberName may have been lowercased above, but ignoreCase keeps this
                        // test matching the "you" text. Another member's add counts as unread only
                        // when someone else did it.
                        if (!sentMemberName.equals(
                                context.getString(R.string.fly_info_you),
                                true
                            )
                        ) {
                            val notificationFrom = sentFrom
                            val unreadCount = if (Prefs.getUserJID() != notificationFrom) 1 else 0
                            FlyDatabaseManager.MESSAGE.insertMessage(message)
                            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, jid, unreadCount)
                        } else {
                            /** The current user has been added to the group, so the adding admin is set as the sender */
                            message.groupChatSender = sentFrom
                            // When the current user was added, the notice always counts one
                            // unread, even though sentFrom is the adder.
                            FlyDatabaseManager.MESSAGE.insertMessage(message)
                            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid, message.msgTime, jid, 1)
                        }
                        //Dispatching the user added notification message on the main thread
                        GlobalScope.launch(Dispatchers.Main.immediate) {
                            // Posted after the insert so the listener gets a message that already
                            // exists in the database.
                            ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(message))
                        }
                    }
                 }
            }
            /**
             * [FlyDatabaseManager.MESSAGE.getSentMessagesAfter(jid, createdTime)] returns the sent messages after the given time
             * */
            FlyDatabaseManager.MESSAGE.getSentMessagesAfter(jid, createdTime).forEach { message ->
                    if (message.msgType!="notification")
                    // Every non-notification message this user sent after createdTime gets a
                    // groupchat status row for the new member. This runs whether or not the notice
                    // was stored.
                    FlyDatabaseManager.MESSAGE_STATUS.insertMessageStatus(message.mid,tojid,"groupchat")
            }
    }

    /**
     * [handleGetGroupParticipantsResponse] Store the group details and the participants list to the database*/

    @Synchronized
    fun handleGetGroupParticipantsResponse(groupJid: String, participantlist: List<Participant>, groupDetails: Contact?, stanzaResponseListener: StanzaResponseListener?) {
        // With no group details, nothing is stored; the listener is still answered.
        if (groupDetails == null) {
            stanzaResponseListener?.onSuccess()
            return
        }

        // The input is copied, and entries without an affiliation are left out of both roster and
        // member storage.
        val participants : MutableList<Participant> = ArrayList()
        participants.addAll(participantlist)
        val groupParticipants = participants.filter { !it.affiliation.isNullOrEmpty() }
        //      Inserting or updating the groupDetails to the Roster list

        groupDetails.jid = (groupJid)
        // The group jid is set on the details first, so the roster row is keyed by groupJid
        // whatever jid the payload carried. Its sync flag is then cleared so it is not fetched
        // again.
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(groupDetails, "groupchat")
        UserOperations.disableRosterSync(groupJid)
        val currentJid = Prefs.getUserJID()
        for (participant in groupParticipants) {
            // The current user and rosters already synced are skipped. The others have their
            // profile fields decrypted in place with their own jid, and their admin-blocked state
            // is copied onto the contact before saving.
            if (UserOperations.doesRosterNeedSync(participant.jid) && currentJid != participant.jid) {
                participant.contact.jid = (participant.jid)
                participant.contact.name = (FlyUtils.decryptProfileString(participant.contact.name, participant.jid))
                participant.contact.nickName = (FlyUtils.decryptProfileString(participant.contact.nickName, participant.jid))
                participant.contact.mobileNumber = (FlyUtils.decryptProfileString(participant.contact.mobileNumber, participant.jid))
                participant.contact.email = (FlyUtils.decryptProfileString(participant.contact.email, participant.jid))
                participant.contact.isAdminBlocked = (participant.isAdminBlocked)
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(participant.contact, "chat")
                UserOperations.disableRosterSync(participant.jid)
            }
        }
        // The delete is gated on the full list but the inserts use only entries with an
        // affiliation. A list whose entries all lack one clears the stored members and stores
        // none. Delete and inserts are one transaction, so no reader sees the group without them;
        // the rosters are stored before it, as their synchronized writer waits for the database.
        FlyDatabase.getDaoSession().runInTx {
        // deleteGroupUsers runs only when the original list is not empty, so an empty response
        // keeps the existing member rows.
        if (participants.isNotEmpty()) FlyDatabaseManager.GROUP_USER.deleteGroupUsers(groupJid)
        for (participant in groupParticipants) {
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(groupJid, participant.jid, participant.affiliation, participant.id)
        }
        }
        //After successfully inserted the participant details to the database, update the disable the isParticipantSyncNeeded field
        disableParticipantsSyncedNeeded(groupJid)
        // The success path passes the group jid and runs on the main dispatcher; the early return
        // above calls the no-argument onSuccess on the calling thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            stanzaResponseListener?.onSuccess(groupJid)
        }
    }

    /**
     * Marks the group roster as needing a participants sync*/
    @JvmStatic
    internal fun enableParticipantsSyncedNeeded(groupJid: String) {
        // Does nothing when the group has no roster row; otherwise it sets the flag and writes the
        // entity back with update().
        val rosters: Roster? = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        rosters?.isParticipantsSyncNeeded = (true)
        rosters?.update()
    }

    /**
     * Clears the participants sync flag of the group roster*/
    @JvmStatic
    internal fun disableParticipantsSyncedNeeded(groupJid: String) {
        // Called after the member rows are stored, so the flag is cleared only once the
        // participants are in the database.
        val rosters: Roster? = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        rosters?.isParticipantsSyncNeeded =(false)
        rosters?.update()
    }

    /**
     * Returns whether the participants of the given roster need to be synced*/
    @JvmStatic
    internal fun doesRosterNeedParticipantSync(jid: String): Boolean {
        // Delegates the lookup of the stored flag to the roster table.
        return FlyDatabaseManager.ROSTER.doesThisRosterNeededParticipantsSync(jid)
    }

    /**
     * called when group profile updated
     * To Process group info updated stanza*/
    fun handleGroupProfileUpdate(context: Context, stanzaId: String?, groupId: String?, updatedBy: String?, groupInfo: Contact, timestamp: String?) {
        lateinit var groupProfileInfo: String
        // A non-empty value here skips the whole method: no roster and no message are written
        // while it is set.
        val createGroupId = SharedPreferenceManager.instance.getString("group_creating")
        val offlineActions: List<OfflineAction> = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.group.info.update")
        // True when a pending offline group-info update exists for this group. In that case the
        // roster still gets stored, but no notification message is inserted.
        val isGroupExist = offlineActions.firstOrNull { action ->  groupId == action.getJSONObjectData("group_id", String::class.java)} != null

        // Requires a stored vcard for the group, so there is an old name and image to compare
        // against.
        if (FlyDatabaseManager.VCARD.isVcardAvailable(groupId) && createGroupId.isEmpty()) {
            val profileDetails = FlyDatabaseManager.ROSTER.getRoster(groupId)
            val participantName = GroupUtils().getGroupOrParticipantName(updatedBy)
            var message: String
            // The checks run in this order: name, new icon, removed icon, settings. When the name
            // and the icon change together, only the name change is reported, with the old and new
            // names from the vcard and the payload.
            if (profileDetails?.vcard!=null && (profileDetails.vcard.nickName!= groupInfo.nickName)) {
                groupProfileInfo = context.getString(R.string.fly_info_group_name_change)
                message = String.format(groupProfileInfo, participantName, profileDetails.vcard.nickName, groupInfo.nickName)
            } else if (profileDetails?.vcard!=null && !groupInfo.image.isNullOrEmpty() && CoreUtils.isDataModified(groupInfo.image, profileDetails.vcard.image)) {
                // A non-empty new image that differs from the stored one yields the icon-changed
                // text.
                groupProfileInfo = context.getString(R.string.fly_info_group_icon_change)
                message = String.format(groupProfileInfo, participantName)
            } else if (profileDetails?.vcard!=null && groupInfo.image.isNullOrEmpty() && CoreUtils.isDataModified(groupInfo.image, profileDetails.vcard.image)) {
                // An empty new image that differs from the stored one yields the icon-removed
                // text.
                groupProfileInfo = context.getString(R.string.fly_info_group_icon_remove)
                message = String.format(groupProfileInfo, participantName)
            }else if(profileDetails!=null){
                groupProfileInfo = if(profileDetails.history!=null
                    && profileDetails.history == groupInfo.history
                    && profileDetails.accessMode!=null
                    && profileDetails.accessMode == groupInfo.accessMode
                    && (profileDetails.messageMode!=null
                            && (profileDetails.messageMode == groupInfo.messageMode))
                    && (profileDetails.description== groupInfo.description)
                    && (profileDetails.inviteUri== groupInfo.inviteUri)){
                    ""
                }else{
                    context.getString(R.string.fly_info_channel_settings_updated)
                }
                message = groupProfileInfo
            }else {
                message = ""
            }
            // Only a name or icon message is stored as a notification. An empty message writes
            // nothing, and a settings-only change only updates the roster further down.
            if (message.isNotEmpty() && !message.contains(context.getString(R.string.fly_info_channel_settings_updated))) {
                val groupProfileUpdateMessage = Utils.getNotificationMessage(stanzaId, groupId, message, timestamp)
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(groupInfo, "groupchat", true)


                // The stanza id is the message id, so a replayed update is not stored twice. The
                // method returns after this even when the insert is skipped.
                if (!FlyDatabaseManager.MESSAGE.isMessageExist(stanzaId) && !isGroupExist) {
                    // Increase unread count only if notification is from other user
                    val notificationFrom = updatedBy
                    val unreadCount = if (Prefs.getUserJID() != notificationFrom) 1 else 0
                    FlyDatabaseManager.MESSAGE.insertMessage(groupProfileUpdateMessage)
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(groupProfileUpdateMessage.mid, groupProfileUpdateMessage.msgTime, groupId, unreadCount)

                    //Showing a notification for new profile update in group chat
                    GlobalScope.launch(Dispatchers.Main.immediate) {
                        ChatEventsManager.groupEventsListener?.onGroupNotificationMessage(FlyMessenger.convertMessageToChatMessageModel(groupProfileUpdateMessage))
                    }
                }
                return
            }

            // A settings change refreshes the stored group roster without adding any chat message.
            if (message.contains(context.getString(R.string.fly_info_channel_settings_updated))){
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(groupInfo, "groupchat", true)
            }
        }
    }

    /**
     * Returns the text of the user added notification*/
    internal fun getUserAddedMessage(notificationMessageModel: NotificationMessageModel): String {
        val fromAsJid = FlyUtils.getJid(notificationMessageModel.fromUser)
        val toAsJid = FlyUtils.getJid(notificationMessageModel.toUser)
        val userJid = Prefs.getUserJID()
        var notificationMessage = ""
        // The when matches the current user against the sender first, so when the current user is
        // both sender and target the "you added" text is produced.
        when (userJid) {
            // Sender is the current user: "you added X", with X being toUser's display name.
            fromAsJid -> {
                val toUserName = getToUserDisplayName(notificationMessageModel)
                notificationMessage = ChatManager.applicationContext.getString(R.string.fly_info_you) +
                    " " +
                    ChatManager.applicationContext.getString(R.string.fly_info_added) + " " + toUserName
            }
            // Target is the current user: "X added you", with X being fromUser's display name.
            toAsJid -> {
                val fromName = getFromUserDisplayName(notificationMessageModel)
                notificationMessage = fromName.plus(
                        " "
                ).plus(
                        ChatManager.applicationContext.getString(R.string.fly_info_added)
                ).plus(
                        " "
                ).plus(
                        ChatManager.applicationContext
                            .getString(R.string.fly_info_you)
                )
            }
            else -> {
                val fromName = getFromUserDisplayName(notificationMessageModel)
                val toUserName = getToUserDisplayName(notificationMessageModel)
                notificationMessage = fromName.plus(
                        " "
                ).plus(
                        ChatManager.applicationContext
                            .getString(R.string.fly_info_added)
                ).plus(
                        " "
                ).plus(
                        toUserName
                )
            }
        }
        return notificationMessage
    }

    fun setNotificationTypeMessage(context: Context, messageDetail: MessageDetail, model: NotificationMessageModel) {
        // Codes not listed in the comment below leave messageDetail.message unchanged.
        try {
            // 1: group created, 2: user added, 3: user removed, 4: group profile changed, 5: made admin
            when (model.message) {
                "1" -> {
                    // Code 1 checks the sender against the current user here, because the
                    // notification model carries no separate created text.
                    messageDetail.message = if (FlyUtils.getJid(model.fromUser) == Prefs.getUserJID()) {
                        context.getString(R.string.fly_info_you_created_this_group)
                    } else {
                        context.getString(R.string.fly_info_group_created)
                    }
                }
                "2" -> messageDetail.message = getUserAddedMessage(model)
                "3" -> messageDetail.message = getUserRemovedMessage(model,context)
                "4" -> messageDetail.message = getGroupProfileChangeMessage(model)
                "5" -> messageDetail.message = getAdminChangedMessage(model)
            }
        }
        catch (exception:Exception){
            // Any failure is logged and swallowed, so the message keeps whatever text it had
            // before and the caller goes on.
            LogMessage.e("Recent_Chat_Pagination----Notification_type_Error---", exception.toString())
        }
    }
}
