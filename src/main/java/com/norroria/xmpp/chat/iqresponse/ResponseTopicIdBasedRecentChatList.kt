/*
 * Holds a topic's recent chats in a user_activities IQ whose XML body stays empty.
 */
package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.TopicIdRecentChat
import org.jivesoftware.smack.packet.IQ

/**
 * The recent chats of a topic.
 */
class ResponseTopicIdBasedRecentChatList() : IQ(ELEMENT, NAMESPACE) {

    var recentChats: List<TopicIdRecentChat> = emptyList()

    constructor(recentChats: List<TopicIdRecentChat>) : this() {
        this.recentChats = recentChats
    }

    /**
     * Writes a self-closing query, so recentChats is only available to code that holds this
     * object, not in the XML.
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
