package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.Broadcast
import org.jivesoftware.smack.packet.IQ

/**
 * A reply to a custom query IQ in the given namespace: its text result (a message or an id) and,
 * for broadcast queries, the broadcast lists it carried.
 */
class ResponseIQ(var result: String, namespace: String) : IQ(ELEMENT, namespace) {

    var broadcasts: List<Broadcast> = emptyList()

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.rightAngleBracket()
        xml.optElement("result", result)
        return xml
    }

    companion object {
        const val ELEMENT = "query"
    }
}
