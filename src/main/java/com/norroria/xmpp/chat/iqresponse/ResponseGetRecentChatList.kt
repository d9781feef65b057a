/*
 * Reply IQ holding the recent chats in recentChats, in the order they were given to the secondary
 * constructor, or an empty list otherwise.
 */
package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.Chat
import org.jivesoftware.smack.packet.IQ

/**
 * The recent chats, most recent first.
 */
class ResponseGetRecentChatList() : IQ(ELEMENT, NAMESPACE) {

    var recentChats: List<Chat> = emptyList()

    constructor(recentChats: List<Chat>) : this() {
        this.recentChats = recentChats
    }

    /**
     * Only an empty query element is written; the chats are not.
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
