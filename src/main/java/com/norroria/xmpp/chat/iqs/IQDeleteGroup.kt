/*
 * Builds a set IQ, sent to the group's jid, with type delete_group on an empty query.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Deletes a group the user has left.
 */
class IQDeleteGroup(private val groupJid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "delete_group")
        xml.setEmptyElement()
        return xml
    }

    /**
     * Sets the recipient to the group; if groupJid cannot be parsed, the constructor throws.
     */
    init {
        to = JidCreate.from(groupJid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
