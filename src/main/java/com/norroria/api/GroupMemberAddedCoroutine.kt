/*
 * Unarchives the group chat if it is archived, then notifies the group listener that a member was
 * added.
 */
package com.norroria.api

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
internal suspend fun CoroutineScope.groupMemberAddedCoroutine(
    groupJid: String,
    newParticipantJid: String,
    sentUserJid: String
) {
    if (FlyCore.isUserArchived(groupJid)) {
        FlyCore.updateArchiveUnArchiveChat(groupJid,
            false, ::ignoreResponse)
    }
    ChatEventsManager.groupEventListener?.onNewMemberAddedToGroup(groupJid, newParticipantJid, sentUserJid)
}

/**
 * Callback for the unarchive request; its outcome is never checked, so the listener call does not
 * depend on it.
 */
private fun ignoreResponse(isSuccess: Boolean, throwable: Throwable?, data: HashMap<String, Any>) {
    // Ignored
}
