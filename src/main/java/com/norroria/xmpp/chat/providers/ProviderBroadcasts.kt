/*
 * Parses a broadcast-list IQ into a ResponseIQ whose type comes from the payload text, or result,
 * under the jabber:iq:mod_broadcast namespace. Start events for broadcast, broadcastname and
 * broadcastid fill the broadcast field. Participant texts collect into a list that is attached
 * when participants closes, and each closing broadcast appends the field to the result list.
 */
package com.norroria.xmpp.chat.providers

import android.text.TextUtils

import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.models.Broadcast

import java.io.IOException

class ProviderBroadcasts : IqProvider<ResponseIQ>() {
    /**
     * Holds the broadcast being filled between its start and end elements; a new instance replaces
     * it at every broadcast start.
     */
    private var broadcast = Broadcast()

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseIQ {
        var participantJid: MutableList<String> = ArrayList()
        val broadcastArrayList = ArrayList<Broadcast>()
        var responseType = ""
        try {
            while (true) {
                val eventType = parser!!.next()
                when (eventType) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val tag = parser.name
                        if ("participants".equals(tag, ignoreCase = true)) {
                            // A new list for each participants element keeps one broadcast's jids
                            // out of the next.
                            participantJid = ArrayList()
                        } else if ("participant".equals(tag, ignoreCase = true)) {
                            // nextText consumes the participant's text and closing tag, so neither
                            // reaches the TEXT_CHARACTERS branch or updateEndElement.
                            participantJid.add(parser.nextText())
                        } else {
                            updateStartElement(parser)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT ->{
                        updateEndElement(parser, participantJid, broadcastArrayList)

                            if (parser.depth == initialDepth) {
                                // This check is necessary to not terminate the parsing at the first end element encountered
                                break
                            }

                    }
                    // Only text not already read by nextText lands here, and the last such text
                    // wins.
                    XmlPullParser.Event.TEXT_CHARACTERS -> responseType = parser.text
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // A failure is logged and the broadcasts collected so far are still returned.
            LogMessage.e(e)
        }
        // Empty or never-set text falls back to result.
        responseType = if (TextUtils.isEmpty(responseType)) "result" else responseType
        val responseIQ = ResponseIQ(responseType, "jabber:iq:mod_broadcast")
        responseIQ.broadcasts = (broadcastArrayList)
        return responseIQ
    }

    private fun updateEndElement(parser: XmlPullParser, participantJid: MutableList<String>, broadcastArrayList: MutableList<Broadcast>) {
        if ("participants".equals(parser.name, ignoreCase = true)) {
            broadcast.participants=(participantJid)
        } else if ("broadcast" == parser.name) {
            broadcastArrayList.add(broadcast)
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun updateStartElement(parser: XmlPullParser) {
        val tag = parser.name
        if ("broadcast" == tag) {
            broadcast = Broadcast()
        } else if ("broadcastname".equals(tag, ignoreCase = true)) {
            broadcast.name = parser.nextText()
        } else if ("broadcastid".equals(tag, ignoreCase = true)) {
            broadcast.jid = parser.nextText()
        }
    }

}
