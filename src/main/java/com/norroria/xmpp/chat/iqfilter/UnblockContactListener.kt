package com.norroria.xmpp.chat.iqfilter

import com.norroria.xmpp.chat.iqresponse.ResponseUnblockUser
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza

/**
 * Accepts the result of an unblock request, after which the block list is refreshed.
 */
class UnblockContactListener : StanzaFilter {
    override fun accept(stanza: Stanza): Boolean = stanza is ResponseUnblockUser
}
