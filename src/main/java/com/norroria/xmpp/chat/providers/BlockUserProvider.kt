/*
 * Extracts a single blocked jid from an IQ payload into a carbon block-user response, reading item
 * elements until the payload's end tag.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonBlockUser

import java.io.IOException

class BlockUserProvider : IqProvider<ResponseCarbonBlockUser>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseCarbonBlockUser {
        // Stays empty when no item element appears before the end tag.
        var jid = ""
        try {
            while (true) {
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser.name
                        if ("item".equals(name, ignoreCase = true)) {
                            // Each item overwrites the previous value, so with two items only the
                            // second jid is returned.
                            jid = parser.getAttributeValue(null, "jid")
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // End tags at deeper levels do not end the scan.
                        if (parser.depth == initialDepth) {
                            return ResponseCarbonBlockUser(jid)
                        }
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Errors, including a null parser, are logged, and the last jid read (or empty) is
            // returned.
            LogMessage.e(ex)
        }
        return ResponseCarbonBlockUser(jid)
    }
}
