/*
 * Reports that a group's member fetch finished: first to the global group events listener, then to
 * the optional stanza listener. A null listener is skipped.
 */
package com.norroria.service

import com.norroria.api.ChatEventsManager
import com.norroria.xmpp.StanzaResponseListener

class GroupMembersFetchedNotifier(
    private val groupId: String,
    private val listener: StanzaResponseListener?
) {
    fun notifyFetched() {
        ChatEventsManager.groupEventsListener?.onFetchingGroupMembersCompleted(groupId)
        listener?.onSuccess()
    }
}
