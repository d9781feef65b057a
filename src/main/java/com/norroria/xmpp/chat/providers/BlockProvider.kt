/*
 * Builds a block-user response from the jid attribute of each item element in an IQ payload,
 * scanning until the payload's end tag.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUser

import java.io.IOException

class BlockProvider : IqProvider<ResponseBlockUser>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseBlockUser {
        val list = ArrayList<String>()
        try {
            while (true) {
                // The null assertion sits inside the try, so a null parser is logged and an empty
                // list is returned.
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser.name
                        // The match is case-insensitive, and repeated items each add an entry.
                        if ("item".equals(name, ignoreCase = true)) {
                            val jid = parser.getAttributeValue(null, "jid")
                            list.add(jid)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Returning only at the starting depth stops the scan at the payload's own
                        // end tag rather than at a nested one.
                        if (parser.depth == initialDepth) {
                            return ResponseBlockUser(list)
                        }
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Any parse error is logged, not thrown; the list built so far is returned.
            LogMessage.e(ex)
        }
        return ResponseBlockUser(list)
    }
}
