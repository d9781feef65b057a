/*
 * Builds a get IQ that asks for recent chats, with a limit.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the recent chats, most recent first.
 */
class IQGetRecentChatList(private val limit: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The limit is sent as the given string, unchanged, alongside type recent_chat.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "recent_chat")
        xml.optAttribute("limit", limit)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
