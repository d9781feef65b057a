/*
 * Builds a ResponseGetRecentChatList from a recent-chat IQ by streaming over its elements. Each
 * chat start tag replaces the provider's chat field with a fresh Chat. Child tags that follow are
 * copied into that Chat by parseChat, and the chat end tag appends it to the list. The current
 * Chat is held in a field rather than a local, so it outlives a single call and is shared by every
 * parse on the same provider instance.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.FlyExtensions
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseGetRecentChatList
import com.norroria.xmpp.chat.models.Chat
import java.io.IOException

class GetRecentChatListProvider : IqProvider<ResponseGetRecentChatList>() {
    /**
     * Holds the Chat being filled. It is replaced only when a chat start tag is seen, so child
     * tags that arrive before any chat tag write into whatever Chat is left here.
     */
    private var chat: Chat = Chat()

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): ResponseGetRecentChatList? {
        val listOfChat: MutableList<Chat> = ArrayList()
        try {
            while (true) {
                when (parser!!.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val tagName = parser.name
                        if ((tagName.equals("chat", ignoreCase = true))) {
                            chat = Chat()
                        } else {
                            // Every start tag other than chat is passed on, including wrapping
                            // elements; parseChat ignores names it does not list.
                            parseChat(chat, parser, tagName)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT ->
                        if ((parser.name.equals("chat", ignoreCase = true))) {
                            // Field tags are consumed by nextText in parseChat, so the end tags
                            // reaching this branch are mostly chat tags, container tags and
                            // unknown tags.
                            listOfChat.add(chat)
                        } else {
                            // A chat end tag is never checked against initialDepth; only some
                            // other end tag at the starting depth stops the loop.
                            if (parser.depth == initialDepth) {
                                break
                            }
                        }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // On an exception the chats already closed are still returned in the response.
            LogMessage.e(FlyExtensions.getTAG(this), e)
        }
        return ResponseGetRecentChatList(listOfChat)
    }

    private fun parseChat(chat: Chat, parser: XmlPullParser, nodeName: String?) {
        try {
            // Tag names are matched exactly and case-sensitively, so "Message_type" and
            // "Notification_to" must arrive with those capitals. Each match reads the element's
            // text and leaves the parser on its end tag, and a repeated tag overwrites the earlier
            // value.
            when (nodeName) {
                "user" -> chat.user = parser.nextText()
                "archive_status" -> chat.archiveStatus = parser.nextText()
                "message_from" -> chat.messageFrom = parser.nextText()
                "message" -> chat.message = parser.nextText()
                "chattype" -> chat.chatType = parser.nextText()
                "Message_type" -> chat.messageType = parser.nextText()
                "time" -> chat.time = parser.nextText()
                "message_time" -> chat.messageTime = parser.nextText()
                "updated_at" -> chat.updatedAt = parser.nextText()
                "status" -> chat.status = parser.nextText()
                "unread" -> chat.unread = parser.nextText()
                "publisher" -> chat.publisher = parser.nextText()
                "Notification_to" -> chat.notificationTo = parser.nextText()
                "recallstatus" -> chat.recallStatus = parser.nextText()
                "mute_status" -> chat.muteStatus = parser.nextText()
                "msgid" -> chat.messageId = parser.nextText()
            }
        } catch (e: Exception) {
            // A failure while reading one field is logged, and the outer loop carries on with the
            // next event.
            LogMessage.e(e)
        }
    }
}
