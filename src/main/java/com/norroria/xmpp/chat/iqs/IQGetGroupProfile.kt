/*
 * Builds a get IQ for a group's profile, sent to toJid, with the group's jid in group_id.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Asks for a group's profile (name, image, settings).
 */
class IQGetGroupProfile(private val groupJid: String, private val toJid: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * groupJid is only written as an attribute here; the recipient comes from toJid.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_group_vcard")
        xml.optAttribute("group_id", groupJid)
        xml.setEmptyElement()
        return xml
    }

    /**
     * The two jids are independent, so the recipient may differ from the group being asked about;
     * if toJid cannot be parsed, the constructor throws.
     */
    init {
        to = JidCreate.from(toJid)
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mixgroupchat"
    }
}
