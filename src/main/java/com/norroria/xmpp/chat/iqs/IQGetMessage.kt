/*
 * Builds a get IQ that fetches one message by id and chat type from user_activities.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for one message by id, as replied-to messages are shown.
 */
class IQGetMessage(private val chatType: String, private val messageId: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * Uses type reply_message with chat_type and msgid attributes, all on one self-closing query.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "reply_message")
        xml.optAttribute("chat_type", chatType)
        xml.optAttribute("msgid", messageId)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
