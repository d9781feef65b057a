/*
 * Holds the profiles of recent-chat users, with the query type, in a user_activities IQ whose XML
 * body stays empty.
 */
package com.norroria.xmpp.chat.iqresponse

import com.norroria.xmpp.chat.models.RecentChatProfiles
import org.jivesoftware.smack.packet.IQ

/**
 * The profiles of the users in the recent chats.
 */
class ResponseQueryVCardProfiles() : IQ(ELEMENT, NAMESPACE) {

    /**
     * Both fields are filled by the second constructor and only live on the object.
     */
    var recentChatProfiles: List<RecentChatProfiles> = emptyList()
    var queryType: String = ""

    constructor(recentChatProfiles: List<RecentChatProfiles>, queryType: String) : this() {
        this.recentChatProfiles = recentChatProfiles
        this.queryType = queryType
    }

    /**
     * Writes an empty query, so the profiles and the query type are not put into the XML.
     */
    override fun getIQChildElementBuilder(xml: IQChildElementXmlStringBuilder): IQChildElementXmlStringBuilder {
        xml.setEmptyElement()
        return xml
    }

    companion object {
        const val ELEMENT = "query"
        const val NAMESPACE = "jabber:iq:user_activities"
    }
}
