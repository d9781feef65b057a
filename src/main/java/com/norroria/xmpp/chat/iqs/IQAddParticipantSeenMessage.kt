/*
 * Builds a set IQ that is sent to the group's jid, with type participant_seen on an empty query.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Tells a group the user saw the member-added notification.
 */
class IQAddParticipantSeenMessage(private val groupJid: String) : IQ(ELEMENT, NAMESPACE) {

    /**
     * Both init blocks run at construction, in textual order; if groupJid cannot be parsed,
     * JidCreate.from throws from the constructor.
     */
    init {
        type = Type.set
    }

    /**
     * The type attribute names the action, and the query has no children.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "participant_seen")
        xml.setEmptyElement()
        return xml
    }

    init {
        to = JidCreate.from(groupJid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
