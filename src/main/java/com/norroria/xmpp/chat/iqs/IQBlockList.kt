/*
 * Builds a get IQ with an empty blocklist element in the blocking namespace.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the users this user blocked.
 */
class IQBlockList() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The element has no attributes or children; the element name alone makes the request.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "blocklist"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
