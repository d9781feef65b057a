/*
 * Passes the fetched group count to the group event listener, then signals success to the stanza
 * listener. Either listener may be absent.
 */
package com.norroria.api

import com.norroria.xmpp.StanzaResponseListener

internal suspend fun GroupListFetchedCoroutine(groupList: List<*>, stanzaResponseListener: StanzaResponseListener?) {
    ChatEventsManager.groupEventListener?.onFetchingGroupListCompleted(groupList.size)
    stanzaResponseListener?.onSuccess()
}
