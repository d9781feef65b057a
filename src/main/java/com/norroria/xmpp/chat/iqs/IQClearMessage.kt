/*
 * Builds a set IQ that clears or deletes one conversation, with the delete type and the last
 * message id as attributes.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Clears or deletes one conversation up to a message.
 */
class IQClearMessage(private val jid: String, private val chatType: String, private val favourite: String, private val deleteType: String, private val lastMsgId: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    /**
     * None of the five values is nullable, so every attribute is written each time, all on one
     * self-closing query.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "clear_message")
        xml.optAttribute("jid", jid)
        xml.optAttribute("chat_type", chatType)
        xml.optAttribute("favourite", favourite)
        xml.optAttribute("delete_type", deleteType)
        // lastMsgId goes out as last_msgid and sets the message up to which the action applies.
        xml.optAttribute("last_msgid", lastMsgId)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
