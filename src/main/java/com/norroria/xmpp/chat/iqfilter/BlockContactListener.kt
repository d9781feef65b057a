package com.norroria.xmpp.chat.iqfilter

import com.norroria.xmpp.chat.iqresponse.ResponseBlockUser
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza

/**
 * Accepts the result of a block request, after which the block list is refreshed.
 */
class BlockContactListener : StanzaFilter {
    override fun accept(stanza: Stanza): Boolean = stanza is ResponseBlockUser
}
