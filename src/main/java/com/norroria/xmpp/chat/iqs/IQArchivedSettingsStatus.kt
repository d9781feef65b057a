/*
 * Builds a get IQ that asks user_activities for the user's settings.
 */
package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks whether archived chats stay archived when a message arrives.
 */
class IQArchivedSettingsStatus() : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    /**
     * The type user_settings selects the settings lookup, and no other attribute is sent.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "user_settings")
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
