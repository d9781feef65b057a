package com.norroria.xmpp.chat.iqresponse

import org.jivesoftware.smack.packet.IQ

/**
 * The pubsub nodes a new group was subscribed to, as a JSON array.
 */
class ResponseCreateGroup() : IQ(ELEMENT, NAMESPACE) {

    var nodes: String = "[]"

    constructor(nodes: String) : this() {
        this.nodes = nodes
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.optElement("result", nodes)
        return xml
    }

    companion object {
        const val ELEMENT = "pubsub"
        const val NAMESPACE = "http://jabber.org/protocol/pubsub"
    }
}
