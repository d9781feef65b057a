package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Sends a group a state for one message or the user: "recall" for a message, or a typing state.
 */
class IQGroupComposing(private val groupJid: String, private val status: String, private val messageId: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", status)
        xml.optAttribute("msgid", messageId.ifEmpty { null })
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
