package com.norroria.xmpp

import android.util.Log

import textutils.StringUtils

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.DebugLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.shadow.xmpp.smack.SmackException
import com.norroria.shadow.xmpp.smack.StanzaListener
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.packet.StanzaBuilder
import com.norroria.shadow.xmpp.smackx.chatstates.ChatState
import com.norroria.shadow.xmpp.smackx.chatstates.packet.ChatStateExtension
import com.norroria.utils.CallMetaDataUtils
import com.norroria.xmpp.call.CallContentExtension
import com.norroria.xmpp.call.CallDetails
import com.norroria.xmpp.call.IQGroupCall
import com.norroria.xmpp.call.IQMeetingStatus
import com.norroria.xmpp.chat.AcknowledgeExtension
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.iqs.IQAddParticipantSeenMessage
import com.norroria.xmpp.chat.iqs.IQBroadcast
import com.norroria.xmpp.chat.iqs.IQClearAllChat
import com.norroria.xmpp.chat.iqs.IQClearMessage
import com.norroria.xmpp.chat.iqs.IQDeleteCallLog
import com.norroria.xmpp.chat.iqs.IQDeleteGroup
import com.norroria.xmpp.chat.iqs.IQDeleteMessages
import com.norroria.xmpp.chat.iqs.IQGroupComposing
import com.norroria.xmpp.chat.iqs.IQMessageStanzaAcknowledge
import com.norroria.xmpp.chat.iqs.IQMuteUnMuteAcknowledge
import com.norroria.xmpp.chat.iqs.IQParticipants
import com.norroria.xmpp.chat.iqs.LastSeenIQ
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.models.GroupCallMessageParams
import com.norroria.xmpp.chat.models.SendMeetingStatusMessageParams

import org.json.JSONObject
import org.jxmpp.jid.impl.JidCreate

/**
 * Sends chat, group, broadcast and call stanzas through FlyXMPP. Most methods catch only
 * NotConnectedException and InterruptedException, so any other exception reaches the caller. The
 * catch-all methods only log, or report to their listener.
 */
class XMPPController : IXMPPController {

    companion object {
        private val TAG = XMPPController::class.java.simpleName
    }

    override fun sendClearMessage(
        jid: String,
        chatType: String,
        favourite: String,
        deleteType: String,
        lastMsgId: String,
        listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage("sendClearMessage IQ for jid: ", jid, TAG)
        try {
            // Only connection loss and interruption are caught here. Either one reports a failure,
            // with an empty text when the exception has no message.
            FlyXMPP.sendIqWithResponseCallback(
                IQClearMessage(jid, chatType, favourite, deleteType, lastMsgId),
                ActionType(jid, listener, 1)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message!!)
        }
    }

    override fun sendDeleteMessage(
        toUser: String?,
        messagesToDelete: String?,
        chatType: String?,
        listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage("sendDeleteMessage IQ for jid: ", toUser, TAG)
        try {
            // Other exceptions, such as one thrown while IQDeleteMessages is built, are not caught
            // and reach the caller.
            FlyXMPP.sendIqWithResponseCallback(
                IQDeleteMessages(messagesToDelete, chatType, toUser),
                Importance(listener, 15)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        }
    }

    /**
     * The listener is optional, so a null listener just skips the failure report.
     */
    override fun sendAddParticipantSeenMessage(jid: String, listener: StanzaResponseListener?) {
        DebugLogger.logDebugMessage("sendAddParticipantSeenMessage IQ for jid: ", jid, TAG)
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQAddParticipantSeenMessage(jid),
                ActionType(jid, listener, 2)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener?.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener?.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message!!)
        }
    }
    
    /**
     * The listener is told of success as soon as the IQ is handed to FlyXMPP. The Channel callback
     * is given no listener, so the server reply does not reach this listener.
     */
    override fun sendClearAllMessages(chatType: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#chat#group send sendClearAllMessages IQ")
        val iqClearAllChat = IQClearAllChat(chatType)
        try {
            FlyXMPP.sendIqWithResponseCallback(iqClearAllChat, Channel(
                3
            ))
            listener.onSuccess()
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        }
    }

    /**
     * This reports localizedMessage, not message, to the listener.
     */
    override fun sendDeleteGroup(groupJid: String, listener: StanzaResponseListener) {
        DebugLogger.logDebugMessage("#chat#group send sendDeleteGroup IQ for group jid: ", groupJid, TAG)
        try {
            FlyXMPP.sendIqWithResponseCallback(IQDeleteGroup(groupJid), ActionType(groupJid, listener, 3))
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.localizedMessage!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.localizedMessage!!)
            LogMessage.d(TAG, e.message!!)
        }
    }

    override fun sendDeleteCallLog(callLogIds: String, status: String, toUser: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ")
        val iqClearAllChat = IQDeleteCallLog(callLogIds, status, toUser)
        try {
            FlyXMPP.sendIqWithResponseCallback(iqClearAllChat, Importance(listener, 8))
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        }
    }
    /**
     * Typing in a one-to-one chat goes as a chat-type message with a chat state extension, not as
     * an IQ. Each call gets a fresh stanza id.
     */
    override fun sendChatTypingStatus(messageTo: String, chatState: ChatState) {
        try {
            // Everything is in the try, so a malformed jid from entityBareFrom is logged here. The
            // caller gets no error.
            val stanzaBuilder = StanzaBuilder.buildMessage(getRandomStanzaId())
            stanzaBuilder.to(JidCreate.entityBareFrom(messageTo)).ofType(Message.Type.chat)
            val chatStateExtension = ChatStateExtension(chatState)
            stanzaBuilder.addExtension(chatStateExtension)
            val stanza = stanzaBuilder.build()
            FlyXMPP.sendMessage(stanza)
        } catch (e: Exception) {
            LogMessage.d(TAG, e.message!!)
        }
    }

    /**
     * Group typing goes as an IQ, with no response callback and no message id, unlike
     * sendGroupRecallStatus.
     */
    override fun sendGroupTypingStatus(jid: String, status: ChatState) {
        LogMessage.i(TAG, "#typing sendGroupTypingStatus")
        try {
            val iqGroupComposing = IQGroupComposing(jid, status.toString(), "")
            FlyXMPP.sendStanza(iqGroupComposing)
        }catch (e: Exception){
            LogMessage.e(TAG,e)
        }
    }

    /**
     * This catches every Exception, so a failure while building the IQ also reaches the listener.
     */
    override fun removeParticipant(groupJid: String, participantJid: String, status: String, listener: StanzaResponseListener) {
        DebugLogger.logDebugMessage("#group removeParticipant IQ called groupJid => ", groupJid, TAG)
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQParticipants(groupJid, participantJid, status),
                ActionType(groupJid, listener, 6))
        } catch (e: Exception) {
            LogMessage.d(TAG, "#group removeParticipant IQ response failure groupJid => $groupJid")
            listener.onFailure(e.localizedMessage!!)
            LogMessage.e(TAG,e)
        }
    }

    override fun removeBroadcastUsers(broadcastId: String?, broadcastUsers: List<String>?) {
        try {
            // The reply goes to the broadcastListener field, not to a parameter, and is dropped
            // while that field is null.
            FlyXMPP.sendIqWithResponseCallback(IQBroadcast(broadcastId, "remove_broadcast_users", broadcastUsers),
                object : StanzaListener {
                    override fun processStanza(stanza: Stanza) {
                        parseResult(stanza)
                    }

                    private fun parseResult(stanza: Stanza?) {
                        try {
                            // A reply that is not a ResponseIQ throws here. The exception is
                            // logged and no listener is called.
                            val iq: ResponseIQ = stanza as ResponseIQ
                            broadcastListener?.apply {
                                onBroadcastUsersRemoveResponse(
                                    iq.type == IQ.Type.error,
                                    iq.from.toString(),
                                    iq.result
                                )
                            }
                        } catch (e: Exception) {
                            LogMessage.e(TAG, e)
                        }
                    }
                })
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * This reuses the participant IQ with the fixed status "remove_admin".
     */
    override fun revokeAdmin(groupJid: String, participantJid: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#group#admin revokeAdmin  group jid: $groupJid userJid: $participantJid")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQParticipants(groupJid, participantJid, "remove_admin"),
                ActionType(groupJid, listener, 7))
        } catch (e: Exception) {
            LogMessage.e(TAG,e)
            listener.onFailure(e.message ?: "")
        }
    }

    /*Use the passed status for group recall IQ packet*/
    override fun sendGroupRecallStatus(jid: String, status: String, mid: String, listener: StanzaResponseListener) {
        try {
            // This is the same IQ class as group typing. Here mid names the message the status
            // applies to.
            FlyXMPP.sendIqWithResponseCallback(IQGroupComposing(jid, status, mid), Importance(listener, 5))
        } catch (e: Exception) {
            listener.onFailure(e.message ?: "")
            LogMessage.e(TAG,e)
        }
    }

    /**
     * The stanza id is the call's own msgId, not a random one. Any failure is only logged.
     */
    override fun sendCallMessage(callDetails: CallDetails) {
        try {
            val message = StanzaBuilder.buildMessage(callDetails.msgId)
            val builder = message.to(JidCreate.entityBareFrom(callDetails.toUser)).ofType(Message.Type.chat)
            builder.addExtension(
                CallContentExtension(
                    callDetails.socketId,
                    callDetails.callId,
                    callDetails.callStatus,
                    callDetails.callType,
                    callDetails.callerDevice,
                    callDetails.callAttendedStatus
                )
            )
            val stanza = builder.build()
            FlyXMPP.sendMessage(stanza)
        } catch (e: Exception) {
            LogMessage.e(TAG,e)
        }
    }

    /**
     * The caller is never told of a failure. Both exceptions are only written to the Android log.
     */
    override fun sendMeetingStatusMessage(meetingStatusMessageParams: SendMeetingStatusMessageParams) {
        LogMessage.d(TAG, "#avcall sendMeetingStatusMessage IQ request")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQMeetingStatus(
                    meetingStatusMessageParams.roomId,
                    meetingStatusMessageParams.callType,
                    meetingStatusMessageParams.callMode,
                    meetingStatusMessageParams.callTime,
                    meetingStatusMessageParams.startTime,
                    meetingStatusMessageParams.endTime,
                    meetingStatusMessageParams.callStatus,
                    meetingStatusMessageParams.sessionStatus,
                    meetingStatusMessageParams.callFrom
                ), Channel(
                    0
                )
            )
        } catch (e: SmackException.NotConnectedException) {
            Log.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            Log.d(TAG, e.message!!)
        }
    }

    override fun sendGroupCallMessage(groupCallMessageParams: GroupCallMessageParams) {
        LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request")
        try {
            LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request ")
            // The metadata array becomes a string, which is then quoted and sanitized. Only the
            // sanitized value goes into the IQ.
            val callMetaData = CallMetaDataUtils.convertMetaDataArray(groupCallMessageParams.callMetaDataArray)
            LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request callMetaData:$callMetaData")
            // JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and
            // control characters. For example, {"a":1} becomes "{\"a\":1}". A null or empty input
            // becomes "".
            val quotedCallMetaData = JSONObject.quote(callMetaData)
            LogMessage.d(
                TAG,
                "#avcall sendGroupCallMessage IQ request quotedCallMetaData:$quotedCallMetaData"
            )
            // Sanitizing runs on the quoted text, so it sees the escapes that quote added.
            val sanitizedCallMetaData = StringUtils.sanitize(quotedCallMetaData)
            LogMessage.d(
                TAG,
                "#avcall sendGroupCallMessage IQ request quotedCallMetaData:$sanitizedCallMetaData"
            )
            CallLogger.callLog(
                TAG,
                " #callflow  SDK sendGroupCallMessage IQ metaData:$sanitizedCallMetaData \nroomId:${groupCallMessageParams.roomId} " +
                        "\n participants: ${groupCallMessageParams.participants} \n invitedParticipants: ${groupCallMessageParams.invitedParticipants}",
                false
            )
            FlyXMPP.sendIqWithResponseCallback(
                IQGroupCall(
                    groupCallMessageParams.roomId,
                    groupCallMessageParams.groupId,
                    groupCallMessageParams.callType,
                    groupCallMessageParams.callMode,
                    groupCallMessageParams.callTime,
                    groupCallMessageParams.startTime,
                    groupCallMessageParams.endTime,
                    groupCallMessageParams.callStatus,
                    groupCallMessageParams.callFrom,
                    groupCallMessageParams.callLink,
                    groupCallMessageParams.participants,
                    groupCallMessageParams.invitedParticipants,
                    groupCallMessageParams.callerName,
                    sanitizedCallMetaData
                ),
                com.norroria.shadow.xmpp.smackx.disco.a(groupCallMessageParams, 2)
            )
        } catch (e: SmackException.NotConnectedException) {
            Log.d(TAG, e.message!!)
            CallLogger.callLog(
                TAG,
                " #callflow  SDK sent the call IQ FAILURE NotConnectedException",
                true
            )
            // A failed send here is reported to the call layer as a call action message with code
            // 100630. An interrupt below uses 100631.
            CallManager.sendCallActionMessage(
                FlyExtensions.getString(R.string.fly_info_action_make_call_error_process_call),
                false,
                100630,
                true)
        } catch (e: InterruptedException) {
            Log.d(TAG, e.message!!)
            CallLogger.callLog(
                TAG,
                " #callflow  SDK sent the call IQ FAILURE InterruptedException",
                true
            )
            CallManager.sendCallActionMessage(
                FlyExtensions.getString(R.string.fly_info_action_make_call_error_process_call),
                false,
                100631,
                true)
        }
    }

    override fun sendLastSeenStatus(mode: String?, listener: StanzaResponseListener?) {
        try {
            val iq = LastSeenIQ(mode)
            // The IQ type is set to set explicitly before sending.
            iq.type = IQ.Type.set
            FlyXMPP.sendIqWithResponseCallback(iq, Importance(listener, 12))
        } catch (e: SmackException.NotConnectedException) {
            LogMessage.d(TAG, e.message!!)
            listener?.onFailure(e.localizedMessage!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message!!)
            listener?.onFailure(e.localizedMessage!!)
        }
    }

    /**
     * Synchronized on this instance, so concurrent receipt acknowledgements are built and sent one
     * at a time.
     */
    @Synchronized
    override fun sendAckForMessageReceipt(
        receiptStanzaId: String?,
        toUser: String?,
        receiptType: String?,
        time: String?,
        toJid: String?
    ) {
        try {
            // Each acknowledgement gets a fresh random stanza id. The id being acknowledged
            // travels inside the extension.
            val stBuilder = StanzaBuilder.buildMessage(getRandomStanzaId())
            stBuilder.setLanguage("en").ofType(Message.Type.chat)
            // The message is addressed to toJid, while toUser only goes inside the acknowledge
            // extension.
            stBuilder.to(JidCreate.entityBareFrom(toJid))
            // The receipt type, the acknowledged stanza id, the time and toUser are all carried in
            // this one extension.
            val ack = AcknowledgeExtension(receiptType, receiptStanzaId, time, toUser)
            stBuilder.addExtension(ack)
            val message = stBuilder.build()
            FlyXMPP.sendMessage(message)
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Handles the acknowledgement for Mute unMute action
     */
    override fun sendAckForMuteUnMuteAction(receiptStanzaId: String?) {
        // Failures here are only logged and not reported to anyone.
        LogMessage.d(" #muteStatus ", "#mute: Mute/unMute Acknowledgement IQ")
        try {
            FlyXMPP.sendIqWithResponseCallback(IQMuteUnMuteAcknowledge(receiptStanzaId), Channel(
                4
            ))
        } catch (exception: SmackException.NotConnectedException) {
            LogMessage.d(TAG, exception.message!!)
        } catch (exception: InterruptedException) {
            LogMessage.d(TAG, exception.message!!)
        }
    }

    /* IQ sent for received acknowledgement for the message*/
    override fun sendAcknowledgementForMessageStanza(stanzaId: String?) {
        try {
            // The id is logged before the checks below, so ids that are then skipped are still
            // logged.
            LogMessage.d(TAG, "#Send MessageAcknowledgement IQ for::" + stanzaId)
            // A null or empty stanza id sends nothing.
            if (stanzaId == null)
                return
            if (stanzaId.length == 0)
                return
            FlyXMPP.sendIqWithResponseCallback(
                IQMessageStanzaAcknowledge(stanzaId),
                Channel(2)
            )
        } catch (exception: SmackException.NotConnectedException) {
            exception.printStackTrace()
            LogMessage.d(TAG, "NotConnectedException onMessageAcknowledgement " + Unit)
        } catch (exception: InterruptedException) {
            exception.printStackTrace()
            LogMessage.d(TAG, "InterruptedException onMessageAcknowledgement " + Unit)
        } catch (exception: AssertionError) {
            exception.printStackTrace()
            LogMessage.d(TAG, "AssertionErrorException onMessageAcknowledgement " + Unit)
        } catch (exception: Exception) {
            exception.printStackTrace()
            LogMessage.d(TAG, "Exception onMessageAcknowledgement " + Unit)
        }
    }

    private var broadcastListener: BroadcastListener? = null

}
