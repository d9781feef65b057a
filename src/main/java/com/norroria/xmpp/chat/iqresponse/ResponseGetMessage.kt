/*
 * Reply IQ holding one fetched message in messageModel. The field starts as a new GetMessageModel
 * rather than null, so readers need no null check.
 */
package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.GetMessageModel
import org.jivesoftware.smack.packet.IQ

/**
 * One message fetched by id.
 */
class ResponseGetMessage() : IQ(ELEMENT, NAMESPACE) {

    var messageModel: GetMessageModel = GetMessageModel()

    constructor(messageModel: GetMessageModel) : this() {
        this.messageModel = messageModel
    }

    /**
     * Serialises as an empty query element, without the message.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
