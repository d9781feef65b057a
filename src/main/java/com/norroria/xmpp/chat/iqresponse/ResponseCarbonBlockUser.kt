package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * A block made by this user on another session, pushed by the server.
 */
class ResponseCarbonBlockUser() : IQ(ELEMENT, NAMESPACE) {

    var userJid: String = ""

    constructor(userJid: String) : this() {
        this.userJid = userJid
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "block"
        const val NAMESPACE = "urn:xmpp:blocking"
    }
}
