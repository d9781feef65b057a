/*
 * Reads a contact-sync result and returns the text found inside it as the message id, tagged with
 * a fixed namespace. The loop stops at the end of the starting element. If several text events
 * occur, the last one wins, and with none the id stays empty.
 */
package com.norroria.xmpp.chat.providers

import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import java.io.IOException

class ResultProvider : IqProvider<ResponseIQ>() {

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQ {
        var msgID = ""
        while (true) {
            when (parser!!.next()) {
                XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                XmlPullParser.Event.TEXT_CHARACTERS -> msgID = parser.text
                else -> {}
            }
        }
        return ResponseIQ(msgID, "jabber:iq:contactsync")

    }
}
