package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ
import org.jxmpp.jid.impl.JidCreate

/**
 * Renames ("broadcast_name_update") or deletes ("delete_broadcast") a broadcast list.
 */
class IQUpdateBroadcasts(private val broadcastId: String?, private val broadcastType: String, private val name: String? = null) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
        // sent to the list, which answers: its reply listeners read the list's jid from the reply's from
        broadcastId?.let { to = JidCreate.from(it) }
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", broadcastType)
        xml.optAttribute("broadcastid", broadcastId)
        xml.optAttribute("broadcastname", name)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mod_broadcast"
    }
}
