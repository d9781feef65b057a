/*
 * Handles a group user-removal event only if its message id is not stored yet. It deletes the
 * first listed participant's membership, lets remaining members get an admin, inserts a removal
 * notification and updates removal details. A participant not found in the database is only
 * logged.
 */
package com.norroria.api

import com.norroria.emptyString
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.GroupOperations
import com.norroria.xmpp.chat.models.Participant

private suspend fun GroupUserRemovalHandler(
    msgId: String,
    participantsList: List<Participant>,
    groupJid: String,
    userJid: String,
    removedJid: String,
    userName: String
) {
    // Checking the message id makes a repeated delivery of the same event do nothing.
    if (!FlyDatabaseManager.MESSAGE.isMessageExist(msgId))
    {
        // Only the first participant is handled; first() throws on an empty list.
        val receiverUser = participantsList.first()
        val groupUser = FlyDatabaseManager.GROUP_USER.getGroupUser(groupJid, participantsList[0].jid ?: emptyString())
        if (groupUser != null) {
            LogMessage.e("GROUPUSERREMOVED","#group onGroup removed user jid from db::${receiverUser.jid}")
            FlyDatabaseManager.GROUP_USER.removeGroupParticipant(groupUser)
            val userList = FlyDatabaseManager.GROUP_USER.getGroupUsers(groupJid)
            // Admin handling runs only when members remain after the removal.
            if (userList.isNotEmpty()) {
                ChatEventsManager.makeParticipantAsAdmin(userList, userJid, groupJid)
            }
            GroupOperations.generateAndInsertUserRemovedNotification(
                ChatManager.applicationContext, msgId, groupJid, participantsList[0], removedJid, userName
            )
            ChatEventsManager.updateGroupRemoveUserDetails(groupJid, removedJid, receiverUser)
        } else {
            LogMessage.e("GROUPUSERREMOVED","#group onGroup removed user ${participantsList.first().jid} is not found in db /already removed in db-->")
        }
    }
}
