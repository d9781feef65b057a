/*
 * Wraps a time string in an IQ of the time namespace, with an empty XML body.
 */
package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The server's current time.
 */
class ResponseIQSeverTime() : IQ(ELEMENT, NAMESPACE) {

    var time: String = ""

    constructor(time: String) : this() {
        this.time = time
    }

    /**
     * Writes a self-closing query element, so the time field is not sent in the XML; only code
     * that holds this object can read it.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:time"
    }
}
