/*
 * Collects the jid attribute of every item element in an IQ payload into a block-list response.
 * Events are read until the end tag at the starting depth. Any exception is logged rather than
 * propagated, and the jids gathered so far are still returned.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseBlockList

import java.io.IOException

class BlockListProvider : IqProvider<ResponseBlockList>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        iqData: IqData?,
        xmlEnvironment: XmlEnvironment?
    ): ResponseBlockList {
        val list = ArrayList<String>()
        try {
            while (true) {
                when (parser?.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser!!.name
                        // Item names match case-insensitively; duplicates are kept in order, and
                        // other elements, text and attributes are ignored.
                        if ("item".equals(name, ignoreCase = true)) {
                            val jid = parser.getAttributeValue(null, "jid")
                            list.add(jid)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        if (parser!!.depth == initialDepth) {
                            return ResponseBlockList(list)
                        }
                    }
                    else -> {}
                }
            }
        } catch (ex: Exception) {
            // Swallowed so a malformed payload yields a partial list; e.g. two items read before
            // an error give a two-entry response.
            LogMessage.e(ex)
        }
        return ResponseBlockList(list)
    }
}
