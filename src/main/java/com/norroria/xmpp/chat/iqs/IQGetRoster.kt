/*
 * Builds a get IQ with an empty query in the roster namespace.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the user's contacts with their profiles.
 */
class IQGetRoster() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The query carries no attributes or items; the roster namespace alone makes the request.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:roster"
    }
}
