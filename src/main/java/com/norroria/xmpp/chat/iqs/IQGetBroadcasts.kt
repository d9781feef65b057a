/*
 * Builds a get IQ that asks the broadcast namespace for the user's broadcast lists.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the user's broadcast lists with their members.
 */
class IQGetBroadcasts() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * Only the type get_broadcasts is sent, and the query is self-closing.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_broadcasts")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:mod_broadcast"
    }
}
