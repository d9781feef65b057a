/*
 * Sends chat, group, broadcast and call-signalling messages over XMPP. A stored message's body is
 * turned into JSON, encoded, encrypted and built into a Smack stanza: chat and broadcast messages
 * go as chat-type stanzas, and all other chat types go as normal-type stanzas with a group
 * extension. A shared map from message id to the stream id the message was handed to lets
 * sendOfflineMessages skip messages still in flight on the current stream. Caught send failures
 * remove that entry, so the next offline run resends the message. Group call start and invite
 * messages are held back while an incoming call payload is pending and no call is connected; other
 * call statuses send a meeting status message.
 */
package com.norroria.service

import android.text.TextUtils
import com.norroria.api.ChatManager
import com.norroria.convertMessageBodyModel
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.GroupCallDetails
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.models.CallMetaData
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.MeetingMessage
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MessageDetail
import com.norroria.flydatabase.model.MsgStatus
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.packet.StanzaBuilder
import com.norroria.utils.ChatUtils
import com.norroria.utils.MediaChecker
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.chat.ChatContentExtension
import com.norroria.xmpp.chat.GroupChatContentExtension
import com.norroria.xmpp.chat.models.GroupCallMessageParams
import com.norroria.xmpp.chat.models.SendMeetingStatusMessageParams
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException

object OutgoingMessageHandler {

    /**
     * The stream each message was last handed to. A message still unacknowledged on the current
     * stream is on its way, not lost, so the offline run leaves it alone.
     */
    private val sentOnStream = java.util.concurrent.ConcurrentHashMap<String, String>()

    // Sending pending(offline) messages to server
    fun sendPendingMessages(index: Int, messages: List<Message>) {
        // index must be a valid position in messages, or this throws; sendOfflineMessages passes 0
        // only for a non-empty list.
        val message = messages[index]
        // The session is attached before msgBody is read on the next line.
        message.setDaoSession(ChatManager.getDaoSession())
        val messageBody: MessageDetail = message.msgBody
        val messageType: String? = messageBody.messageType
        // A media message is sent only once its upload status is 2. A media message with no media
        // data is neither sent nor skipped, so the walk ends there.
        if (MediaChecker.isMediaType(messageType)) {
            if (messageBody.media != null) {
                if (messageBody.media.mediaUploadStatus == 2) {
                    // Records this mid under the offline-message key before sending; each send
                    // overwrites the previous value.
                    SharedPreferenceManager.instance.storeString(
                        "com.norroria.offline_message_id",
                        message.mid
                    )
                    sendUserMessageToServer(message)
                } else if (messages.size - 1 > index) {
                    // Skips a media message that is not yet ready. With 3 messages at index 1, 2 >
                    // 1 moves on to index 2; at index 2, 2 > 2 is false and the walk stops.
                    sendPendingMessages(index + 1, messages)
                }
            }

        } else {
            // Contact, location and meet bodies are only logged here; every non-media type is sent
            // the same way.
            if ("contact" == messageType) {
                LogMessage.d("OutgoingMessageHandler", "#chat sendUserMessageToServer() Contact: " + Utils.getGSONInstance().toJson(message.msgBody.contact))
            }
            if ("location" == messageType) {
                LogMessage.d("OutgoingMessageHandler", "#chat sendUserMessageToServer() Location: "+ Utils.getGSONInstance().toJson(message.msgBody.location))
            }
            if ("meet" == messageType) {
                LogMessage.d(
                    "OutgoingMessageHandler",
                    "#chat sendUserMessageToServer() Meeting: "+ Utils.getGSONInstance().toJson(message.msgBody.meet))
            }
            SharedPreferenceManager.instance.storeString(
                "com.norroria.offline_message_id",
                message.mid
            )
            // After a send, this method does not go on to index + 1; only skipped media messages
            // lead to recursion.
            sendUserMessageToServer(message)
        }
    }

    // Group chat message , notifications
    fun sendGroupChatMessage(
        msgType: String?,
        message: Message,
        mBody: String,
        meetScheduledDateTime: String,
        editMessageId: String?
    ) {
        try {
            // The stanza id is the message's mid, the same key that sentOnStream uses.
            val idMsg = StanzaBuilder.buildMessage(message.mid)
            idMsg.to(JidCreate.entityBareFrom(message.chatUser))
            // entityBareFrom throws on a null or malformed sender, and the catch below handles
            // that.
            idMsg.from(JidCreate.entityBareFrom(message.groupChatSender))
            // The normal type plus GroupChatContentExtension is what sets this path apart from
            // sendChatMessage's chat-type stanza.
            idMsg.ofType(org.jivesoftware.smack.packet.Message.Type.normal)
            idMsg.addExtension(
                GroupChatContentExtension(
                    msgType,
                    meetScheduledDateTime,
                    editMessageId,
                    message.metaData
                )
            )
            idMsg.setSubject(msgType)
            // mBody arrives already encoded with '+' replaced, and it is encrypted here with the
            // mid passed as the second argument.
            idMsg.setBody(FlyUtils.encryptString(mBody, message.mid))
            val stanza = idMsg.build()
            FlyXMPP.sendMessage(stanza)
        } catch (e: Exception) {
           // Any failure drops the stream record, so sendOfflineMessages no longer treats the
           // message as in flight and resends it on its next run.
           sentOnStream.remove(message.mid)
           LogMessage.e("OutgoingMessageHandler", e)
        }
    }

    // Chat Message
    fun sendChatMessage(
        message: Message,
        mBody: String, msgType: String, msgFromUser: String, msgId: String?,
        meetScheduledDateTime: String,
        editMessageId: String?
    ) {
        try {
            val idMsg = StanzaBuilder.buildMessage(message.mid)
            //to encrypt message
            idMsg.setBody(FlyUtils.encryptString(mBody, message.mid))
            idMsg.to(JidCreate.entityBareFrom(message.chatUser))
            // The from address is set only when a group chat sender is stored; otherwise the
            // stanza carries no explicit sender.
            if (message.groupChatSender != null) {
                idMsg.from(JidCreate.entityBareFrom(message.groupChatSender))
            }
            idMsg.ofType(org.jivesoftware.smack.packet.Message.Type.chat)
            // With no linked broadcast id (null or empty), the extension gets empty strings for
            // both source user and source id; otherwise it carries msgFromUser and msgId.
            if (msgId == null || msgId.isEmpty()) {
                idMsg.addExtension(
                    ChatContentExtension(
                        msgType,
                        "",
                        "",
                        message.topicId,
                        message.metaData,
                        meetScheduledDateTime,
                        editMessageId
                    )
                )
            } else {
                idMsg.addExtension(
                    ChatContentExtension(
                        msgType,
                        msgFromUser,
                        msgId,
                        message.topicId,
                        message.metaData,
                        meetScheduledDateTime,
                        editMessageId
                    )
                )
            }
            // A chat user with no stored roster (a broadcast member never fetched) is an unknown
            // contact too. The profile fetch for an unknown contact runs only while connected; the
            // message is sent either way.
            val roster = FlyDatabaseManager.ROSTER.getRoster(message.chatUser)
            if ((roster?.isActiveType ?: "unknown_contact") == "unknown_contact" && FlyXMPP.isConnected()) {
                FlyXMPP.getXMPPController()
                    .getProfile(message.chatUser, false, null)
            }
            val stanza = idMsg.build()
            FlyXMPP.sendMessage(stanza)
        } catch (e: SmackException.NotConnectedException) {
            // Only these three exception types are caught. Any other exception propagates to the
            // caller and leaves the sentOnStream entry in place.
            sentOnStream.remove(message.mid)
            LogMessage.d("OutgoingMessageHandler", e.message!!)
        } catch (e: InterruptedException) {
            sentOnStream.remove(message.mid)
            LogMessage.d("OutgoingMessageHandler", e.message ?: e.toString())
        } catch (e: XmppStringprepException) {
            sentOnStream.remove(message.mid)
            LogMessage.d("OutgoingMessageHandler", e.message!!)
        }
    }

    /**
     * @param message To send offline message
     */

    @JvmStatic
    @Synchronized
    fun sendUserMessageToServer(message: Message) {
        // The stream id is recorded before sending. With no connection or stream id, nothing is
        // recorded, so the next offline run resends the message. For example, if a message is sent
        // on stream "A" and a reconnect gives stream "B", "A" != "B" makes it eligible again.
        FlyXMPP.xMPPTCPConnection?.streamId?.let { sentOnStream[message.mid] = it }
        val mBody: String = Utils.getGSONInstance()
            .toJson(message.msgBody.convertMessageBodyModel())

        LogMessage.d(
            " #messageSent ",
            "sendUserMessageToServer#--> ToUser: " + message.chatUser + "message id:" + message.mid + "::message content->" + message.msgBody.message
        )
        LogMessage.d("tag", "#meet sendUserMessageToServer: $mBody")
        CallLogger.speedTestLog("#MSG", "#chat sendUserMessageToServer: ToUser: " + message.chatUser + "--message id:" + message.mid + "--content:" + mBody)

        // The JSON is UTF-encoded, then every literal '+' is replaced by "%20".
        val base64EncodeString: String = Utils.convertUtfEncodedText(mBody)
        val base64Encode: String =
            base64EncodeString.replace("+", "%20", false)

        val meetingMessage: MeetingMessage? =
            message.msgBody.meet
        // With no meet body, the safe call yields null and toString turns it into the text "null",
        // which is passed on as the scheduled time.
        var meetScheduledDateTime = meetingMessage?.meetScheduledDateTime.toString()
        var msgId = ""
        var editMessageId = message.editMessageId
        // Chat and broadcast messages take the chat-stanza path; every other chatType takes the
        // group path.
        if (message.chatType == "chat" || message.chatType == "broadcast") {
            var msgFromUser = ""
            var mid: MsgStatus? =
                FlyDatabaseManager.MESSAGE_STATUS.getMessageStatus(message.mid)
            // A status row with a broadcast id links to another stored message. That message's
            // user, reduced by getUserFromJid, becomes msgFromUser. Without a row or id, msgId
            // stays empty.
            if (mid != null) {
                msgId = mid.broadcastMsgId ?: ""
                if (!TextUtils.isEmpty(msgId)) {
                    msgFromUser = ChatUtils.getUserFromJid(
                        FlyDatabaseManager.MESSAGE.getMessageUser(msgId)!!
                    )
                }
            }
            sendChatMessage(
                message, base64Encode,
                message.msgType,
                msgFromUser,
                msgId,
                meetScheduledDateTime,
                editMessageId
            )

        } else {
            sendGroupChatMessage(
                message.msgType,
                message,
                base64Encode,
                meetScheduledDateTime,
                editMessageId
            )
        }
    }

    @Synchronized
    fun sendGroupCallMessageToServer(
        details: GroupCallDetails,
        users: List<String>,
        invitedUsers: List<String>,
        callMetaDataArray: Array<CallMetaData> = arrayOf()
    ) {
        // Only CALLING and INVITEUSERS build a full group call message with participants and call
        // metadata; every other status sends a meeting status message instead.
        if (details.callStatus == "CALLING" || details.callStatus == "INVITEUSERS") {
            val groupCallMessageParams = GroupCallMessageParams()
            groupCallMessageParams.roomId = details.roomId
            groupCallMessageParams.groupId = details.groupId
            groupCallMessageParams.callType = details.callType
            groupCallMessageParams.callMode = details.callMode
            groupCallMessageParams.callTime = details.callTime
            groupCallMessageParams.startTime = details.startTime
            groupCallMessageParams.endTime = details.endTime
            groupCallMessageParams.callStatus = details.callStatus
            groupCallMessageParams.callFrom = details.callFrom
            groupCallMessageParams.callLink = details.callLink
            groupCallMessageParams.participants = users
            groupCallMessageParams.invitedParticipants = invitedUsers
            groupCallMessageParams.callerName = details.callerName
            groupCallMessageParams.callMetaDataArray = callMetaDataArray
            CallLogger.callLog(
                "OutgoingMessageHandler",
                " #callsametime  can stop outgoing call->" + CallManager.isIncomingCallPayloadReceived()
            )
            LogMessage.e(
                "OutgoingMessageHandler",
                "can stop outgoing call-->" + CallManager.isIncomingCallPayloadReceived()
            )
            // When an incoming call payload has arrived and no group call is connected, nothing is
            // sent and the outgoing flag is left unchanged.
            if (CallManager.isIncomingCallPayloadReceived() && !GroupCallUtils.isCallConnected()) {
                CallLogger.callLog(
                    "OutgoingMessageHandler",
                    " #callsametime  not allowed to outgoing call"
                )
            } else {
                // The outgoing-payload flag is set before the group call message is sent.
                CallManager.setIsOutgoingCallPayloadSent(true)
                CallLogger.callLog(
                    "OutgoingMessageHandler",
                    " #callsametime  allowed to outgoing call"
                )
                FlyXMPP.getXMPPController()
                    .sendGroupCallMessage(groupCallMessageParams)
            }
        } else {
            // The status message carries sessionStatus but not groupId, participants, invited
            // users or call metadata.
            val sendMeetingStatusMessageParams = SendMeetingStatusMessageParams()
            sendMeetingStatusMessageParams.roomId = details.roomId
            sendMeetingStatusMessageParams.callType = details.callType
            sendMeetingStatusMessageParams.callMode = details.callMode
            sendMeetingStatusMessageParams.callTime = details.callTime
            sendMeetingStatusMessageParams.startTime = details.startTime
            sendMeetingStatusMessageParams.endTime = details.endTime
            sendMeetingStatusMessageParams.callStatus = details.callStatus
            sendMeetingStatusMessageParams.sessionStatus = details.sessionStatus
            sendMeetingStatusMessageParams.callFrom = details.callFrom
            FlyXMPP.getXMPPController()
                .sendMeetingStatusMessage(sendMeetingStatusMessageParams)
        }
    }

    /**
     * Deliver all offline messages to server
     */

    @Synchronized
    fun sendOfflineMessages() {
        LogMessage.d("OutgoingMessageHandler", "sendOfflineMessages")
        // A null stream id turns off the in-flight filter below, so every offline message is
        // passed on.
        val stream = FlyXMPP.xMPPTCPConnection?.streamId
        val offline = FlyDatabaseManager.MESSAGE.getOfflineMessage()
        // a message no longer unacknowledged needs no record of its connection
        sentOnStream.keys.retainAll(offline.map { it.mid }.toSet())
        // Example: offline messages m1 and m2, with m1 recorded on stream "S1". On stream "S1", m1
        // is left out and only m2 is sent. After a reconnect to "S2", both are sent.
        val messages: MutableList<Message> = offline.filter { stream == null || sentOnStream[it.mid] != stream }.toMutableList()
        if (!messages.isNullOrEmpty()) {
            // The walk starts at index 0; sendPendingMessages decides how far it continues.
            sendPendingMessages(0, messages)
        } else {
            LogMessage.d("OutgoingMessageHandler", "There is no offline messages")
        }
    }

}
