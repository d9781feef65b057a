package com.norroria.xmpp

import com.norroria.FlyResources
import com.norroria.R
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.LogMessage
import com.norroria.shadow.xmpp.smack.iqrequest.IQRequestHandler
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedChats
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettingsStatus
import com.norroria.xmpp.chat.iqresponse.ResponseBlockList
import com.norroria.xmpp.chat.iqresponse.ResponseBlockedList
import com.norroria.xmpp.chat.iqresponse.ResponseBusySettingsStatus
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonBlockUser
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonUnblockUser
import com.norroria.xmpp.chat.iqresponse.ResponseClearOrDeleteMessage
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RecentChatListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TimeOffsetListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.GroupCallMessageParams

import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Receives parsed IQ responses and hands their outcome to the listener the caller passed in, or to
 * one of the listener fields kept here. The response-side entry points live in the companion
 * object and only forward to a private handler of the same topic.
 */
@Suppress("UNCHECKED_CAST")
class XMPPController : IXMPPController {

    private val random = SecureRandom()

    private var loginListener: com.norroria.xmpp.chat.listener.LoginListener? = null

    private var rosterListener: RosterCallbackListener? = null

    private var messageListener: MessageListener? = null

    private var typingStatusListener: TypingStatusListener? = null
    private var groupListener: GroupListener? = null

    private var broadcastListener: BroadcastListener? = null

    private var recentChatListener: RecentChatListener? = null

    private var callListener: CallListener? = null

    private var groupCallListener: GroupCallListener? = null

    private var timeOffsetListener: TimeOffsetListener? = null

    private val messageQueue: LinkedBlockingQueue<Stanza> = LinkedBlockingQueue()

    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Handles pushed `set` IQs whose child is `block` in the XEP-0191 blocking namespace, so a
     * block made on another resource of the same account reaches this client. The handler is
     * registered only by setUpCarbonBlockHandler. Async mode lets Smack run it away from the
     * connection's reading thread.
     */
    private val blockIQRequestHandler: IQRequestHandler =
        object : IQRequestHandler {
            override fun getElement(): String {
                return "block"
            }

            override fun getMode(): IQRequestHandler.Mode {
                return IQRequestHandler.Mode.async
            }

            override fun getNamespace(): String {
                return "urn:xmpp:blocking"
            }

            override fun getType(): IQ.Type {
                return IQ.Type.set
            }

            override fun handleIQRequest(iqRequest: IQ): IQ {
                // The cast assumes the provider for this element produced a
                // ResponseCarbonBlockUser. Any other type throws ClassCastException out of the
                // handler.
                val carbonBlockUser = iqRequest as ResponseCarbonBlockUser
                // The first argument is always false on this path. If no roster listener is set,
                // the push is dropped without a callback.
                rosterListener?.onBlockContact(false, carbonBlockUser.userJid)
                return iqRequest
            }
        }


    /**
     * This is the `unblock` counterpart of blockIQRequestHandler, with the same namespace, type
     * and mode.
     */
    private val unBlockIQRequestHandler: IQRequestHandler =
        object : IQRequestHandler {
            override fun getElement(): String {
                return "unblock"
            }

            override fun getMode(): IQRequestHandler.Mode {
                return IQRequestHandler.Mode.async
            }

            override fun getNamespace(): String {
                return "urn:xmpp:blocking"
            }

            override fun getType(): IQ.Type {
                return IQ.Type.set
            }

            override fun handleIQRequest(iqRequest: IQ): IQ {
                // The cast assumes the provider produced a ResponseCarbonUnblockUser. Any other
                // type throws ClassCastException out of the handler.
                val carbonUnblockUser = iqRequest as ResponseCarbonUnblockUser
                rosterListener?.onUnBlockContact(false, carbonUnblockUser.userJid)
                return iqRequest
            }
        }

    /**
     * Registers both block and unblock handlers. Each registration happens only if the connection
     * is connected and authenticated at this moment. Otherwise it is only logged, so this has to
     * run again once login completes.
     */
    override fun setUpCarbonIQRequestHandler(connection: XMPPTCPConnection) {
        setUpCarbonBlockHandler(connection)
        setUpCarbonUnBlockHandler(connection)
    }


    /**
     * Registers only one of the two handlers: block when isBlock is true, unblock otherwise.
     */
    override fun setUpCarbonIQRequestHandler(
        connection: XMPPTCPConnection,
        isBlock: Boolean
    ) {
        if (isBlock)
            setUpCarbonBlockHandler(connection)
        else
            setUpCarbonUnBlockHandler(connection)
    }

    /**
     * A null lastMessageId is passed on as an empty string. messageListener must be set before
     * this runs, because `!!` throws on null.
     */
    private fun clearMessages(responseClearMessage: ResponseClearOrDeleteMessage) {
        val lastMessageId = responseClearMessage.lastMessageId ?: ""
        messageListener!!.onMessagesCleared(responseClearMessage.getRemoveMessageUser(), lastMessageId,responseClearMessage.isFavourite)
    }

    private fun deleteMessage(responseClearMessage: ResponseClearOrDeleteMessage) {
        // Delete reads lastMsgId, while clear and recent-chat deletion read lastMessageId. A null
        // value becomes an empty string.
        val lastMessageId = responseClearMessage.lastMsgId ?: ""
        messageListener!!.onMessagesDeleted(
            responseClearMessage.messageIds, lastMessageId
        )
    }

    private fun deleteRecentChat(responseClearMessage: ResponseClearOrDeleteMessage) {
        // A null lastMessageId is passed on as an empty string. messageListener must be set,
        // because `!!` throws on null.
        val lastMessageId = responseClearMessage.lastMessageId ?: ""
        messageListener!!.onRecentChatDeleted(
            responseClearMessage.removeMessageUser, lastMessageId
        )
    }


    /**
     * Every public `handle…Response` and `is…` function takes the received packet and forwards it
     * unchanged to a private handler. The handler casts the packet to the response type it
     * expects.
     */
    companion object {

        private val TAG = XMPPController::class.java.simpleName

        /**
         * Returns true only when the response id equals stanzaId. A packet that is not a
         * ResponseMessageRead throws ClassCastException to the caller.
         */
        @JvmStatic
        fun isMessageReadReceipt(
            stanzaId: String,
            packet: Stanza
        ): Boolean {
            return sendMessageReadReceipt(stanzaId, packet)
        }

        @JvmStatic
        fun handleMessageReadReceiptResponse(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendMessageReadReceipt(stanzaId, jid, listener, packet)
        }

        /**
         * Returns true only when the response id equals stanzaId. A packet that is not a
         * ResponseRecallStatusForSingleChat throws ClassCastException to the caller.
         */
        @JvmStatic
        fun isRecallStatusForSingleChat(
            stanzaId: String,
            packet: Stanza
        ): Boolean {
            return sendRecallStatusForSingleChat(stanzaId, packet)
        }

        @JvmStatic
        fun handleRecallStatusForSingleChatResponse(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendRecallStatusForSingleChat(stanzaId, jid, listener, packet)
        }

        @JvmStatic
        fun handleDeleteMessageResponse(listener: StanzaResponseListener, packet: Stanza) {
            sendDeleteMessage(listener, packet)
        }

        @JvmStatic
        fun handleClearAllMessagesResponse(packet: Stanza) {
            sendClearAllMessages(packet)
        }

        @JvmStatic
        fun handleLastSeenStatusResponse(listener: StanzaResponseListener, packet: Stanza) {
            sendLastSeenStatus(listener, packet)
        }

        @JvmStatic
        fun handleArchiveUnArchiveChatResponse(
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            setArchiveUnArchiveChat(listener, packet)
        }

        @JvmStatic
        fun handleUnFavouriteAllMessageResponse(
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            updateUnFavouriteAllMessage(listener, packet)
        }

        @JvmStatic
        fun handleRecentChatByTopicIdResponse(
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            getRecentChatByTopicId(listener, packet)
        }

        @JvmStatic
        fun handleBlockContactResponse(
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            blockContact(jid, listener, packet)
        }

        @JvmStatic
        fun handleBlockedListResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            blockedList(listener, controller, packet)
        }

        @JvmStatic
        fun handleBlockedMeListResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            blockedMeList(listener, controller, packet)
        }

        @JvmStatic
        fun handleArchivedListResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            archivedList(listener, controller, packet)
        }

        @JvmStatic
        fun handleBusySettingsResponse(listener: StanzaResponseListener, packet: Stanza) {
            setBusySettings(listener, packet)
        }

        @JvmStatic
        fun handleBusySettingsStatusResponse(listener: StanzaResponseListener, packet: Stanza) {
            busySettingsStatus(listener, packet)
        }

        @JvmStatic
        fun handleGroupCallMessageResponse(params: GroupCallMessageParams, packet: Stanza) {
            sendGroupCallMessage(params, packet)
        }

        @JvmStatic
        fun handleAcknowledgementResponse(packet: Stanza) {
            sendAcknowledgementForMessageStanza(packet)
        }

        @JvmStatic
        fun handleMessageDeliveredReceiptResponse(
            id: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendMessageDeliveredReceipt(id, jid, listener, packet)
        }

        @JvmStatic
        fun handleRecentChatProfilesResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            getRecentChatProfiles(listener, controller, packet)
        }

        @JvmStatic
        fun handleRosterResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            getRoster(controller, listener, packet)
        }

        @JvmStatic
        fun handleRecentChatsResponse(controller: XMPPController, packet: Stanza) {
            getRecentChats(controller, packet)
        }

        @JvmStatic
        fun handleParticipantsResponse(
            groupJid: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza
        ) {
            getParticipants(groupJid, listener, controller, packet)
        }

        /**
         * Although it is named for participant removal, this forwards to handleSendClearMessage,
         * which expects a ResponseRemoveParticipant.
         */
        @JvmStatic
        fun handleRemoveParticipantResponse(
            id: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            handleSendClearMessage(id, listener, packet)
        }

        @JvmStatic
        fun handleRevokeAdminResponse(
            groupJid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            revokeAdmin(groupJid, listener, packet)
        }

        @JvmStatic
        fun handleExitParticipantResponse(
            groupJid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            exitParticipantFromGroup(groupJid, listener, packet)
        }

        @JvmStatic
        fun handleGroupRosterResponse(packet: Stanza) {
            getGroupRoster(packet)
        }

        @JvmStatic
        fun handleMessageByResponse(listener: StanzaResponseListener, packet: Stanza) {
            getMessageBy(listener, packet)
        }

        @JvmStatic
        fun handleGroupProfileResponse(
            id: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza
        ) {
            getGroupProfile(id, listener, controller, packet)
        }

        @JvmStatic
        fun handleLogoutWebUserResponse(packet: Stanza) {
            logoutWebUser(packet)
        }


        /**
         * On success the status is delivered twice: first to messageListener, then to the caller's
         * listener. A null status produces no callback at all.
         */
        @JvmStatic
        private fun updateUnFavouriteAllMessage(listener: StanzaResponseListener, packet: Stanza) {
            try {
                // A wrong packet type throws ClassCastException here. The catch turns it into
                // onFailure with the exception message.
                val responseUnFavoriteMessage = packet as ResponseUnFavoriteMessages
                if (IQ.Type.error == (packet as ResponseUnFavoriteMessages).type) {
                    LogMessage.d(TAG, "updateFavouriteAllMessage IQ Result => Failure ${responseUnFavoriteMessage.type}")
                    listener.onFailure((packet as ResponseUnFavoriteMessages).error.toString())
                } else {
                    LogMessage.d(TAG, "updateFavouriteAllMessage IQ Result => Success")
                    responseUnFavoriteMessage.status?.let {
                        messageListener?.onUnFavouriteAllMessageResult(it)
                        listener.onSuccess(it)
                    }
                }
            } catch (e: Exception) {
                // An exception with a null message is only logged, and the listener gets neither
                // success nor failure.
                LogMessage.e(TAG, e)
                (e.message?.let { listener.onFailure(it) })
            }
        }

        @JvmStatic
        private fun sendLastSeenStatus(listener: StanzaResponseListener, packet: Stanza) {
            try {
                val responseLastSeenStatus = packet as ResponseLastSeenStatus
                if (IQ.Type.error == (packet as ResponseLastSeenStatus).type) {
                    LogMessage.d(TAG, "Last seen status IQ Result => Error")
                    val errorString = (packet as ResponseLastSeenStatus).error
                    val errorMessage = errorString.toString()
                    // The failure text is the string form of the IQ's error element, not a fixed
                    // message.
                    listener.onFailure(errorMessage)
                } else {
                    LogMessage.d(TAG, "Last seen status IQ Result => Success")
                    listener.onSuccess(responseLastSeenStatus.lastSeenStatus)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                (e.message?.let { listener.onFailure(it) })
            }
        }

        /**
         * There is no caller listener here. An error result and any exception are only logged, and
         * only a success reaches messageListener.
         */
        @JvmStatic
        private fun sendClearAllMessages(packet: Stanza?) {
            try {
                val responseClearAllMessage =
                    packet as ResponseClearAllMessage
                if (IQ.Type.error == (packet as ResponseClearAllMessage).type) {
                    LogMessage.d(TAG, "Clear All Chat Result => Failure")
                } else {
                    LogMessage.d(TAG, "Clear All Chat Result => Success")
                    messageListener?.onAllMessagesCleared(
                        responseClearAllMessage.getRemoveMessageUser(),
                        responseClearAllMessage.lastMessageId,
                        responseClearAllMessage.isFavourite
                    )
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        @JvmStatic
        private fun sendDeleteMessage(listener: StanzaResponseListener, packet: Stanza) {
            try {
                val responseClearMessage = packet as ResponseClearOrDeleteMessage
                if (IQ.Type.error == (packet as ResponseClearOrDeleteMessage).type) {
                    LogMessage.d(TAG, "Delete Message Result => Failure")
                    // The caller receives this fixed text rather than the server's error element.
                    listener.onFailure("deletion failure");
                } else {
                    LogMessage.d(TAG, "Delete Message Result => Success")
                    listener.onSuccess(responseClearMessage.result)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                (e.message?.let { listener.onFailure(it) })
            }
        }

        @JvmStatic
        private fun sendMessageDeliveredReceipt(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            try {
                val responseMessageDelivered =
                    packet as ResponseMessageDelivered
                // Both outcomes are written to the message-tracking log keyed by stanzaId, so the
                // delivery receipt for one message can be traced.
                if (IQ.Type.error == (packet as ResponseMessageDelivered).type) {
                    LogMessage.d(
                        TAG,
                        "Message Delivered Receipt Result => Error: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE DELIVERY RECEIPT-FAILURE: " + stanzaId,
                        null,
                        true
                    )
                    listener.onFailure("Message Delivered Failure")
                } else {
                    LogMessage.d(
                        TAG, "Message Delivered Receipt Result => Success: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE DELIVERY RECEIPT-SUCCESS: " + stanzaId,
                        null,
                        true
                    )
                    // The success payload is the whole response serialized as an XML string.
                    listener.onSuccess(responseMessageDelivered.toXML().toString())
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                (e.message?.let { listener.onFailure(it) })
            }
        }

        @JvmStatic
        private fun sendMessageReadReceipt(stanzaId: String, packet: Stanza) : Boolean {
            // This cast sits outside the try. A wrong type therefore escapes to the caller instead
            // of returning false.
            val responseMessageRead = packet as ResponseMessageRead
            try {
                // A response whose id differs from stanzaId belongs to another receipt. It is
                // logged as a mismatch and reported as false.
                return if (stanzaId == responseMessageRead.id) {
                    LogMessage.d(
                        TAG, "ACK message read marker received. For $stanzaId}"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE READ RECEIPT-ACK SUCCESS: " + stanzaId,
                        null,
                        true
                    )
                    true
                } else {
                    LogMessage.d(
                        TAG, "ACK message read marker not matched for $stanzaId. Expected stanzaId is ${responseMessageRead.id}"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE READ RECEIPT-ACK MISMATCH: " + stanzaId,
                        null,
                        true
                    )
                    false
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
            // This is reached only after an exception was caught inside the try.
            return false
        }

        @JvmStatic
        private fun sendMessageReadReceipt(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener, packet: Stanza
        ) {
            try {
                // Only the IQ type is checked. Any IQ subtype is accepted here, unlike the
                // id-matching overload above.
                if (IQ.Type.error == (packet as IQ).type) {
                    LogMessage.d(
                        TAG,
                        "Message Read Receipt Result => Error: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE READ RECEIPT-FAILURE: " + stanzaId,
                        null,
                        true
                    )
                    listener.onFailure("Message read Failure")
                } else {
                    LogMessage.d(
                        TAG, "Message Read Receipt Result => Success: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE READ RECEIPT-SUCCESS: " + stanzaId,
                        null,
                        true
                    )
                    // The success payload is the whole response serialized as an XML string.
                    listener.onSuccess(packet.toXML().toString())
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                (e.message?.let { listener.onFailure(it) })
            }
        }

        @JvmStatic
        private fun sendAcknowledgementForMessageStanza(packet: Stanza?) {
            try {
                val receivedAcknowledgement =
                    packet as ResponseMessageAck

                if (IQ.Type.error == packet.type) {
                    LogMessage.d(TAG, "ACK for sent message Result => Error")
                } else {
                    LogMessage.d(TAG, "ACK for sent message Result => Success")
                    LogMessage.d(
                        TAG,
                        "publishMessageId->${receivedAcknowledgement.ids}"
                    )
                    // The publish message id is the text after the last hyphen. For example, ids
                    // "a1-b2-77" gives "77". Null ids, ids with no hyphen, or ids ending in a
                    // hyphen such as "a1-" all give "".
                    val publishId = receivedAcknowledgement.ids ?: ""
                    val publishMessageId =
                        if (publishId.contains("-")) publishId.substring(
                            publishId.lastIndexOf("-") + 1
                        ) else ""
                    // With no publish message id, the three-argument callback overload is used
                    // instead.
                    if (publishMessageId != "") {
                        messageListener?.onMessageAcknowledgementReceived(
                            receivedAcknowledgement.getMessageId(),
                            receivedAcknowledgement.getTimeStamp(),
                            receivedAcknowledgement.getToChatUser(),
                            publishMessageId
                        )

                    } else {
                        messageListener?.onMessageAcknowledgementReceived(
                            receivedAcknowledgement.getMessageId(),
                            receivedAcknowledgement.timeStamp,
                            receivedAcknowledgement.getToChatUser()
                        )
                    }

                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }

        @JvmStatic
        private fun sendRecallStatusForSingleChat(stanzaId: String, packet: Stanza): Boolean {
            // This cast sits outside the try. A wrong type escapes to the caller instead of
            // returning false.
            val responseIQRecallStatusForSingleChat =
                packet as ResponseRecallStatusForSingleChat
            try {
                // A response whose id differs from stanzaId is logged as a mismatch and reported
                // as false.
                return if (stanzaId == responseIQRecallStatusForSingleChat.id) {
                    LogMessage.d(
                        TAG, "Recall flag update success for $stanzaId}"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE RECALL UPDATE-ACK SUCCESS: " + stanzaId,
                        null,
                        true
                    )
                    true
                } else {
                    LogMessage.d(
                        TAG, "Stanza Id not matched for $stanzaId. Expected stanzaId is ${responseIQRecallStatusForSingleChat.id}"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE RECALL UPDATE-ACK MISMATCH: " + stanzaId,
                        null,
                        true
                    )
                    false
                }
            } catch (e: java.lang.Exception) {
                LogMessage.e(TAG, e)
            }
            // This is reached only after an exception was caught inside the try.
            return false
        }

        @JvmStatic
        private fun sendRecallStatusForSingleChat(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            try {
                if (IQ.Type.error == (packet as IQ).type) {
                    LogMessage.d(
                        TAG,
                        "Recall flag update Result => Error: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE RECALL UPDATE-FAILURE: " + stanzaId,
                        null,
                        true
                    )
                    // The caller receives this fixed text rather than the server's error element.
                    listener.onFailure("Recall not updated")
                } else {
                    LogMessage.d(
                        TAG, "Recall flag Result => Success: $stanzaId $jid"
                    )
                    CallLogger.logMessageTrackingTest(
                        "ENVELOP MESSAGE RECALL UPDATE-SUCCESS: " + stanzaId,
                        null,
                        true
                    )
                    listener.onSuccess(packet.toXML().toString())
                }
            } catch (e: java.lang.Exception) {
                LogMessage.e(TAG, e)
                e.message?.let { listener.onFailure(it) }
            }
        }

        @JvmStatic
        private fun addParticipants(
            groupJid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            try {
                val responseIQGroup =
                    packet as ResponseIQGroup
                if (IQ.Type.error == (packet as ResponseIQGroup).type) {
                    LogMessage.d(
                        TAG,
                        "#group addParticipants IQ response failure groupJid => $groupJid"
                    )
                    // An error result is reported with the app's generic IQ-error string resource,
                    // not the server's error text.
                    listener.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                } else {
                    LogMessage.d(
                        TAG,
                        "#group addParticipants IQ response success groupJid => $groupJid"
                    )
                    listener.onSuccess(
                        responseIQGroup.getResult()
                    )
                }
            } catch (e: java.lang.Exception) {
                LogMessage.d(
                    TAG,
                    "#group addParticipants IQ response failure groupJid => $groupJid"
                )
                LogMessage.e(TAG, e)
                listener.onFailure(e.localizedMessage!!)
            }
        }

        @JvmStatic
        private fun setArchiveUnArchiveChat(listener: StanzaResponseListener, packet: Stanza) {
            try {
                val responseSettingsArchiveUnArchive =
                    packet as ResponseSettingsArchiveUnArchive
                if (IQ.Type.error == (packet as ResponseSettingsArchiveUnArchive).type) {
                    LogMessage.d(TAG, "Archive Unarchive IQ Result => Error")
                    listener.onFailure((packet as ResponseSettingsArchiveUnArchive).error.toString())
                } else {
                    LogMessage.d(TAG, "Archive Unarchive IQ Result => Success")
                    listener.onSuccess(responseSettingsArchiveUnArchive.result)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener.onFailure(e.message!!)
            }
        }

        /**
         * The caller's listener may be null. rosterListener is notified after either outcome,
         * receiving an empty list when the response carries none, so it also fires on an error
         * result.
         */
        @JvmStatic
        private fun archivedList(
            listener: StanzaResponseListener?,
            controller: XMPPController,
            packet: Stanza
        ) {
            try {
                val responseArchivedChats =
                    packet as ResponseArchivedChats
                if (IQ.Type.error == responseArchivedChats.type) {
                    LogMessage.d(TAG, "Archived Chats List IQ Result => Error")
                    // The failure text is the descriptive text of the IQ's error element.
                    listener?.onFailure(
                        responseArchivedChats.error.descriptiveText
                    )
                } else {
                    LogMessage.d(TAG, "Archived Chats List  IQ Result => Success")
                    listener?.onSuccess(
                        responseArchivedChats.archivedChatList ?: ArrayList()
                    )
                }
                controller.rosterListener
                    ?.onArchivedChatsListCallback(responseArchivedChats.archivedChatList ?: ArrayList())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * The caller's listener may be null, in which case the result is only logged.
         */
        @JvmStatic
        private fun archivedSettingsStatus(listener: StanzaResponseListener?, packet: Stanza) {
            try {
                val responseArchivedSettingsStatus =
                    packet as ResponseArchivedSettingsStatus
                if (IQ.Type.error == responseArchivedSettingsStatus.type) {
                    LogMessage.d(TAG, "Archived Settings Status IQ Result => Error")
                    listener?.onFailure(
                        responseArchivedSettingsStatus.error.descriptiveText
                    )
                } else {
                    LogMessage.d(TAG, "Archived Settings Status IQ Result => Success")
                    listener?.onSuccess(
                        responseArchivedSettingsStatus.archivedSettingsStatus
                    )
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * There is no try block here. A packet that is not an IQ throws ClassCastException to the
         * caller.
         */
        @JvmStatic
        private fun blockContact(
            jid: String?, listener: StanzaResponseListener?,
            packet: Stanza
        ) {
            val response = packet as IQ
            if (IQ.Type.error == response.type) {
                LogMessage.d(
                    TAG,
                    "Block Contact IQ : Jid => $jid Result => Error"
                )
                CallLogger.callTestingLog("#block BlockContact iq failure")
                listener?.onFailure(response.error.descriptiveText)
            } else {
                LogMessage.d(
                    TAG,
                    "Block Contact IQ : Jid => $jid Result => Success"
                )
                CallLogger.callTestingLog("#block BlockContact iq Success")
                listener?.onSuccess()
            }
            // The block push handler is registered again after every block response, success or
            // error.
            FlyXMPP.setUpCarbonIQRequestHandler(true)
        }

        /**
         * rosterListener is notified after either outcome, receiving an empty list when the
         * response has no JIDs. The caller's listener may be null.
         */
        @JvmStatic
        private fun blockedList(
            listener: StanzaResponseListener?,
            controller: XMPPController,
            packet: Stanza
        ) {
            try {
                val responseBlockList =
                    packet as ResponseBlockList
                if (IQ.Type.error == packet.type) {
                    LogMessage.d(TAG, "Blocked List  IQ Result => Error")
                    listener?.onFailure(packet.error.descriptiveText)
                } else {
                    LogMessage.d(TAG, "Blocked List  IQ Result => Success")
                    listener?.onSuccess(
                        responseBlockList.blockedUsersJid ?: ArrayList()
                    )
                }
                controller.rosterListener
                    ?.onBlockedUsersListCallback(responseBlockList.blockedUsersJid ?: ArrayList())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * This is the list of users who blocked this account. rosterListener gets it after either
         * outcome, and gets an empty list when the response has none.
         */
        @JvmStatic
        private fun blockedMeList(
            listener: StanzaResponseListener?,
            controller: XMPPController,
            packet: Stanza
        ) {
            try {
                val responseBlockedList =
                    packet as ResponseBlockedList
                if (IQ.Type.error == packet.type) {
                    LogMessage.d(TAG, "Blocked Me  List  IQ Result => Error")
                    listener?.onFailure(packet.error.descriptiveText)
                } else {
                    LogMessage.d(TAG, "Blocked Me  List  IQ Result => Success")
                    listener?.onSuccess(
                        responseBlockedList.blockedUsersJid ?: ArrayList()
                    )
                }
                controller.rosterListener
                    ?.onBlockedContactListCallback(responseBlockedList.blockedUsersJid ?: ArrayList())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        @JvmStatic
        private fun busySettingsStatus(listener: StanzaResponseListener?, packet: Stanza) {
            try {
                val responseBusySettingsStatus = packet as ResponseBusySettingsStatus
                // The status and message are logged before the error check, so they are logged for
                // error results too.
                LogMessage.e(
                    TAG,
                    "Busy settings status=>" + responseBusySettingsStatus.busySettingsStatus + ",Busy message=>" + responseBusySettingsStatus.busyMessage
                );
                if (IQ.Type.error == packet.type) {
                    LogMessage.d(TAG, "Busy Settings Status IQ Result => Error")
                    listener?.onFailure(
                        packet.error.descriptiveText
                    )
                } else {
                    LogMessage.d(TAG, "Busy Settings Status IQ Result => Success")
                   // The success result is a map with exactly two keys, "busy_status" and
                   // "busy_message", holding the values from the response.
                   val map = HashMap<String,String>()
                    map.put("busy_status",responseBusySettingsStatus.busySettingsStatus)
                    map.put("busy_message",responseBusySettingsStatus.busyMessage)
                    listener?.onSuccess(
                        map
                    )
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        @JvmStatic
        private fun setBusySettings(listener: StanzaResponseListener, packet: Stanza) {
            try {
                val responseSettingsBusy =
                    packet as ResponseSettingsBusy
                if (IQ.Type.error == (packet as ResponseSettingsBusy).type) {
                    LogMessage.d(TAG, "Busy Settings IQ Result => Error")
                    listener.onFailure((packet as ResponseSettingsBusy).error.toString())
                } else {
                    LogMessage.d(TAG, "Busy Settings IQ Result => Success")
                    listener.onSuccess(responseSettingsBusy.result)
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener.onFailure(e.message!!)
            }
        }

        /**
         * Exceptions here are only logged, so the params listener gets no callback when a cast
         * fails.
         */
        @JvmStatic
        private fun sendGroupCallMessage(
            params: GroupCallMessageParams?,
            packet: Stanza?
        ) {
            try {
                val responseGroupCallMessage =
                    packet as ResponseGroupCallMessage
                if (IQ.Type.error == (packet as ResponseGroupCallMessage).type) {
                    LogMessage.d(
                        TAG,
                        "SendCallMessage Result => Error"
                    )
                    // On an error result, the failure callback fires only if params.params is a
                    // JsonArray. Otherwise nothing is reported.
                    if (params!!.params is JsonArray) {
                        params.listener?.onFailure(params.params as JsonArray?)
                    }
                } else {
                    LogMessage.d(
                        TAG,
                        "SendCallMessage Result => Success"
                    )
                    // On success, params.params is cast to JsonObject. Any other type throws, and
                    // the exception is only logged.
                    params!!.listener
                        ?.onStateSuccess(params.params as JsonObject?)
                }
            } catch (e: java.lang.Exception) {
                LogMessage.d(
                    TAG,
                    "SendCallMessage Result => $e"
                )
            }
        }

        @JvmStatic
        private fun getRecentChats(controller: XMPPController, packet: Stanza?) {
            val type = object : TypeToken<List<RecentChatModel?>?>() {}.type
            // This cast sits outside the try, so a wrong packet type escapes to the caller.
            val responseIQRecentChats =
                packet as ResponseIQRecentChats
            try {
                if (IQ.Type.error == (packet as ResponseIQRecentChats).type) {
                    LogMessage.d(TAG, "Recent chat result =>fail")
                    val errorString = (packet as ResponseIQRecentChats).error
                    val errorMessage = errorString.toString()
                    // All outcomes go to recentChatListener, which must be set because `!!` throws
                    // on null.
                    controller.recentChatListener!!
                        .onFetchRecentChatFailure(errorMessage)
                } else {
                    LogMessage.d(TAG, "Recent chat result =>success")
                    val recentChatList: MutableList<RecentChatModel?> =
                        ArrayList()
                    // The nested lists are flattened in order. For example, [[a, b], [c]] becomes
                    // [a, b, c]. A null inner list throws, and the catch reports it through
                    // onFetchRecentChatFailure.
                    for (i in responseIQRecentChats.responseRecentChatLists.indices) {
                        for (j in responseIQRecentChats.responseRecentChatLists[i]!!.indices) {
                            recentChatList.add(responseIQRecentChats.responseRecentChatLists[i]!![j])
                        }
                    }
                    controller.recentChatListener!!
                        .onFetchRecentChatSuccess(recentChatList)
                }
            } catch (e: java.lang.Exception) {
                LogMessage.e(TAG, e)
                controller.recentChatListener!!
                    .onFetchRecentChatFailure(e.message)
            }
        }

        @JvmStatic
        private fun getGroupRoster(packet: Stanza?) {
            // The packet is not read. This only logs a fixed constant.
            CallLogger.callLog(
                TAG,
                LogConstants.GET_GROUP_ROSTER_FROM_WEB_API
            )
        }

        @JvmStatic
        private fun getRecentChatProfiles(
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza?
        ) {
            try {
                val responseRecentChatProfiles =
                    packet as ResponseRecentChatProfiles
                if (IQ.Type.error == (packet as ResponseRecentChatProfiles).type) {
                    LogMessage.d(
                        TAG,
                        "recent chat profiles iq response => error"
                    )
                    listener.onFailure((packet as ResponseRecentChatProfiles).error.toString())
                } else {
                    LogMessage.d(
                        TAG,
                        "recent chat profiles iq response => success"
                    )

                    // Each profile goes to rosterListener, with false as the second argument,
                    // before the caller's listener gets the whole map. A null map produces no
                    // roster callbacks and an empty map for the caller.
                    val profileDetailHashMap = responseRecentChatProfiles.profileDetailsHashMap
                    if (profileDetailHashMap != null) {
                        for (value in profileDetailHashMap.values) {
                            controller.rosterListener
                                ?.onUserProfileFetched(value, false)
                            CallLogger.callTestingLog("#group XMPPController recentChatProfiles")
                            CallLogger.callTestingLog(value.toString())
                        }
                    }
                    listener.onSuccess(profileDetailHashMap ?: HashMap())
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                // An exception with a null message is only logged, and the listener gets no
                // failure.
                e.message?.let { listener.onFailure(it) }
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun getGroupProfile(
            groupJid: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza?
        ) {

        }

        @JvmStatic
        private fun getParticipants(
            groupJid: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza?
        ) {

        }

        @JvmStatic
        private fun handleSendClearMessage(id: String?, listener: StanzaResponseListener, packet: Stanza?) {
            try {
                // A null packet passes this nullable cast, so neither success nor failure is
                // reported.
                val responseRemoveParticipant =
                    packet as ResponseRemoveParticipant?
                if (responseRemoveParticipant != null) {
                    if (IQ.Type.error == responseRemoveParticipant.type) {
                        LogMessage.d(
                            TAG,
                            "#group removeParticipant IQ response groupJid => $id"
                        )
                        listener.onFailure("Participant removal failed!")
                        CallLogger.callTestingLog("#group XMPPController removeParticipant error")
                    } else {
                        LogMessage.d(
                            TAG,
                            "#group removeParticipant IQ response groupJid => $id"
                        )
                        // Success carries no payload. The explicit cast picks the single-argument
                        // onSuccess overload with a null value.
                        listener.onSuccess(null as Any?)
                        CallLogger.callTestingLog("#group XMPPController removeParticipant success")
                    }
                }
            } catch (e: Exception) {
                LogMessage.d(
                    TAG,
                    "#group removeParticipant IQ response error groupJid => $id"
                )
                LogMessage.e(TAG, e)
                e.message?.let { listener.onFailure(it) }
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun updateGroupType(
            listener: StanzaResponseListener,
            controller: XMPPController, groupJid: String?,
            isAdminBlocking: Int, packet: Stanza?
        ) {
            try {
                val updateGroupType =
                    packet as UpdateGroupType
                // When packet is null, the non-null cast above throws first. The catch then
                // reports the exception message.
                if (updateGroupType != null) {
                    if (IQ.Type.error == (packet as UpdateGroupType).type) {
                        LogMessage.d(
                            TAG,
                            "#group updateGroupSettings IQ response groupJid => $groupJid"
                        )
                        // An error result is reported with the generic IQ-error string resource,
                        // not the server's error text.
                        listener.onFailure(
                            FlyMessenger
                                .getApplicationContext()
                                .getString(FlyResources.getString("fly_error_iq_error_response"))
                        )
                        CallLogger.callTestingLog("#group XMPPController updateGroupSettings error")
                    } else {
                        LogMessage.d(
                            TAG,
                            "#group updateGroupSettings IQ response groupJid => $groupJid"
                        )
                        listener.onSuccess(updateGroupType.result)
                        CallLogger.callTestingLog("#group XMPPController updateGroupSettings success")
                    }
                }
            } catch (e: Exception) {
                LogMessage.d(
                    TAG,
                    "#group updateGroupSettings IQ response fail groupJid => $groupJid"
                )
                LogMessage.e(TAG, e)
                e.message?.let { listener.onFailure(it) }
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun makeAdmin(
            makeorRevokeAdminListener: StanzaResponseListener,
            controller: XMPPController, groupJid: String?,
            packet: Stanza?
        ) {
        }

        @JvmStatic
        private fun revokeAdmin(
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza?
        ) {
            try {
                // A packet of any other type, including null, gets no callback at all.
                if (packet is ResponseIQGroup) {
                    if (IQ.Type.error == packet.type) {
                        LogMessage.d(
                            TAG,
                            "#group revokeAdminStatus IQ response groupJid => $jid"
                        )
                        // An error result is reported with the generic IQ-error string resource,
                        // not the server's error text.
                        listener.onFailure(
                            FlyMessenger
                                .getApplicationContext()
                                .getString(FlyResources.getString("fly_error_iq_error_response"))
                        )
                        CallLogger.callTestingLog("#group XMPPController revokeAdmin error")
                    } else {
                        LogMessage.d(
                            TAG,
                            "#group revokeAdminStatus IQ response groupJid => $jid"
                        )
                        listener.onSuccess(packet.result)
                        CallLogger.callTestingLog("#group XMPPController revokeAdmin success")
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                e.message?.let { listener.onFailure(it) }
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun exitParticipantFromGroup(jid: String?, listener: StanzaResponseListener, packet: Stanza?) {
            try {
                // A null packet passes this nullable cast, so no callback is made.
                val groupResultIQ =
                    packet as PrivateGroupResultIQ?
                if (groupResultIQ != null) {
                    if (IQ.Type.error == groupResultIQ.type) {
                        LogMessage.d(
                            TAG,
                            "#group exitParticipant IQ response groupJid => $jid"
                        )
                        // An error result is reported with the generic IQ-error string resource,
                        // not the server's error text.
                        listener.onFailure(
                            FlyMessenger
                                .getApplicationContext()
                                .getString(FlyResources.getString("fly_error_iq_error_response"))
                        )
                        CallLogger.callTestingLog("#group XMPPController exitGroup error")
                    } else {
                        LogMessage.d(
                            TAG,
                            "#group exitParticipant IQ response groupJid => $jid"
                        )
                        listener.onSuccess(groupResultIQ.result)
                        CallLogger.callTestingLog("#group XMPPController exitGroup success")
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                e.message?.let { listener.onFailure(it) }
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun getRoster(
            controller: XMPPController, listener: StanzaResponseListener,
            packet: Stanza?
        ) {
            val type = object : TypeToken<List<Roster?>?>() {}.type
            // This cast sits outside the try, so a wrong packet type escapes to the caller. A null
            // packet produces no callback.
            val responseRoster = packet as ResponseRoster?
            try {
                if (responseRoster != null) {
                    if (IQ.Type.error == responseRoster.type) {
                        LogMessage.d(TAG, "roster result => error")
                        val errorString = packet.error
                        val errorMessage = errorString.toString()
                        // The caller's listener is used only for failures.
                        listener.onFailure(errorMessage)
                    } else {
                        LogMessage.d(TAG, "roster result => success")
                        // Success is delivered to rosterListener, not to the caller's listener.
                        // rosterListener must be set because `!!` throws on null.
                        controller.rosterListener!!.onRosterSucceed(responseRoster.result)
                    }
                }
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener.onFailure(e.message)
                CallLogger.callTestingLog(e)
            }
        }

        @JvmStatic
        private fun getRecentChatByTopicId(listener: StanzaResponseListener, packet: Stanza?) {
            // There is no try block here. A wrong packet type or a null packet throws to the
            // caller.
            val responseRecentChatByTopicId =
                packet as ResponseRecentChatByTopicId
            if (IQ.Type.error == (packet as ResponseRecentChatByTopicId).type) {
                LogMessage.d(
                    TAG,
                    "API failure response for fetching recent chat"
                )
                // The failure text is the string form of the IQ's error element.
                listener.onFailure(
                    (packet as ResponseRecentChatByTopicId).error.toString()
                )
            } else {
                LogMessage.d(
                    TAG,
                    "API success response for fetching recent chat"
                )
                listener.onSuccess(
                    responseRecentChatByTopicId.result
                )
            }
        }

        /**
         * Only logs the outcome. There is no listener to report to, and a null packet is ignored.
         */
        @JvmStatic
        private fun logoutWebUser(packet: Stanza?) {
            try {
                val webLogout =
                    packet as WebLogout?
                if (webLogout != null) {
                    if (IQ.Type.error == webLogout.type) {
                        LogMessage.d(
                            TAG,
                            "#group logoutWebUser IQ response groupJid =>"
                        )
                    } else {
                        LogMessage.d(
                            TAG,
                            "#group logoutWebUser IQ response groupJid =>"
                        )
                    }
                }
            } catch (e: Exception) {
                CallLogger.callTestingLog(e)
                LogMessage.e(TAG, e)
            }
        }

        @JvmStatic
        private fun getMessageBy(listener: StanzaResponseListener, packet: Stanza?) {
            try {
                // A null packet passes this nullable cast, so no callback is made.
                val responseMessageBy =
                    packet as ResponseMessageBy?
                if (responseMessageBy != null) {
                    if (IQ.Type.error == (packet as ResponseMessageBy?)!!.type) {
                        if (listener != null) {
                            // The failure text is the descriptive text of the IQ's error element.
                            listener.onFailure(packet.error.descriptiveText)
                        }
                        LogMessage.d(TAG, "MessageBy Result => error")
                    } else {
                        LogMessage.d(TAG, "MessageBy Result => success")
                        if (listener != null) {
                            listener.onSuccess(responseMessageBy.result)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                LogMessage.d(TAG, "MessageBy Result => $e")
                if (listener != null) {
                    listener.onFailure(e.message)
                }
                LogMessage.e(TAG, e)
            }
        }
    }

    /**
     * The handler is registered only on a connected and authenticated connection. Otherwise the
     * call is only logged and must be repeated after login.
     */
    private fun setUpCarbonBlockHandler(connection1: XMPPTCPConnection) {
        if (connection1.isConnected && connection1.isAuthenticated) {
            connection1.registerIQRequestHandler(blockIQRequestHandler)
        } else {
            CallLogger.callLog(TAG, "setUpCarbonBlockHandler connection is null")
        }
    }

    /**
     * The handler is registered only on a connected and authenticated connection. Otherwise the
     * call is only logged and must be repeated after login.
     */
    private fun setUpCarbonUnBlockHandler(connection1: XMPPTCPConnection) {
        if (connection1.isConnected && connection1.isAuthenticated) {
            connection1.registerIQRequestHandler(unBlockIQRequestHandler)
        } else {
            CallLogger.callLog(TAG, "setUpCarbonUnBlockHandler connection is null")
        }
    }

}
