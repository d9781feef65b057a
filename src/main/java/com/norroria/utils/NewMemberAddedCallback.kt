/*
 * Deferred action that reports a new group member to the group events listener, if one is set,
 * using the group JID and participant JID. A null name is sent as an empty string.
 */
package com.norroria.utils

import com.norroria.api.ChatEventsManager
import com.norroria.xmpp.chat.models.Participant

class NewMemberAddedCallback(
    private val groupJid: String,
    private val participant: Participant,
    private val memberName: String?
) : () -> Unit {

    override fun invoke() {
        ChatEventsManager.groupEventsListener?.onNewMemberAddedToGroup(
            groupJid,
            participant.jid,
            memberName ?: ""
        )
    }
}
