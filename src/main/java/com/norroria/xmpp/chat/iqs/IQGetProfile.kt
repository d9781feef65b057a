/*
 * Builds a get IQ with an empty vCard element, sent to one user's bare jid.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Asks for a user's profile (vCard).
 */
class IQGetProfile(private val jid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The vCard element carries no attributes; the recipient address names the user.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    /**
     * entityBareFrom parses the string as a bare user jid and throws if it cannot.
     */
    init {
        to = JidCreate.entityBareFrom(jid)
    }

    companion object {
        const val ELEMENT = "vCard"
        const val NAMESPACE = "vcard-temp"
    }
}
