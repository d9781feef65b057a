/*
 * Reply IQ that carries the archived chats in archivedChatList, which the secondary constructor
 * fills.
 */
package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.ArchivedChatsListModel
import org.jivesoftware.smack.packet.IQ

/**
 * The archived chats.
 */
class ResponseArchivedChats() : IQ(ELEMENT, NAMESPACE) {

    var archivedChatList: List<ArchivedChatsListModel> = emptyList()

    constructor(archivedChatList: List<ArchivedChatsListModel>) : this() {
        this.archivedChatList = archivedChatList
    }

    /**
     * The child is written as an empty query element, so the list lives only in the field and is
     * never serialised back.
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
