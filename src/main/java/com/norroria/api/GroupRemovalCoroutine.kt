/*
 * Unarchives the group chat if it is archived, then tells the group listener either that the
 * member left or that a member was removed.
 */
package com.norroria.api

import com.norroria.xmpp.chat.models.Participant
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
internal suspend fun CoroutineScope.groupRemovalCoroutine(
    groupJid: String,
    removedParticipant: Participant,
    sentUserJid: String
) {
    if (FlyCore.isUserArchived(groupJid)) {
        FlyCore.updateArchiveUnArchiveChat(groupJid, false,
            ::ignoreResponse)
    }
    // A participant whose jid equals the sender's jid is treated as leaving rather than as being
    // removed.
    if (removedParticipant.jid == sentUserJid) {
        ChatEventsManager.groupEventListener?.onLeftFromGroup(groupJid, removedParticipant.jid)
    } else {
        ChatEventsManager.groupEventListener?.onMemberRemovedFromGroup(groupJid, removedParticipant.jid, sentUserJid)
    }
}

private fun ignoreResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
    // Ignored
}
