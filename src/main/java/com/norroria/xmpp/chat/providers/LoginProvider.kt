package com.norroria.xmpp.chat.providers

import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads a user-activity reply as its text result.
 */
class LoginProvider : IqProvider<ResponseIQ>() {
    override fun parse(parser: XmlPullParser, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQ {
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
