/*
 * Builds a set IQ with an empty user-activities query of type "unfavourite" that names the message
 * by msgid and the chat by the JID given as toUser.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Unstars a message.
 */
class IQUnFavouriteMessage(private val messageId: String, private val toUser: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "unfavourite")
        xml.optAttribute("msgid", messageId)
        // Both values are non-null Kotlin strings, so both attributes are always written; no JID
        // parsing happens here.
        xml.optAttribute("jid", toUser)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
