package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * isEnabled is the flag as sent: "1" on, "0" off.
 * Sets the user's busy status and busy message.
 */
class IQBusySettings(private val isEnabled: String, private val busyMessage: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "busy_settings")
        xml.optAttribute("status", isEnabled)
        xml.optAttribute("busy_message", busyMessage)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
