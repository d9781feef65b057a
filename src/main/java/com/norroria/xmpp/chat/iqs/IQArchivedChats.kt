/*
 * Builds a get IQ that asks user_activities for every archived chat.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the archived chats.
 */
class IQArchivedChats() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The request has no parameters besides its type attribute, so the query is self-closing.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "all_archived_chats")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
