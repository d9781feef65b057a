/*
 * Records a group member's promotion to admin from an incoming group event, at most once per
 * message id. It stops without effect when the message id is already stored, the group is not in
 * the roster, the member is missing from the group, or the member is already an admin. Otherwise
 * it builds a localized notification, marks the member admin, stores the notification and updates
 * the recent chat. It then unarchives the group if it was archived and posts two listener
 * callbacks on the UI thread.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.runOnUiThread
import com.norroria.utils.GroupUtils
import com.norroria.utils.Utils
import com.norroria.xmpp.chat.models.Participant
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_ANONYMOUS_PARAMETER", "RedundantSuspendModifier")
internal suspend fun CoroutineScope.adminPromotionCoroutine(
    messageId: String, groupJid: String, member: Participant, senderJid: String, actorJid: String
) {
    // A redelivered event with the same id is skipped here, because the notification below is
    // stored under that same message id.
    if (!FlyDatabaseManager.MESSAGE.isMessageExist(messageId)) {
        if (FlyDatabaseManager.ROSTER.isRosterAvailable(groupJid)) {
            val groupUserTable = FlyDatabaseManager.GROUP_USER
            val groupUser = groupUserTable.getGroupUser(groupJid, member.jid)
            // A null lookup means the member is not in the group, so nothing is recorded.
            if (groupUser != null && !groupUser.isAdmin) {
                val message = Utils.getNotificationMessage(
                    messageId,
                    groupJid,
                    String.format(
                        ChatManager.applicationContext.getString(R.string.fly_info_group_now_admin),
                        GroupUtils().getAdminParticipantInfo(ChatManager.applicationContext, member.jid)
                    ),
                    senderJid
                )
                groupUserTable.makeParticipantAsAdmin(
                    groupJid, member.jid, "o"
                )
                // The insert comes after the admin flag is set, so a stored notification always
                // means the promotion was applied.
                FlyDatabaseManager.MESSAGE.insertMessage(message)
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    message.mid,
                    message.msgTime,
                    groupJid,
                    1
                )
                // An archived group is moved back out of the archive so the new notification
                // shows; the completion callback is ignored.
                if (FlyCore.isUserArchived(groupJid)) {
                    FlyCore.updateArchiveUnArchiveChat(groupJid, false) { _, _, _ -> }
                }
                // Two separate UI posts are used, so listeners see the notification callback
                // before the admin-change callback.
                runOnUiThread {
                    ChatEventsManager.groupEventListener?.onGroupNotificationMessage(
                        FlyMessenger.convertMessageToChatMessageModel(
                            message
                        )
                    )
                }
                runOnUiThread {
                    ChatEventsManager.groupEventListener?.onMemberMadeAsAdmin(groupJid, member.jid, actorJid)
                }
            }
        }
    }
}
