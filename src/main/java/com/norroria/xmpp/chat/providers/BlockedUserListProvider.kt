/*
 * Turns a blocked-user query response into a ResponseBlockedList, and the query's type attribute
 * decides which kind of response is built. parse walks the child elements once. It collects jids
 * from item attributes and from members text, and takes the time attribute of a timestamp element.
 * It then passes all of this to responseBlockedList. A type of "block_user" yields the jid list,
 * any other non-null type yields the server time, and a null type yields null.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseBlockedList
import java.io.IOException

class BlockedUserListProvider : IqProvider<ResponseBlockedList>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseBlockedList? {
        val blockedJids: MutableList<String> = ArrayList()
        var serverTime: String? = ""
        var type: String? = ""
        LogMessage.v("BlockedUserListProvider","BlockedUserListProvider called");
        // The type is read only when the parser is still on the opening query element. Otherwise
        // type stays an empty string, which is non-null and so produces the server-time variant.
        if (("query" == parser!!.name)) {
            type = parser.getAttributeValue(null, "type")
        }
        try {
            while (true) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val tagName = parser.name
                        if (("item".equals(tagName, ignoreCase = true))) {
                            val userJid = parser.getAttributeValue(null, "jid")
                            blockedJids.add(userJid)
                        }

                        // nextText leaves the parser on the closing members tag, so the timestamp
                        // check below sees "members" and does not match.
                        if (("members" == tagName)) {
                            val userJid = parser.nextText()
                                blockedJids.add(userJid)
                        }
                        if (parser.name.equals("timestamp", ignoreCase = true)) {
                            serverTime = parser.getAttributeValue(null, "time")
                        }

                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Only the end tag at the starting depth ends the loop; end tags of nested
                        // item, members or timestamp elements are passed over.
                        if (parser.depth == initialDepth) {
                            break
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // An exception ends parsing but is only logged; the jids and time read so far still go
            // into the result.
            LogMessage.e(e)
        }
        return responseBlockedList(type, blockedJids, serverTime!!)
    }

    private fun responseBlockedList(type: String?, blockedJids: List<String>,serverTime:String): ResponseBlockedList? {
        if (type != null) {
            // For example, type "block_user" with two item elements returns those two jids, and
            // any other non-null type returns only the timestamp value.
            if (type == "block_user") {
                return ResponseBlockedList(blockedJids, type)
            }
            return ResponseBlockedList(serverTime, type)
        }
        return null
    }
}
