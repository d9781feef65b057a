/*
 * Builds a set IQ that marks one chat as archived or unarchived, with jid and status attributes.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Archives or unarchives one chat.
 */
class IQArchiveUnArchiveChats(private val userJid: String, private val isArchived: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    /**
     * isArchived is written unchanged as status, so the caller decides what the string value is.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "archive")
        xml.optAttribute("jid", userJid)
        xml.optAttribute("status", isArchived)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
