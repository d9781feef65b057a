/*
 * Builds a get IQ that asks the group-chat namespace for the groups of a jid.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the groups the user is a member of.
 */
class IQGetGroups(private val jid: String?) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_group_id")
        // A null jid leaves the attribute out, and the query then carries only type get_group_id.
        xml.optAttribute("jid", jid)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
