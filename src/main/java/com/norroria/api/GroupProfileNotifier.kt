/*
 * Forwards a fetched group's JID to the group event listener when invoked, and does nothing when
 * no listener is set.
 */
package com.norroria.api

class GroupProfileNotifier(private val groupJid: String) : ()-> Unit{
    override fun invoke() {
        ChatEventsManager.groupEventListener?.onGroupProfileFetched(groupJid)
    }
}
