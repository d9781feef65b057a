/*
 * Builds a get IQ that asks user_activities for the busy status and the busy message.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the user's busy status and busy message.
 */
class IQBusySettingsStatus() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * Only the type attribute get_busy_status is sent, on a self-closing query.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_busy_status")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
