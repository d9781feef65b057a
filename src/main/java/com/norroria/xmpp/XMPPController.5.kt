package com.norroria.xmpp

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.DebugLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.TypingStatus
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.chat.iqresponse.ResponseIQAcknowledge
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.GroupCallMessageParams
import java.io.StringReader
import java.util.concurrent.LinkedBlockingQueue
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.w3c.dom.Element
import org.xml.sax.InputSource

class XMPPController : IXMPPController {

    companion object{
        private val TAG: String  = XMPPController::class.java.simpleName

        private fun logoutWebUser(stanza: Stanza) {
            LogMessage.v(TAG, "logoutWebUser iq callback: $stanza")
        }

        private fun makeAdmin(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            // The response type is not checked, so onSuccess is called for error responses too.
            val responseIQGroup = stanza as ResponseIQGroup
            LogMessage.d(TAG, "#group#admin makeAdmin IQ response from: " + responseIQGroup.from)
            stanzaResponseListener.onSuccess(responseIQGroup.result)
        }

        /**
         * Public entry points that let callers outside this object reach the private response
         * handlers below.
         */
        fun forwardGroupsResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            stanza: Stanza,
        ) {
            getGroups(listener, controller, stanza)
        }

        fun forwardDeleteGroupResponse(
            groupJid: String,
            listener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            sendDeleteGroup(groupJid, listener, stanza)
        }

        fun forwardDeleteCallLogResponse(
            listener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            sendDeleteCallLog(listener, stanza)
        }

        fun forwardMeetingStatusResponse(stanza: Stanza) {
            sendMeetingStatusMessage(stanza)
        }

        fun forwardArchivedSettingsResponse(listener: StanzaResponseListener, stanza: Stanza) {
            archivedSettingsStatus(listener, stanza)
        }

        fun forwardPresenceResponse(controller: XMPPController, stanza: Stanza) {
            setPresenceListener(controller, stanza)
        }

        private fun removeParticipant(
            groupJid: String, stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            // Any exception, including a response that is not a ResponseIQGroup, is reported
            // through onFailure rather than thrown to the caller.
            try {
                val responseIQGroup = stanza as ResponseIQGroup
                if (IQ.Type.error == responseIQGroup.type) {
                    LogMessage.d(TAG, "#group removeParticipant IQ response failure groupJid => $groupJid")
                    stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
                } else {
                    LogMessage.d(TAG, "#group removeParticipant IQ response success groupJid => $groupJid")
                    stanzaResponseListener.onSuccess(responseIQGroup.result)
                }
            } catch (e: Exception) {
                LogMessage.d(TAG, "#group removeParticipant IQ response failure groupJid => $groupJid")
                stanzaResponseListener.onFailure(e.localizedMessage!!)
                LogMessage.e(TAG, e)
            }
        }

        private fun revokeAdmin(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            // Unlike removeParticipant, a failed cast here is not caught and propagates to the
            // caller.
            val responseIQGroup = stanza as ResponseIQGroup
            if (IQ.Type.error == responseIQGroup.type) {
                DebugLogger.logDebugMessage("#group revokeAdminAccess IQ response failure groupJid => ", groupJid, TAG)
                stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
            } else {
                LogMessage.d(TAG, "#group revokeAdminAccess IQ response success groupJid => " + responseIQGroup.from)
                stanzaResponseListener.onSuccess(responseIQGroup.result)
            }
        }

        private fun sendAckForMuteUnMuteAction(stanza: Stanza) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(" #muteStatus ", "#mute Acknowledgement IQ response Error..")
            } else {
                LogMessage.d(" #muteStatus ", "#mute Acknowledgement IQ response success..")
            }
        }

        private fun sendAcknowledgementForMessageStanza(stanza: Stanza) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(TAG, "#MessageAcknowledgement IQ response Error")
            } else {
                LogMessage.d(TAG, "#MessageAcknowledgement IQ response received")
            }
        }

        private fun sendAddParticipantSeenMessage(
            jid: String, stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendAddParticipantSeenMessage IQ for jid: $jid response received")
            // The listener is optional; without one, the response is only logged.
            if (stanzaResponseListener != null) stanzaResponseListener.onSuccess()
        }

        private fun sendClearAllMessages(stanza: Stanza) {
            LogMessage.d(TAG, "#chat#group sendClearAllMessages IQ response received")
        }

        private fun sendClearMessage(
            jid: String, stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendClearMessage IQ for jid: $jid response received")
            stanzaResponseListener.onSuccess()
        }

        private fun sendDeleteCallLog(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ response Error")
                // The failure reason comes from the error's descriptive text, not from a localized
                // app string.
                val reason = iq.error.descriptiveText
                stanzaResponseListener.onFailure(reason)
            } else {
                LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ response received")
                stanzaResponseListener.onSuccess()
            }
        }

        private fun sendDeleteGroup(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendDeleteGroup IQ for group jid: $groupJid response received")
            // Success carries back the requested groupJid rather than anything read from the
            // response.
            stanzaResponseListener.onSuccess(groupJid)
        }

        private fun sendDeleteMessage(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendDeleteMessage IQ response received")
            stanzaResponseListener.onSuccess()
        }

        private fun sendGroupCallMessage(params: GroupCallMessageParams, stanza: Stanza) {
            CallLogger.callLog(TAG, " #callflow  response for sendGroupCallMessage IQ sent to receiver\n " + stanza.toXML(), false)
            CallManager.sendCallActionMessage(
                FlyExtensions.getString(R.string.fly_info_action_make_call_success),
                true, 100500, false)
            // Only an INVITEUSERS call status also notifies the call service; the success call
            // action above is sent for every status.
            if ((params.callStatus == "INVITEUSERS")) {
                WebRtcCallService.sendCallAction(FlyCommons.applicationContext, "INVITE_USERS_SUCCESS")
            }

        }

        private fun sendGroupRecallStatus(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendGroupRecallStatus IQ response received")
            stanzaResponseListener.onSuccess()
        }

        private fun sendLastSeenStatus(
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            // Success is reported without inspecting the response type.
            stanzaResponseListener?.onSuccess()
        }

        private fun sendMeetingStatusMessage(stanza: Stanza) {
            LogMessage.d(TAG, "#avcall sendMeetingStatusMessage IQ response received")
        }

        /**
         * True only when an acknowledge extension in the receipts namespace exists, its type is
         * "delivered" and its id equals messageId. The cast allows null, but an extension of
         * another class would throw.
         */
        private fun isDeliveredReceiptFor(messageId: String, receipt: Stanza): Boolean {
            val acknowledge = receipt.getExtensionElement(
                "acknowledge",
                "urn:xmpp:receipts"
            ) as ResponseIQAcknowledge?
            return (acknowledge != null && acknowledge.type == "delivered") && acknowledge.id == messageId
        }

        private fun sendMessageDeliveredReceipt(
            messageId: String,
            toUser: String,
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            LogMessage.d(
                TAG,
                "Acknowledgement Message Response received for sendMessageDeliveredReceipt() messageId: $messageId toUser: $toUser"
            )
            stanzaResponseListener?.onSuccess()
        }

        /**
         * Same check as isDeliveredReceiptFor, but the acknowledge type must be "seen".
         */
        private fun isReadReceiptFor(messageId: String, receipt: Stanza): Boolean {
            val acknowledge = receipt.getExtensionElement(
                "acknowledge",
                "urn:xmpp:receipts"
            ) as ResponseIQAcknowledge?
            return (acknowledge != null && acknowledge.type == "seen") && acknowledge.id == messageId
        }

        private fun sendMessageReadReceipt(
            messageId: String,
            toUser: String,
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            LogMessage.d(
                TAG,
                "Acknowledgement Message Response received for sendMessageReadReceipt() messageId: $messageId toUser: $toUser"
            )
            stanzaResponseListener?.onSuccess()
        }

        /**
         * Same check as isDeliveredReceiptFor, but the acknowledge type must be "recall".
         */
        private fun isRecallStatusFor(messageId: String, receipt: Stanza): Boolean {
            val acknowledge = receipt.getExtensionElement(
                "acknowledge",
                "urn:xmpp:receipts"
            ) as ResponseIQAcknowledge?
            return (acknowledge != null && acknowledge.type == "recall") && acknowledge.id == messageId
        }

        private fun sendRecallStatusForSingleChat(
            messageId: String,
            toUser: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(
                TAG,
                "Message Response received for sendRecallStatusForSingleChat() messageId: $messageId toUser: $toUser"
            )
            stanzaResponseListener.onSuccess()
        }

        private fun setArchiveUnArchiveChat(listener: StanzaResponseListener, stanza: Stanza) {
            // Success is reported before logging and regardless of whether the response is an
            // error IQ.
            listener.onSuccess()
            LogMessage.d(TAG, "Archive/UnArchive IQ response received")
        }

        private fun setArchivedSettings(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "Archive/UnArchive IQ response received")
        }

        private fun setBusySettings(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "BusySettings IQ response received")
        }

        private fun setFavouriteMessage(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "setFavouriteMessage IQ response received")
        }

    }
    /**
     * Unbounded queue: producers never block, and stanzas wait here until the single consumer loop
     * takes them.
     */
    private val messageQueue = LinkedBlockingQueue<Stanza>()
    private lateinit var coroutineScope: CoroutineScope
    private var typingStatusListener: TypingStatusListener?= null

    /**
     * Runs one consumer coroutine that drains messageQueue in arrival order. coroutineScope must
     * be assigned first; otherwise the lateinit access throws and is only logged by the outer
     * catch.
     */
    private fun messageProcessingQueue(connection: XMPPTCPConnection) {
        try {
            coroutineScope.launch {
                while (isActive) {
                    try {
                        // take() blocks the underlying thread, not just the coroutine, until a
                        // stanza arrives, so isActive is checked only between stanzas.
                        val stanza = messageQueue.take()
                        // A stanza that is not a Message throws here; the generic catch below logs
                        // it and the loop moves on to the next stanza.
                        val message = stanza as Message
                        // Grouping Sent and Received Carbons Messages
                        val sentCarbon = stanza.getExtensionElement("sent", "urn:xmpp:carbons:2")
                        val receivedCarbon = stanza.getExtensionElement("received", "urn:xmpp:carbons:2")
                        // A stanza carrying either a sent or a received carbon goes down the
                        // carbon path; both extensions are passed on, and the one that is absent
                        // is null.
                        if (sentCarbon != null || receivedCarbon != null) {
                            val job = launch {
                                processCarbonMessage(receivedCarbon, stanza, message, connection, sentCarbon)
                            }
                            // Waiting for the child job means the next stanza is not taken until
                            // this one has been fully handled, so carbon and plain messages never
                            // run concurrently or out of order.
                            job.join()
                        } else {
                            val job = launch {
                                processMessageStanza(message, connection, stanza)
                            }
                            job.join()
                        }
                    } catch (e: InterruptedException) {
                        LogMessage.d("message_queue", "Exception $e")
                        // Cancels this loop's own coroutine, so isActive turns false and the loop
                        // ends after an interrupt.
                        cancel()
                    } catch (e: AssertionError) {
                        LogMessage.d("message_queue", "Assertion Exception $e")
                    } catch (e: Exception) {
                        LogMessage.d("message_queue", "Exception $e")
                    }
                }
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Only the first element named elementName is used; any later ones in the same stanza are
     * ignored.
     */
    private fun parseGroupComposingMessage(stanza: Stanza, elementName: String) {
        try {
            val stanzaXml = stanza.toXML().toString()
            val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            // Never resolve external entities from incoming stanzas
            documentBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            val inputSource = InputSource(StringReader(stanzaXml))
            val document = documentBuilder.parse(inputSource)
            val composingElementNodeList = document.getElementsByTagName(elementName)
            if (composingElementNodeList.length > 0) {
                val composingElementNode = composingElementNodeList.item(0)
                val element = composingElementNode as Element
                val type = element.getAttribute("type")
                val groupId = element.getAttribute("group_id")
                // With no listener registered, the parsed typing status is dropped silently.
                typingStatusListener?.onGroupTypingStatus(
                    groupId,
                    stanza.from.toString(),
                    TypingStatus.fromString(
                        type
                    )
                )
            } else {
                // Element not found in the stanza
                LogMessage.d(TAG, "No 'composing or gone' element found in the stanza.")
            }
        } catch (e: Exception) {
            // Parse failures are logged and swallowed, so a malformed stanza never reaches the
            // typing listener.
            e.printStackTrace()
            LogMessage.e(TAG, "Error parsing composing message: ${e.message}")
        }
    }

    /**
     * Removes the group's roster entry, its recent-chat entry and all of its messages; the message
     * delete is a hard delete.
     */
    private fun removeUnavailableGroupRoster(groupJid: String) {
        FlyDatabaseManager.ROSTER.deleteRosterFromDB(groupJid)
        FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(groupJid)
        FlyDatabaseManager.MESSAGE.hardDeleteMessagesOfUser(groupJid)

    }
}
