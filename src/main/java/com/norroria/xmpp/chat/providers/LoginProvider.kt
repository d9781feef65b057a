package com.norroria.xmpp.chat.providers

import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads a user-activity reply as its text result.
 */
class LoginProvider : IqProvider<IQ>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): IQ {
        // Every reply in the user_activities namespace arrives here; the query types that carry
        // lists or settings are read by QueryVCardProfilesProvider, the rest as their text.
        when (parser.getAttributeValue(null, "type")) {
            "block_user", "all_archived_chats", "user_settings", "get_recentchat_profile", "get_busy_status",
            "recent_topic_chat", "reply_message" -> {
                val reply = QueryVCardProfilesProvider().parse(parser, initialDepth, iqData, xmlEnvironment)
                if (reply != null) return reply
            }
        }
        var result = ""
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.TEXT_CHARACTERS -> result = parser.text
                XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                else -> {}
            }
        }
        return ResponseIQ(result, "jabber:iq:user_activities")
    }
}
