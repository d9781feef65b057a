/*
 * Parses a custom IQ result whose query element carries a type attribute and turns it into one of
 * seven response objects, chosen by that attribute. parse reads the type first and then walks
 * every event. Start elements go to parseStartElement and end elements to parseEndElement, and
 * both switch on the same type. responseQueryVCardResult builds the result once the parser is back
 * at the starting depth. The per-type state lives in fields of the instance, so the current
 * profile, chat and message models are replaced only when their wrapping element opens.
 */
package com.norroria.xmpp.chat.providers

import com.norroria.TAG
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.IqData
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.IqProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedChats
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettingsStatus
import com.norroria.xmpp.chat.iqresponse.ResponseBlockedList
import com.norroria.xmpp.chat.iqresponse.ResponseBusySettingsStatus
import com.norroria.xmpp.chat.iqresponse.ResponseGetMessage
import com.norroria.xmpp.chat.iqresponse.ResponseQueryVCardProfiles
import com.norroria.xmpp.chat.iqresponse.ResponseTopicIdBasedRecentChatList
import com.norroria.xmpp.chat.models.ArchivedChatsListModel
import com.norroria.xmpp.chat.models.GetMessageModel
import com.norroria.xmpp.chat.models.RecentChatProfiles
import com.norroria.xmpp.chat.models.TopicIdRecentChat
import java.io.IOException

class QueryVCardProfilesProvider: IqProvider<IQ>() {

    /**
     * Profiles completed so far; a profile is appended only when its vcarddetails element closes.
     */
    private var recentChatProfiles = ArrayList<RecentChatProfiles>()
    /**
     * Profile being filled between a vcarddetails start tag and its end tag.
     */
    private var recentChatProfile = RecentChatProfiles()
    /**
     * Cleared in place by each parse, which is why the block_user result is built from a copy
     * rather than from this list.
     */
    val blockedJids = mutableListOf<String>()
    private var archivedChatList = ArrayList<ArchivedChatsListModel>()
    var archivedSettingsStatus = ""
    var busySettingsStatus = ""
    var busyMessage = ""
    var type = ""
    /**
     * Chat being filled between a chat start tag and its end tag, then appended to chatList when
     * that tag closes.
     */
    private var chat = TopicIdRecentChat()
    /**
     * Replaced only when a chat element opens under reply_message, so a reply without a chat
     * element fills the model left by the earlier reply.
     */
    private var getMessage = GetMessageModel()
    private var chatList = ArrayList<TopicIdRecentChat>()

    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser?, initialDepth: Int, iqData: IqData?, xmlEnvironment: XmlEnvironment?): IQ? {
        // Only these four lists are renewed per call. The status strings, getMessage and type
        // keep values from earlier parses on the same instance until they are overwritten.
        blockedJids.clear()
        recentChatProfiles = ArrayList()
        archivedChatList = ArrayList()
        chatList = ArrayList()
        try {
            // If the start element is not query on a fresh instance, type stays empty, every
            // branch below is skipped and the result is null.
            if ("query" == parser!!.name){
                type = parser.getAttributeValue(null,"type")
            }
            loop@ while (true) {
                // Elements read with nextText leave the parser on their own end tag, and the next
                // call moves past it, so those end tags never reach parseEndElement. The end tags
                // that arrive are those of elements not read as text, such as vcarddetails, chat,
                // item or query.
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val name = parser.name
                        parseStartElement(parser, name)
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        val name = parser.name
                        // parseEndElement returns false only when vcarddetails or chat closes
                        // under its own type, so those closes never end the loop; any other close
                        // ends it once depth equals initialDepth.
                        if (parseEndElement(name)) {
                            if (parser.depth == initialDepth) {
                                break@loop
                            }
                        }
                    }
                    else -> {}
                }
            }
        } catch (exception: Exception) {
            // Any failure that reaches here, including a null parser, drops the whole result
            // rather than returning a partial list; errors in single fields are caught in the
            // field helpers instead and only leave that field unset.
            LogMessage.e(TAG, exception)
            return null
        }
        return responseQueryVCardResult()
    }

    /**
     * Under reply_message a chat element starts a fresh model and every other element is read as a
     * field of the current one; there is no end-tag step, so the last model filled is the one
     * returned.
     */
    private fun handlingGetMessageIqResponse(name: String, parser: XmlPullParser) {
        if ("chat".equals(name, ignoreCase = true))
            getMessage = GetMessageModel()
        else
            parseGetMessageElements(getMessage, parser, name)
    }

    /**
     * Tag names are matched with exact case here, unlike the case-insensitive chat check around
     * them. An element with an unknown name is skipped without reading its text. A failure while
     * reading one field is logged and leaves the rest of the chat intact.
     */
    private fun parseChat(chat: TopicIdRecentChat, parser: XmlPullParser, tagName: String?) {
        try {
            if (null != tagName) {
                when (tagName) {
                    "msgfrom" -> chat.messageFrom = parser.nextText()
                    "publisher" -> chat.publisher = parser.nextText()
                    "topic_id" -> chat.topicId = parser.nextText()
                    "user" -> chat.user = parser.nextText()
                    "msgid" -> chat.messageId = parser.nextText()
                    "message" -> chat.message = parser.nextText()
                    "Message_type" -> chat.messageType = parser.nextText()
                    "status" -> chat.status = parser.nextText()
                    "chattype" -> chat.chatType = parser.nextText()
                    "time" -> chat.time = parser.nextText()
                    "message_time" -> chat.messageTime = parser.nextText()
                    "unread" -> chat.unread = parser.nextText()
                    "mute_status" -> chat.muteStatus = parser.nextText()
                    "meta_data" -> chat.metaData = parser.nextText()
                    "updated_at" -> chat.updatedAt = parser.nextText()
                    "archive_status" -> chat.archiveStatus = parser.nextText()
                    "recallstatus" -> chat.recallStatus = parser.nextText()
                    "Notification_to" -> chat.notificationTo = parser.nextText()
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * The return value tells parse whether this close may end the loop. For example, with type
     * recent_topic_chat, closing chat appends the current chat and returns false, while closing
     * query returns true and ends the loop at the starting depth.
     */
    private fun parseEndElement(name: String): Boolean {
        when (type) {
            "all_archived_chats" -> return true
            "user_settings" -> return (true)
            "block_user" -> return (true)
            "get_recentchat_profile" -> {
                if ("vcarddetails".equals(name, ignoreCase = true)) {
                    recentChatProfiles.add(recentChatProfile)
                } else {
                    return true
                }
            }
            "recent_topic_chat" -> {
                if ("chat".equals(name, ignoreCase = true)) {
                    chatList.add(chat)
                } else {
                    return true
                }
            }
            else -> return true
        }
        return false
    }

    /**
     * Same pattern as parseChat for the reply_message fields: exact tag names, text read with
     * nextText, and failures logged per field.
     */
    private fun parseGetMessageElements(getMessage: GetMessageModel, parser: XmlPullParser, tagName: String?) {
        try {
            if (null != tagName) {
                when (tagName) {
                    "time" -> getMessage.setTime(parser.nextText())
                    "body" -> getMessage.setMessageBody(parser.nextText())
                    "status" -> getMessage.setStatus(parser.nextText())
                    "chat_type" -> getMessage.setChatType(parser.nextText())
                    "to_user" -> getMessage.setToUser(parser.nextText())
                    "replyfromuser" -> getMessage.setReplyFromUser(parser.nextText())
                    "msgid" -> getMessage.setMessageId(parser.nextText())
                    "message_time" -> getMessage.setMessageTime(parser.nextText())
                    "created_at" -> getMessage.setCreatedAt(parser.nextText())
                    "editmsgid" -> getMessage.setEditMessageId(parser.nextText())
                    "edit_msg_status" -> getMessage.setEditMessageStatus(parser.nextText())
                    "meta_data" -> getMessage.setMetaData(parser.nextText())
                    "recallstatus" -> getMessage.setRecallStatus(parser.nextText())
                    "topic_id" -> getMessage.setTopicId(parser.nextText())
                    "Notification_to" -> getMessage.setNotificationTo(parser.nextText())
                    "deleted_status" -> getMessage.setDeletedStatus(parser.nextText())
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Fills the profile opened by the last vcarddetails start tag; username comes from that tag's
     * attribute, and the other five fields come from child text.
     */
    private fun parseRecentChatProfile(recentChatProfile: RecentChatProfiles, parser: XmlPullParser, tagName: String?) {
        try {
            if (null != tagName) {
                when (tagName) {
                    "nickName" -> recentChatProfile.nickName = parser.nextText()
                    "image" -> recentChatProfile.image = parser.nextText()
                    "email" -> recentChatProfile.email = parser.nextText()
                    "status" -> recentChatProfile.status = parser.nextText()
                    "mobileNumber" -> recentChatProfile.mobileNumber = parser.nextText()
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    @Throws(XmlPullParserException::class, IOException::class)
    private fun parseStartElement(parser: XmlPullParser, name: String) {
        // Types with no branch here, and elements not named in a branch, are ignored.
        when (type) {
            "all_archived_chats" -> {
                if ("user".equals(name, ignoreCase = true)) {
                    val model = ArchivedChatsListModel()
                    // The attribute must be read before nextText, because attributes are only
                    // available while the parser is on the start tag and nextText moves it to the
                    // end tag.
                    model.setArchivedChatType(parser.getAttributeValue(null, "chat_type"))
                    model.setArchivedJid(parser.nextText())
                    archivedChatList.add(model)
                }

            }
            "user_settings" -> {
                // Compares parser.name rather than name; both hold the same tag at this point.
                if ("archive".equals(parser.name, ignoreCase = true))
                    archivedSettingsStatus = parser.nextText()
            }
            "block_user" -> {
                // An item element gives its jid attribute, and a members element, matched with
                // exact case, gives its text; for example <item jid="a@x"/> followed by
                // <members>b@x</members> yields [a@x, b@x].
                if ("item".equals(name, ignoreCase = true))
                    blockedJids.add(parser.getAttributeValue(null, "jid"))
                else if ("members".equals(name))
                    blockedJids.add(parser.nextText())
            }
            "get_recentchat_profile" -> {
                if ("vcarddetails".equals(name, ignoreCase = true)) {
                    recentChatProfile = RecentChatProfiles()
                    recentChatProfile.username = parser.getAttributeValue("username")
                } else {
                    parseRecentChatProfile(recentChatProfile, parser, name)
                }
            }
            "reply_message" -> handlingGetMessageIqResponse(name, parser)
            "recent_topic_chat" -> {
                if ("chat".equals(name, ignoreCase = true)) {
                    chat = TopicIdRecentChat()
                } else {
                    parseChat(chat, parser, name)
                }
            }
            "get_busy_status" -> {
                // Both values come from attributes of the busy element, so no text is read here.
                if ("busy".equals(parser.name, ignoreCase = true)) {
                    busySettingsStatus = parser.getAttributeValue(null, "busy_status")
                    busyMessage = parser.getAttributeValue(null, "busy_message")
                }
            }
        }
    }

    /**
     * Each type maps to its response, and a type with no mapping gives null. The block_user list
     * is copied because blockedJids is cleared in place on the next parse. The other lists are
     * replaced by new ones there, so the lists handed out here are left untouched by later parses.
     */
    private fun responseQueryVCardResult(): IQ? {
        return when (type) {
            "get_busy_status" -> ResponseBusySettingsStatus(busySettingsStatus, busyMessage)
            "get_recentchat_profile" -> ResponseQueryVCardProfiles(recentChatProfiles, type)
            "block_user" -> ResponseBlockedList(ArrayList(blockedJids), type)
            "all_archived_chats" -> ResponseArchivedChats(archivedChatList)
            "recent_topic_chat" -> ResponseTopicIdBasedRecentChatList(chatList)
            "user_settings" -> ResponseArchivedSettingsStatus(archivedSettingsStatus)
            "reply_message" -> ResponseGetMessage(getMessage)
            else -> null
        }
    }
}
