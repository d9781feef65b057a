package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Sets whether archived chats stay archived when a message arrives.
 */
class IQArchivedSettings(private val isEnabled: Boolean) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.set
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "archive_settings")
        xml.optAttribute("status", if (isEnabled) "1" else "0")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
