/*
 * Builds a get IQ, sent to the group's jid, with type get_participants on an empty query.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Asks for a group's members with their profiles, and the group's own profile.
 */
class IQGetParticipants(private val groupJid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_participants")
        xml.setEmptyElement()
        return xml
    }

    /**
     * The group is named only by the recipient address, not by an attribute; if groupJid cannot be
     * parsed, JidCreate.from throws.
     */
    init {
        to = JidCreate.from(groupJid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
