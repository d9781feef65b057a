package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Creates a broadcast list, or adds/removes its members, by type.
 */
class IQBroadcast(private val broadcastId: String?, private val broadcastType: String, private val users: List<String>?, private val name: String? = null) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        // sent to the list, which answers: its reply listeners read the list's jid from the reply's from
        broadcastId?.let { to = JidCreate.from(it) }
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", broadcastType)
        xml.optAttribute("broadcastid", broadcastId)
        xml.optAttribute("broadcastname", name)
        xml.rightAngleBracket()
        users?.forEach { xml.element("participant", it) }
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mod_broadcast"
    }
}
