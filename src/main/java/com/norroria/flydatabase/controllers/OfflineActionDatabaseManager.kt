/*
 * Queues operations made while offline as OfflineAction rows, each holding an action type string
 * and a JSON string of parameters, all stored through the shared FlyDatabase.daoSession. Most
 * insert methods build a new JSONObject and always append a fresh row. The group-info and mute
 * methods first look for a pending row of the same type and target, then rewrite it or delete it,
 * so that repeated offline changes collapse into one entry. These lookups scan the rows of one
 * action type and read each row's stored params back with getJSONObjectData.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep

import com.norroria.api.ChatManager
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flydatabase.DatabaseConstants
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.dao.OfflineActionDao
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.getTAG

import org.json.JSONException
import org.json.JSONObject

@Keep
class OfflineActionDatabaseManager {

    /**
     * Removes every queued action of every type, not just one kind.
     */
    fun deleteAll() {
        FlyDatabase.daoSession.offlineActionDao.deleteAll()
    }

    /**
     * A matched row keeps its id and is overwritten with the new params in full, including the
     * Image flag. A prior update whose Image flag was false is never matched, so it stays and a
     * new row is appended. Example: two offline calls for group g, both with isImageUpdated true,
     * leave a single row holding the second call's name and image.
     */
    fun insertOfflineUpdateGroupInfo(groupJid: String, groupName: String, groupImage: String, isImageUpdated: Boolean, actionType : String) {
        val previousAction = previousOfflineGroupImageUpdateAction(groupJid, actionType)
        val updateGroupActionParams = JSONObject()
        updateGroupActionParams.put("group_id", groupJid)
        updateGroupActionParams.put("group_name", groupName)
        updateGroupActionParams.put("group_profile", groupImage)
        updateGroupActionParams.put("Image", isImageUpdated)
        if (null == previousAction) {
            val offlineAction = OfflineAction()
            offlineAction.actionType = actionType
            offlineAction.actionParams = updateGroupActionParams.toString()
            FlyDatabase.daoSession.insert(offlineAction)
        } else {
            previousAction.actionParams = updateGroupActionParams.toString()
            FlyDatabase.daoSession.offlineActionDao.update(previousAction)
        }
    }

    /**
     * Returns the first row of the given type, in query order, whose params have group_id equal to
     * groupJid and whose Image flag is true. Returns null when there is no such row.
     */
    @Throws(JSONException::class)
    private fun previousOfflineGroupImageUpdateAction(groupJid: String, groupImageUpdate :String): OfflineAction? {
        val previousAction = getOfflineActionByActionType(groupImageUpdate)
        if (previousAction.isNotEmpty()) {
            for (offlineAction in previousAction) {
                if (offlineAction.getJSONObjectData("group_id",String::class.java) == groupJid) {
                    if (offlineAction.getJSONObjectData("Image", Boolean::class.javaObjectType)) {
                        return offlineAction
                    }
                }
            }
        }
        return null
    }


    /**
     * Builds a new query on each read. It returns rows of all three group-setup types interleaved
     * in ascending id order, so a creation queued before its info updates or participant additions
     * comes first.
     */
    val offlineActionCreateGroup: List<OfflineAction>
        get() {
            val offlineQueryBuilder = FlyDatabase.daoSession.offlineActionDao.queryBuilder()
            return offlineQueryBuilder.where(
                offlineQueryBuilder.or(OfflineActionDao.Properties.ActionType
                        .eq(DatabaseConstants.CREATE_GROUP), OfflineActionDao.Properties.ActionType.eq(DatabaseConstants.CREATE_GROUP_INFO_UPDATE),
                        OfflineActionDao.Properties.ActionType.eq(DatabaseConstants.GROUP_ADD_PARTICIPANT))).
                orderAsc(OfflineActionDao.Properties.Id).list()
        }

    /**
     * Unlike the group-info update, this always appends a row, so repeated calls queue repeated
     * updates.
     */
    @Throws(JSONException::class)
    fun insertOfflineUpdateBroadcastInfo(groupId: String, groupName: String, actionType : String) {
        val updateBroadCastParams = JSONObject()
        updateBroadCastParams.put("group_id", groupId)
        updateBroadCastParams.put("group_name", groupName)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = updateBroadCastParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * The params string is stored exactly as the caller built it; it is neither parsed nor checked
     * here.
     */
    fun insertOfflineCreateGroup(actionType : String,createGroupActionParams : String) {
        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = createGroupActionParams
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * The nickname is stored under "username" and the display name under "profile_name".
     */
    fun insertOfflineProfileUpdate(actionType : String,name: String, nickName: String, status: String, image: String, mobileNumber: String, email: String) {
        val updateProfileParams = JSONObject()
        updateProfileParams.put("profile_name", name)
        updateProfileParams.put("username", nickName)
        updateProfileParams.put("user_status", status)
        updateProfileParams.put("image", image)
        updateProfileParams.put("mobileNumber", mobileNumber)
        updateProfileParams.put("email", email)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = updateProfileParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }


    /**
     * actionType may be null and is stored as given.
     */
    fun insertOfflineCallPayload(socketId: String, roomId: String, callType: String, userJid: String, actionType : String?) {
        val offlineCallActionParams = JSONObject()
        offlineCallActionParams.put("id", socketId)
        offlineCallActionParams.put("room_id", roomId)
        offlineCallActionParams.put("callType", callType)
        offlineCallActionParams.put("userJid", userJid)
        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineCallActionParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * Uses the same keys as the clear-conversation action, but here message_favourite holds a
     * Boolean, not a String.
     */
    fun insertOfflineMediaRevokeAccess(toUser: String, chatType: String, exceptStarred: Boolean, actionType : String) {
        val offlineClearConversationParams = JSONObject()
        offlineClearConversationParams.put("roster_jid", toUser)
        offlineClearConversationParams.put("chat_type", chatType)
        offlineClearConversationParams.put("message_favourite", exceptStarred)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineClearConversationParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    fun insertOfflineUnArchiveChats(toUser: String, actionType : String) {
        val offlineUnArchiveParams = JSONObject()
        offlineUnArchiveParams.put("username", toUser)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineUnArchiveParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * No params are set, so the row carries whatever default actionParams OfflineAction has.
     */
    fun insertOfflineUnStarAllMessage(actionType : String) {
        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * exceptStarred is a String here, so message_favourite is stored as text rather than as a JSON
     * boolean.
     */
    fun insertOfflineClearConversation(toUser: String, chatType: String, exceptStarred: String, deleteType: String, actionType : String, lastMsgId: String) {
        val offlineClearConversationParams = JSONObject()
        offlineClearConversationParams.put("roster_jid", toUser)
        offlineClearConversationParams.put("chat_type", chatType)
        offlineClearConversationParams.put("message_favourite", exceptStarred)
        offlineClearConversationParams.put("delete_type", deleteType)
        offlineClearConversationParams.put("last_msg_id", lastMsgId)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineClearConversationParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * With org.json, putting a null value removes the key. Any null argument therefore leaves its
     * key out of the stored params entirely.
     */
    fun insertOfflineDeleteMessages(messagesToDelete: String?, toUser: String?, chatType: String?, actionType : String?) {
        val offlineDeleteMessagesParams = JSONObject()
        offlineDeleteMessagesParams.put("messages_to_delete", messagesToDelete)
        offlineDeleteMessagesParams.put("username", toUser)
        offlineDeleteMessagesParams.put("chat_type", chatType)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineDeleteMessagesParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    fun insertOfflineStarOrUnstarMessage(messageId: String, toUser: String, actionType : String) {
        val offlineStarredMessagesParams = JSONObject()
        offlineStarredMessagesParams.put("messageId", messageId)
        offlineStarredMessagesParams.put("username", toUser)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineStarredMessagesParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * The params serialise to "{}", so only the action type is meaningful for this row.
     */
    fun insertOfflineRevokeContactSync(actionType: String) {
        val offlineRevokeContactsActionParams = JSONObject()

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineRevokeContactsActionParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * Every queued action, oldest id first.
     */
    fun getOfflineActions(): List<OfflineAction> = FlyDatabase.daoSession.queryBuilder(OfflineAction::class.java)
            .orderAsc(OfflineActionDao.Properties.Id).list()

    /**
     * No ordering is applied. "First match" in the previous-action lookups therefore follows
     * whatever order the database returns.
     */
    fun getOfflineActionByActionType(actionType: String): List<OfflineAction> = FlyDatabase.daoSession.queryBuilder(OfflineAction::class.java)
            .where(OfflineActionDao.Properties.ActionType
                    .eq(actionType)).list()

    /**
     * The message id goes under "messageId". As with deletion, a null argument drops its key.
     */
    fun insertOfflineRecallMessages(messagesId: String?, toUser: String?, chatType: String?, actionType : String?) {
        val offlineDeleteMessagesParams = JSONObject()
        offlineDeleteMessagesParams.put("messageId", messagesId)
        offlineDeleteMessagesParams.put("username", toUser)
        offlineDeleteMessagesParams.put("chat_type", chatType)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineDeleteMessagesParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * The same "group_id" key holds either a group jid or a broadcast jid.
     */
    fun insertOfflineDeleteGroupOrBroadCast(broadcastOrGroupJid: String, actionType : String) {
        val offlineDeleteMessagesParams = JSONObject()
        offlineDeleteMessagesParams.put("group_id", broadcastOrGroupJid)

        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineDeleteMessagesParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * The user list is stored as the given string, not as a JSON array.
     */
    @Throws(JSONException::class)
    fun insertOfflineCreateBroadCast(groupJid: String, groupName: String, userList: String, actionType : String) {
        val createGroupActionParams = JSONObject()
        createGroupActionParams.put("group_id", groupJid)
        createGroupActionParams.put("group_name", groupName)
        createGroupActionParams.put("user_list", userList)
        val createGroupAction = OfflineAction()
        createGroupAction.actionType = actionType
        createGroupAction.actionParams = createGroupActionParams.toString()
        FlyDatabase.daoSession.insert(createGroupAction)
    }

    /**
     * Matches a pending row by the chat jid stored under "Mute_Chat_UserJID".
     */
    @Throws(JSONException::class)
    fun insertMuteChatStatus(chatUserJid: String, muteStatus : Boolean, actionType: String) {
        val previousAction = previousOfflineMuteUpdateAction(chatUserJid, actionType, "Mute_Chat_UserJID")
        val mutesettings = JSONObject()
        mutesettings.put("Mute_Chat_UserJID", chatUserJid)
        mutesettings.put("Mute_Chat_Status", muteStatus)
        if (null == previousAction) {
            val offlineAction = OfflineAction()
            offlineAction.actionType = actionType
            offlineAction.actionParams = mutesettings.toString()
            FlyDatabase.daoSession.insert(offlineAction)
        } else {
            // A pending action that would only restore the stored mute state is dropped
            val roster = FlyDatabaseManager.ROSTER.getRoster(chatUserJid)
            // If the roster is missing, this also falls through to deletion. Example: the roster
            // says muted=true, a pending row says false, and the new call passes true, so the row
            // is deleted and nothing is queued. The deletion looks the row up by the fixed type
            // string, not by actionType.
            if (roster != null && roster.isMute != muteStatus) {
                previousAction.actionParams = mutesettings.toString()
                FlyDatabase.daoSession.offlineActionDao.update(previousAction)
            } else {
                deleteOfflineMuteActionEntry(chatUserJid, "com.contus.mute.chat.update")
            }
        }
    }

    /**
     * Works like the chat mute, but it targets the current user's jid from Prefs and compares
     * against ChatManager.isMuteSettingsEnabled().
     */
    @Throws(JSONException::class)
    fun insertUserSettingsMuteStatus(muteStatus : Boolean, actionType: String) {
        val previousAction = previousOfflineMuteUpdateAction(Prefs.getUserJID(), actionType, "Mute_Settings_UserJID")
        val muteAllSettings = JSONObject()
        muteAllSettings.put("Mute_Settings_UserJID", Prefs.getUserJID())
        muteAllSettings.put("Mute_Settings_Status", muteStatus)
        if (null == previousAction) {
            val offlineAction = OfflineAction()
            offlineAction.actionType = actionType
            offlineAction.actionParams = muteAllSettings.toString()
            FlyDatabase.daoSession.insert(offlineAction)
        } else {
            // If the new status equals the current setting, the pending change is cancelled by
            // deleting it. Otherwise its params are replaced.
            if(ChatManager.isMuteSettingsEnabled() != muteStatus){
                previousAction.actionParams = muteAllSettings.toString()
                FlyDatabase.daoSession.offlineActionDao.update(previousAction)
            } else {
                deleteOfflineUserSettingsMuteAction(Prefs.getUserJID(), "com.contus.mute.settings.update")
            }
        }
    }

    /** The pending offline creation of this group (matched by its id or jid), if any. */
    fun getOfflineCreateGroup(groupJid: String): OfflineAction? {
        // Reads the "groupId" key, not the "group_id" key used elsewhere. A row whose params fail
        // to parse counts as no match. groupJid matches either the bare id or "id@…"; for example,
        // a stored groupId "abc" matches "abc@host". The oldest matching row wins.
        return FlyDatabase.daoSession.offlineActionDao.queryBuilder()
            .where(OfflineActionDao.Properties.ActionType.eq(DatabaseConstants.CREATE_GROUP))
            .orderAsc(OfflineActionDao.Properties.Id).list()
            .firstOrNull {
                val groupId = try { it.getJSONObjectData("groupId", String::class.java) } catch (e: Exception) { null }
                groupId != null && (groupId == groupJid || groupJid.startsWith("$groupId@"))
            }
    }

    /**
     * Deletes only the first matching creation row; does nothing if none matches.
     */
    fun deleteOfflineCreateGroup(groupJid: String) {
        getOfflineCreateGroup(groupJid)?.let { FlyDatabase.daoSession.offlineActionDao.delete(it) }
    }

    /**
     * The argument is passed straight to the DAO with no null check.
     */
    fun deleteOfflineActionEntry(offlineAction: OfflineAction?) {
        FlyDatabase.daoSession.offlineActionDao.delete(offlineAction)
    }

    /**
     * Exceptions from parsing params or from the delete are logged and not rethrown. Only the
     * first matching row is removed.
     */
    fun deleteOfflineMuteActionEntry(chatUserJid: String?, action: String) {
        try {
            val previousAction = previousOfflineMuteUpdateAction(chatUserJid, action, "Mute_Chat_UserJID")
            if (null != previousAction) {
                FlyDatabase.daoSession.offlineActionDao.delete(previousAction)
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #offline entry delete exception ", e, getTAG())
        }

    }

    /**
     * Same as the chat-mute deletion, but matches on the "Mute_Settings_UserJID" key.
     */
    fun deleteOfflineUserSettingsMuteAction(chatUserJid: String?, action: String) {
        try {
            val previousAction = previousOfflineMuteUpdateAction(chatUserJid, action, "Mute_Settings_UserJID")
            if (null != previousAction) {
                FlyDatabase.daoSession.offlineActionDao.delete(previousAction)
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#mute #offline entry delete exception ", e, getTAG())
        }

    }

    /**
     * user_jid is taken from Prefs at insert time, not when the action is later replayed.
     */
    fun insertOfflineDeleteCallLog(deleteType: String, callerId: String, actionType : String) {
        LogMessage.d(getTAG(), "#DeleteCallLog Offline Stored")
        val offlineDeleteParams = JSONObject()
        offlineDeleteParams.put("call_log_delete_type", deleteType)
        offlineDeleteParams.put("call_ids", callerId)
        offlineDeleteParams.put("user_jid", Prefs.getUserJID())
        val offlineAction = OfflineAction()
        offlineAction.actionType = actionType
        offlineAction.actionParams = offlineDeleteParams.toString()
        FlyDatabase.daoSession.insert(offlineAction)
    }

    /**
     * Finds the pending action of the given type whose params hold [chatJid] under [key].
     */
    @Throws(JSONException::class)
    fun previousOfflineMuteUpdateAction(chatJid: String?, actionType: String, key: String): OfflineAction? {
        // Returns the first match only. If several rows hold the same jid, callers rewrite or
        // delete just that one.
        val previousAction = getOfflineActionByActionType(actionType)
        if (previousAction.isNotEmpty()) {
            for (offlineAction in previousAction) {
                if (offlineAction.getJSONObjectData(key,String::class.java) == chatJid) {
                    return offlineAction
                }
            }
        }
        return null
    }
}
