/*
 * Builds a set IQ that clears every conversation of a single chat type.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Clears every conversation of a chat type.
 */
class IQClearAllChat(private val chatType: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    /**
     * chatType is written unchanged as chat_type, next to type clear_all.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "clear_all")
        xml.optAttribute("chat_type", chatType)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
