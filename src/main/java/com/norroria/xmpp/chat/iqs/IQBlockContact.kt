/*
 * Builds a set IQ that blocks one user by jid in the blocking namespace.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Blocks a user.
 */
class IQBlockContact(private val jid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        // Writes one self-closing item child whose jid attribute is the user to block.
        xml.halfOpenElement("item").attribute("jid", jid).closeEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "block"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
