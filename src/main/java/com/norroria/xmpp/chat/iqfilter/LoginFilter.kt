package com.norroria.xmpp.chat.iqfilter

import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.Stanza

/**
 * Accepts the server's notice that the user logged in on another device.
 */
class LoginFilter : StanzaFilter {
    override fun accept(stanza: Stanza): Boolean =
        stanza.getExtensionElement("session_exists", "jabber:iq:user_activities") != null
}
