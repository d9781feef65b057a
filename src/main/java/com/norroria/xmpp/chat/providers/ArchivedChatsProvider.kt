/*
 * Parses an IQ payload into either an archived-chats list or an archive settings status, chosen by
 * the type attribute on the opening query element. The parser walks events from the payload's
 * start tag to the matching end tag at the starting depth. Along the way it collects user entries
 * and the archive value, then picks the response type.
 */
package com.norroria.xmpp.chat.providers

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedChats
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettingsStatus
import com.norroria.xmpp.chat.models.ArchivedChatsListModel

import java.io.IOException

class ArchivedChatsProvider : IqProvider<IQ>() {
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        iqData: IqData?,
        xmlEnvironment: XmlEnvironment?
    ): IQ? {
        // A null parser throws here, before any parsing starts.
        parser!!
        // The match on query is case-sensitive; any other start tag leaves type empty, so the
        // result is null.
        val isQueryTag = "query" == parser.name
        var type: String? = ""
        if (isQueryTag) {
            type = parser.getAttributeValue(null, "type")
        }
        var status: String? = ""
        val list = ArrayList<ArchivedChatsListModel>()
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    val name = parser.name
                    if ("user".equals(name, ignoreCase = true)) {
                        val model = ArchivedChatsListModel()
                        val chatType = parser.getAttributeValue(null, "chat_type")
                        // The attribute must be read before nextText, which consumes the text and
                        // moves to the end tag; e.g. <user chat_type="chat">a@host</user> adds one
                        // model.
                        val jid = parser.nextText()
                        model.setArchivedChatType(chatType)
                        model.setArchivedJid(jid)
                        list.add(model)
                    } else if ("archive".equals(name, ignoreCase = true)) {
                        // A later archive element overwrites an earlier one.
                        status = parser.nextText()
                    }
                }
                XmlPullParser.Event.END_ELEMENT -> {
                    // Only the end tag at the starting depth finishes the payload; nested end tags
                    // are skipped.
                    if (parser.depth == initialDepth) {
                        return if (type == "all_archived_chats") {
                            ResponseArchivedChats(list)
                        } else if (type == "user_settings") {
                            ResponseArchivedSettingsStatus(status)
                        } else {
                            null
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
