package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The reply to the roster request: the contacts as a JSON array, given back as its result element.
 */
class ResponseIQRoster() : IQ(ELEMENT, NAMESPACE) {

    var result: String = ""

    constructor(result: String) : this() {
        this.result = result
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.optElement("result", result)
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:roster"
    }
}
