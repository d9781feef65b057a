package com.norroria.xmpp

import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.Contact
import com.norroria.shadow.xmpp.smack.packet.ExtensionElement
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.call.CallContentExtension
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.ChatContentExtension
import com.norroria.xmpp.chat.iqresponse.ResponseAddParticipant
import com.norroria.xmpp.chat.iqresponse.ResponseAdminBlockedStatus
import com.norroria.xmpp.chat.iqresponse.ResponseArchiveUnArchive
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettings
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUnblock
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonReceived
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonSent
import com.norroria.xmpp.chat.iqresponse.ResponseClearOrDeleteMessage
import com.norroria.xmpp.chat.iqresponse.ResponseDeletedUser
import com.norroria.xmpp.chat.iqresponse.ResponseFavourite
import com.norroria.xmpp.chat.iqresponse.ResponseIqDelivered
import com.norroria.xmpp.chat.iqresponse.ResponseIqSeen
import com.norroria.xmpp.chat.iqresponse.ResponseRecall
import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp
import com.norroria.xmpp.chat.iqresponse.ResponseUpdateUnreadCount
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.utils.XmppUtils

// This file covers how incoming carbon-copy, receipt and group-status stanzas
// are read and handed to the listeners.
// Members used here but declared elsewhere in the class:
//   private fun clearMessages(responseClearMessage: ResponseClearOrDeleteMessage)
//   private fun deleteMessage(responseClearMessage: ResponseClearOrDeleteMessage)
//   private fun deleteRecentChat(responseClearMessage: ResponseClearOrDeleteMessage)
//   private fun handleCarbonCallMessages(message: Message)
//   private fun handleHeadLineMessage(message: Message, connection: XMPPTCPConnection)
//   private fun handleMuteAction(elementName: String?, forwardedMessage: Message)
//   private fun isComposingOrGone(message: Message): Pair<String?, Boolean>
//   private fun parseGroupComposingMessage(stanza: Stanza, elementName: String)
class XMPPController : IXMPPController {

    companion object {
        private val TAG = XMPPController::class.java.simpleName
    }

    internal var rosterListener: RosterCallbackListener? = null
    private var messageListener: MessageListener? = null
    private var callListener: CallListener? = null
    private var groupListener: GroupListener? = null

    /**
     * Handles carbon-copy messages based on whether they are type 'sent' or 'received'.
     */
    internal fun handleCarbonCopyMessages(
        receivedElement: ExtensionElement?,
        stanza: Stanza,
        message: Message,
        connection: XMPPTCPConnection,
        sentElement: ExtensionElement?
    ) {

        val forwardedMessage: Message
        if (receivedElement != null) {
            val carbonReceived = stanza.getExtension("urn:xmpp:carbons:2") as ResponseCarbonReceived
            forwardedMessage = carbonReceived.forwarded.forwardedStanza as Message
        } else {
            val carbonSent = stanza.getExtension("urn:xmpp:carbons:2") as ResponseCarbonSent
            forwardedMessage = carbonSent.forwarded.forwardedStanza as Message
        }

        if (message.type == Message.Type.error) return

        if (message.type == Message.Type.normal) {
            handleHeadLineMessage(forwardedMessage, connection)
            return
        }

        if (message.type == Message.Type.headline) {
            val (elementName, isTypingStatusElement) = isComposingOrGone(message)
            handleGroupComposingMessage(isTypingStatusElement, elementName, stanza)
        }

        //handled only normal message carbon
        if (forwardedMessage.body != null) {
            handleCarbonMessageReceived(sentElement, forwardedMessage)
        }

        //handled only message receipts
        else if (forwardedMessage.getExtension("urn:xmpp:receipts") != null) {
            handleCarbonMessageReceipts(forwardedMessage, message, connection, stanza)
        }

        if(forwardedMessage.getExtensionElement("call", "urn:xmpp:call") != null) {
            LogMessage.v(TAG, "XMPP carbon copy call message received")
            val callContent = forwardedMessage.getExtensionElement("call", "urn:xmpp:call")
                    as CallContentExtension
            if(XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()) != XmppUtils.getJidWithoutResource(
                    forwardedMessage.to.toString())) {
                callListener!!.onCall(
                    userJid = XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()),
                    socket_id = callContent.socketId,
                    callId = callContent.callId,
                    callType = callContent.callType,
                    callStatus = callContent.callStatus,
                    callerDevice = callContent.callerDevice,
                    isReplayedPacket = false
                )
            }
        } else if(forwardedMessage.getExtensionElement("mediacall", "urn:xmpp:call") != null){
            handleCarbonCallMessages(message)
        } else if (forwardedMessage.getExtensionElement("user_deleted", "jabber:iq:user_activities") != null) {
            val response = message.getExtensionElement(
                "user_deleted",
                "jabber:iq:user_activities"
            ) as ResponseDeletedUser
            rosterListener!!.onProfileDeleted(response.user)
        }
    }

    /**
     * Handles various carbon copy message actions based on the element name.
     * These actions include things like clearing messages, updating favorites, recalls, or managing message delivery status.
     *
     * @param forwardedMessage The forwarded message received through carbon copy.
     */
    private fun handleCarbonMessageActionReceipts(elementName: String?, message: Message, connection: XMPPTCPConnection, forwardedMessage: Message) {

        // Performs actions based on the element name associated with the forwarded message
        when (elementName) {
            // Clear Message Action
            "clear_message" -> {
                handleClearMessageReceipts(forwardedMessage) // Handles clearing messages
            }
            // Favourite Message Action
            "favourite" -> {
                // Retrieves favourite data from the forwarded message and updates the listener
                val responseFavourite: ResponseFavourite? = forwardedMessage.getExtensionElement("favourite", "urn:xmpp:receipts") as ResponseFavourite?
                responseFavourite?.let {
                    messageListener!!.onSetOrUpdateFavouriteMessage(
                        XmppUtils.getJidWithoutResource(message.from.toString()), // Sender's JID
                        it.messageId,  // Message ID
                        it.favouriteType // Favourite Type
                    )
                }
            }

            // Recall Message Action
            "recall" -> {
                // Retrieves recall data from the forwarded message and notifies the listener
                val responseRecall = forwardedMessage.getExtensionElement("recall", "urn:xmpp:receipts") as ResponseRecall?
                responseRecall?.let {
                    messageListener!!.onMsgRecall(
                        XmppUtils.getJidWithoutResource(message.from.toString()), // Sender's JID
                        it.messageId // Message ID
                    )
                }
            }

            // Message Delivered Action
            "delivered" -> {
                // Retrieves timestamp data for the delivered message
                val timeStamp = forwardedMessage.getExtensionElement("timestamp", "urn:xmpp:messagetime") as ResponseTimeStamp
                // Retrieves the delivery receipt information from the forwarded message
                val deliveredExtension = forwardedMessage.getExtensionElement("delivered", "urn:xmpp:receipts") as ResponseIqDelivered

                // Notifies listener of message delivery status
                message.stanzaId?.let {
                    messageListener!!.onMsgDeliveryReceived(
                        XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()), // Sender's JID
                        deliveredExtension.id, // Delivery message ID
                        timeStamp.timeStamp, // Timestamp of delivery
                        message.stanzaId // Stanza ID for tracking
                    )
                }

                // Notifies for web-based delivery status if the message was sent from the current user
                if(XmppUtils.getJidWithoutResource(message.from.toString()) == Prefs.getUserJID()) {
                    messageListener!!.onMsgDeliveryOnWeb(
                        XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()), // Sender's JID
                        deliveredExtension.id, // Delivery message ID
                        timeStamp.timeStamp  // Timestamp of delivery
                    )
                }
            }

            // Message Seen Action
            "seen" -> {
                // Retrieves the timestamp of when the message was seen
                val timeStamp = forwardedMessage.getExtensionElement("timestamp", "urn:xmpp:messagetime") as ResponseTimeStamp?
                // Retrieves the message seen information from the forwarded message
                val msgSeen = forwardedMessage.getExtensionElement("seen", "urn:xmpp:receipts") as ResponseIqSeen

                // Notifies listener of message seen status
                message.stanzaId?.let {
                    messageListener!!.onMsgSeenReceived(
                        XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()), // Sender's JID
                        msgSeen.id, // Message ID
                        timeStamp?.timeStamp, // Timestamp when the message was seen
                        message.stanzaId // Stanza ID for tracking
                    )
                }

                // Notifies for web-based message seen status if the message was sent from the current user
                if(XmppUtils.getJidWithoutResource(message.from.toString()) == Prefs.getUserJID()) {
                    messageListener!!.onMsgSeenOnWeb(
                        XmppUtils.getJidWithoutResource(forwardedMessage.to.toString()), // Recipient's JID
                        msgSeen.id, // Message ID
                        timeStamp?.timeStamp // Timestamp when the message was seen
                    )
                }
            }

            // Default Action: Handles mute action in case the action is not recognized
            else -> handleMuteAction(elementName, forwardedMessage)
        }
    }

    /**
     * Handles carbon copy message receipts based on the element name of the forwarded message.
     * This method processes different types of receipts and performs specific actions accordingly.
     * Any other receipt is delegated to `handleCarbonMessageActionReceipts`.
     *
     * @param forwardedMessage The forwarded message received via carbon copy.
     * @param message The original message that contains the forwarded message.
     * @param connection The established connection to the server.
     */
    private fun handleCarbonMessageReceipts(forwardedMessage: Message, message: Message, connection: XMPPTCPConnection, stanza:Stanza) {

        // Retrieve the element name from the forwarded message
        val elementName = forwardedMessage.getExtension("urn:xmpp:receipts").elementName

        // Check for specific message receipt actions based on the element name
        when (elementName) {

            // User Blocked Action
            "userblocked" -> {
                val userActions = stanza.getExtensionElement("userblocked", "urn:xmpp:receipts") as ResponseBlockUnblock
                messageListener!!.onUserBlockedOrUnblocked(
                    userActions.blockedUser,    // Blocked or unblocked user
                    userActions.blockType       // Type of block (block/unblock)
                )
            }

            // Update Unread Count Action
            "update_unread_count" -> {
                val stats = forwardedMessage.getExtensionElement(
                    "update_unread_count",
                    "urn:xmpp:receipts"
                ) as ResponseUpdateUnreadCount?

                // Trigger a listener to clear unseen message or update the unread count
                if (stats != null) {
                    messageListener!!.onClearUnseenMessage(stats.jid) // Clear unseen message for the provided JID
                }
            }

            // Archive/Unarchive Action
            "archive" -> {
                val stats = forwardedMessage.getExtensionElement(
                    "archive",
                    "urn:xmpp:receipts"
                ) as ResponseArchiveUnArchive?

                // Notify listener about the archive/unarchive action of a chat
                if (stats != null) {
                    messageListener!!.onArchiveOrUnArchiveChat(stats.userJid, stats.status, stats.type)
                }
            }

            // Admin Blocked Status Action
            "admin_block" -> {
                val adminStatus = forwardedMessage.getExtensionElement(
                    "admin_block",
                    "urn:xmpp:receipts"
                ) as ResponseAdminBlockedStatus?

                // Notify listener about the admin's blocked status
                if (adminStatus != null) {
                    messageListener!!.onAdminBlockedStatus(
                        adminStatus.adminBlockedStatus, // Admin blocked status
                        adminStatus.adminBlockedJid, // Admin blocked JID
                        adminStatus.type // Type of action (block or unblock)
                    )
                }
            }

            // User Settings Action
            "user_settings" -> {
                val userSettings = forwardedMessage.getExtensionElement(
                    "user_settings",
                    "urn:xmpp:receipts"
                ) as ResponseArchivedSettings?

                // Notify listener about updated user settings
                if (userSettings != null) {
                    messageListener!!.onArchivedSettings(userSettings.status, userSettings.type)
                }
            }

            else -> {
                // Other receipts are handled as message action receipts
                handleCarbonMessageActionReceipts(elementName, message, connection, forwardedMessage)
            }
        }
    }

    /**
     * Handles carbon-copied messages based on whether they are sent or received.
     * This method processes the received message and triggers different callbacks depending
     * on whether it's part of a broadcast message or a regular carbon-copied message.
     *
     * @param sentElement The extension element indicating if the message was sent.
     * @param forwardedMessage The forwarded message received through the carbon copy mechanism.
     */
    private fun handleCarbonMessageReceived(sentElement: ExtensionElement?, forwardedMessage: Message) {
        // If the sent element is present, handle it as a carbon-copied, sent message
        if (sentElement != null) {
            // Retrieve the chat content extension, which may be associated with broadcast messages
            val contentExtension = forwardedMessage.getExtension("urn:xmpp:content") as ChatContentExtension?
            // Trigger the listener with broadcast-related information
            messageListener!!.onCarbonMessageReceived(
                message = forwardedMessage, // The received message
                isBroadcast = true, // Indicating this is a broadcast message
                broadcastMsgId = contentExtension?.broadcastMsgId, // Broadcast message ID
                broadcastId = contentExtension?.broadcastId // Broadcast ID, if available
            )
        } else {
            // If it's not a carbon-copied sent message, handle it as a regular message
            messageListener!!.onCarbonMessageReceived(forwardedMessage, false, null, null)
        }
    }

    /**
     * Handles the receipts for cleared messages. This method processes different types of
     * "clear_message" actions and performs the appropriate callback operations based on
     * the type of deletion.
     *
     * @param message The message containing receipt information for cleared messages.
     */
    private fun handleClearMessageReceipts(message: Message) {
        // Retrieve the response related to "clear_message" extension from the message
        val responseClearMessage = message.getExtensionElement(
            "clear_message",
            "urn:xmpp:receipts"
        ) as ResponseClearOrDeleteMessage

        // Handle different types of message deletion based on the 'type' of the response
        when (responseClearMessage.type) {
            // Handle clearing of all messages
            "clear_all" -> {
                // Check the delete type and notify the listener accordingly
                if (responseClearMessage.deletetype == "1") {
                    // Clear all messages across all chats
                    messageListener!!.onAllMessagesCleared()
                } else {
                    // Delete all conversations
                    messageListener!!.onDeleteAllConversation()
                }
            }
            // Handle message deletion
            "delete_message" -> deleteMessage(responseClearMessage)

            // Handle specific cases where "clear_message" deletion type is 1 or 0
            "clear_message" -> {
                // If delete type is 1, clear messages for a specific chat
                if (responseClearMessage.deletetype == "1") {
                    clearMessages(responseClearMessage)
                } else if (responseClearMessage.deletetype == "0") {
                    // If delete type is 0, delete the recent chat
                    deleteRecentChat(responseClearMessage)
                }
            }

            // Handle deletion of call logs
            "calllog" -> {
                // If the type is for call logs, notify the listener with the call log IDs
                messageListener!!.onDeleteCallLog(
                    responseClearMessage.status, // Deletion status
                    responseClearMessage.callLogIds // IDs of deleted call logs
                )
            }
        }
    }

    /**
     * Handles group composing messages by checking their type and then parsing them.
     * This method processes whether the received message indicates typing status (composing or gone)
     * in a group chat.
     *
     * @param isTypingStatusElement Boolean flag indicating if it's a typing status message.
     * @param elementName The name of the element indicating if the message is composing or gone.
     * @param stanza The stanza containing the message to be processed.
     */
    private fun handleGroupComposingMessage(
        isTypingStatusElement: Boolean,
        elementName: String?,
        stanza: Stanza
    ) {
        try {
            // If it's a typing status message (composing or gone), parse it
            if (isTypingStatusElement) {
                parseGroupComposingMessage(stanza, elementName!!)
            } else {
                LogMessage.d(TAG, "not a typing status element->")
            }
        } catch (exp: Exception) {
            ErrorLogger.logException("exception in handleGroupComposingMessage->", exp, TAG)
        }
    }

    /**
     * Handles various group status messages (e.g., group updates, participant addition/removal,
     * new admin, admin revocation) and triggers the appropriate listener callbacks based on
     * the type of group event that occurred.
     *
     * @param element The element containing group-related information.
     * @param seenElement The element containing the timestamp of the message received.
     * @param message The message that triggered the group event.
     */
    private fun handleGroupStatusMessage(
        element: ExtensionElement?,
        seenElement: ExtensionElement?,
        message: Message
    ) {
        // Cast the element to a ResponseAddParticipant object, which holds group event details
        val addParticipantResponse = element as ResponseAddParticipant
        // Retrieve the timestamp of the message
        val timeStamp = (seenElement as ResponseTimeStamp).timeStamp

        // Check the status of the group event and trigger the appropriate listener
        if (addParticipantResponse.status == "group_profile_updated") {
            // Notify if the group's profile has been updated
            if (groupListener != null) {
                val contact: Contact = addParticipantResponse.contact
                contact.jid = message.from.toString()
                groupListener!!.onGroupProfileUpdated(
                    message.stanzaId,  // Message ID for the group event
                    message.from.toString(), // The sender's JID
                    addParticipantResponse.getSentFrom(), // The user who triggered the profile update
                    timeStamp,
                    contact
                )
            }

        } else if (addParticipantResponse.status == "remove_participant") {
            // Notify if a participant is removed from the group
            groupListener?.onGroupRemoveUser(
                message.stanzaId,  // Message ID for the group event
                message.from.toString(),  // The sender's JID
                addParticipantResponse.participants,  // List of removed participants
                timeStamp,
                XmppUtils.getJidWithoutResource(addParticipantResponse.sentFrom), // The sender who triggered the action
                addParticipantResponse.adminUser // The admin who removed the participant
            )

        } else if (addParticipantResponse.status == "new_admin_added") {
            // Notify if a new admin is added to the group
            groupListener?.onGroupNewAdmin(
                message.stanzaId, // Message ID for the group event
                message.from.toString(), // The sender's JID
                addParticipantResponse.getSentFrom(), // The admin who added the new admin
                addParticipantResponse.participants[0], // The new admin
                timeStamp
            )

        } else if (addParticipantResponse.status == "remove_admin") {
            // Notify if an admin is removed (revoked) from the group
            groupListener?.onGroupRevokeAdminAccess(
                message.stanzaId,  // Message ID for the group event
                message.from.toString(), // The sender's JID
                addParticipantResponse.getSentFrom(), // The admin who removed the admin access
                addParticipantResponse.participants[0], // The admin who was revoked
                timeStamp
            )

        } else {
            // Default case: Notify if a new user is added to the group
            groupListener?.onGroupNewUser(
                message.stanzaId,  // Message ID for the group event
                message.from.toString(),  // The sender's JID
                addParticipantResponse.participants,  // The new participants added to the group
                timeStamp,
                XmppUtils.getJidWithoutResource(addParticipantResponse.sentFrom), // The user who added the new user
                addParticipantResponse.contact // Contact info of the added participant
            )

        }
    }

}
