/*
 * Builds a set IQ that deletes messages of one conversation, with jid, chat type and message ids
 * as attributes.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Deletes messages of a conversation for this user.
 */
class IQDeleteMessages(private val messageIds: String, private val chatType: String, private val toUser: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "delete_message")
        xml.optAttribute("jid", toUser)
        xml.optAttribute("chat_type", chatType)
        // messageIds is passed as a single string; nothing here splits or joins it.
        xml.optAttribute("msgids", messageIds)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
