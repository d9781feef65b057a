package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * isEnabled is the flag as sent: "1" on, "0" off.
 * Sets whether archived chats stay archived when a message arrives.
 */
class IQArchivedSettings(private val isEnabled: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "archive_settings")
        xml.optAttribute("status", isEnabled)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
