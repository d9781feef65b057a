/*
 * Builds a set IQ, addressed to the group, that adds users: the group name as an attribute and one
 * participant child for each user.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Adds users to a group.
 */
class IQAddParticipants(private val groupJid: String, private val groupName: String, private val participants: List<String>) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "add_participants")
        xml.optAttribute("name", groupName)
        // Ends the opening tag so that the children can follow; Smack adds the closing query tag
        // after this method returns.
        xml.rightAngleBracket()
        // For example, ["a", "b"] gives two participant elements in list order, and an empty list
        // gives a query with no children.
        participants.forEach { xml.element("participant", it) }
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
