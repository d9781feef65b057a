/*
 * Handles a revoke-admin event for one group participant, but only when the message id is not
 * stored yet and the group is in the roster. If the participant is currently an admin, it clears
 * the admin flag and stores a notification message. It then updates the recent chat and unarchives
 * the group if it was archived. Last, it posts the message and the revoke event to their listeners
 * on the UI thread.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.runOnUiThread
import com.norroria.utils.GroupUtils
import com.norroria.utils.Utils
import com.norroria.xmpp.chat.models.Participant

class GroupAdminRevokeHandler(
    private val messageId: String,
    private val groupId: String,
    private val participant: Participant,
    private val chatType: String,
    private val performedBy: String
) {

    suspend fun run() {
        // The message-exists check makes a repeated event with the same messageId change nothing.
        if (!FlyDatabaseManager.MESSAGE.isMessageExist(messageId) && FlyDatabaseManager.ROSTER.isRosterAvailable(groupId)) {
            val groupUser = FlyDatabaseManager.GROUP_USER.getGroupUser(groupId, participant.jid)
            if (groupUser?.getIsAdmin() == true) {
                val participantInfo = GroupUtils().getAdminParticipantInfo(ChatManager.applicationContext, participant.jid)
                val groupEventMessage = String.format(
                    ChatManager.applicationContext.getString(R.string.fly_info_group_no_longer_admin), participantInfo)
                val message: Message = Utils.getNotificationMessage(messageId, groupId, groupEventMessage, chatType)

                FlyDatabaseManager.GROUP_USER.makeParticipantAsAdmin(groupId, participant.jid, "n")
                FlyDatabaseManager.MESSAGE.insertMessage(message)
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(message.mid,
                    message.msgTime, groupId, 1)

                if (FlyCore.isUserArchived(groupId)) {
                    FlyCore.updateArchiveUnArchiveChat(groupId, false) { _, _, _ -> }
                }
                // The two listener calls are posted separately: the new message first, then the
                // revoke event.
                runOnUiThread {
                    ChatEventsManager.messageEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))
                }
                runOnUiThread {
                    ChatEventsManager.groupEventsListener?.onRevokedAdminAccess(groupId, participant.jid, performedBy)
                }
            }
        }
    }
}
