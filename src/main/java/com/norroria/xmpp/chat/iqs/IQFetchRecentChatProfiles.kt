package com.norroria.xmpp.chat.iqs

import org.jivesoftware.smack.packet.IQ

/**
 * Asks for the profiles of the users in the recent chats changed since a date.
 */
class IQFetchRecentChatProfiles(private val date: String) : IQ(ELEMENT, NAMESPACE) {

    init {
        type = Type.get
    }

    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.optAttribute("type", "get_recentchat_profile")
        xml.optAttribute("date", date)
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
