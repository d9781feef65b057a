package com.norroria.xmpp.chat.iqfilter

import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza

/**
 * Accepts a vCard the server pushes (type set) when a contact changed their profile.
 */
class VcardIQFilter : StanzaFilter {
    override fun accept(stanza: Stanza): Boolean =
        stanza is IQ && stanza.type == IQ.Type.set &&
            stanza.childElementName == "vCard" && stanza.childElementNamespace == "vcard-temp"
}
