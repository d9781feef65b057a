/*
 * Builds a set IQ addressed to the group's JID, whose empty mixgroupchat query carries the status
 * as its type and the member's JID as user, so one class serves every member change the status
 * names.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Changes one member of a group: status "make_admin", "remove_admin", "remove_participant" or "exit".
 */
class IQParticipants(private val groupJid: String, private val participantJid: String, private val status: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", status)
        xml.optAttribute("user", participantJid)
        xml.setEmptyElement()
        return xml
    }

    /**
     * Kotlin runs both init blocks in order during construction, so the recipient is set before
     * the IQ can be sent; a groupJid that JidCreate cannot parse makes the constructor throw.
     */
    init {
        to = JidCreate.from(groupJid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
