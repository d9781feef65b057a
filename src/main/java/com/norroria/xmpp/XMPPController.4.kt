package com.norroria.xmpp

import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.TypingStatus
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.shadow.xmpp.smack.packet.ExtensionElement
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.NamedElement
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.call.CallContentExtension
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.GroupMixExtension
import com.norroria.xmpp.chat.iqresponse.ResponseAdminBlockedStatus
import com.norroria.xmpp.chat.iqresponse.ResponseArchiveUnArchive
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettings
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUnblock
import com.norroria.xmpp.chat.iqresponse.ResponseBusySettings
import com.norroria.xmpp.chat.iqresponse.ResponseDelete
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin
import com.norroria.xmpp.chat.iqresponse.ResponseDeletedUser
import com.norroria.xmpp.chat.iqresponse.ResponseFavourite
import com.norroria.xmpp.chat.iqresponse.ResponseIQAcknowledge
import com.norroria.xmpp.chat.iqresponse.ResponseIqDelivered
import com.norroria.xmpp.chat.iqresponse.ResponseIqSeen
import com.norroria.xmpp.chat.iqresponse.ResponseLogOut
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails
import com.norroria.xmpp.chat.iqresponse.ResponseRecall
import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp
import com.norroria.xmpp.chat.iqresponse.ResponseUpdateUnreadCount
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.utils.XmppUtils

/**
 * Routes incoming XMPP messages to the registered listeners by message type and by which extension
 * element the message carries. Every listener starts out null.
 */
class XMPPController : IXMPPController {

    /**
     * listener
     */
    private var messageListener: MessageListener? = null
    /**
     * messageListener, rosterListener and callListener are mostly dereferenced with !!, so a
     * matching stanza throws if they are unset. groupListener and typingStatusListener calls are
     * skipped when null.
     */
    private var rosterListener: RosterCallbackListener? = null
    private var groupListener: GroupListener? = null
    private var typingStatusListener: TypingStatusListener? = null
    private var callListener: CallListener? = null

    /**
     * handle received group messages
     */
    private fun handleHeadLineMessage(message: Message?, connection: XMPPTCPConnection) {
        // A null message is only logged. Any exception, including a failed cast of the mix
        // element, is caught and logged, so one bad group stanza never reaches the caller.
        LogMessage.v(TAG, "group message received: $message")
        try {
            if (message == null) {
                LogMessage.e(TAG, "message seems to be null handleHeadLineMessage!!")
            } else {
                val element = message.getExtensionElement(
                    "mix",
                    "urn:xmpp:mix:core:0"
                )
                // getExtension looks up by namespace only. A status element in the mix namespace
                // is used only when no element named "mix" was found.
                val elementTime = message.getExtension("urn:xmpp:mix:core:0")
                // The messagetime element is optional here and is passed on as a nullable value.
                val seenElement = message.getExtension("urn:xmpp:messagetime")

                if (element != null) {
                    val mixExtension = element as GroupMixExtension

                    LogMessage.d(
                        TAG,
                        "connection user--->" + connection.user + "---ownjid:" + Prefs.getUserJID() + "----jidwithoutresource:" + XmppUtils.getJidWithoutResource(connection.user?.toString() ?: Prefs.getUserJID()) + "---mixextensionjid:" + (element as GroupMixExtension).jid
                    )
                    // The sender JID in the mix element is compared with our own bare JID. A
                    // different JID is a new group message. Our own JID means the message was sent
                    // from another of our devices, so it is handled as a carbon and also
                    // acknowledged.
                    if (messageListener != null && Prefs.getUserJID() != (element as GroupMixExtension).jid) {
                        messageListener!!.onGroupMessageReceived(
                            (element as GroupMixExtension).groupMessageId,
                            (element as GroupMixExtension).jid,
                            message
                        )
                    } else if (messageListener != null && Prefs.getUserJID() == (element as GroupMixExtension).jid) {
                        messageListener!!.onCarbonGroupMessageReceived(
                            (element as GroupMixExtension).groupMessageId,
                            (element as GroupMixExtension).jid,
                            message
                        )
                        LogMessage.d("#msg_status", "ack-->carbon group chat")
                        messageListener!!.onMsgAcknowledgementReceived(
                            (element as GroupMixExtension).groupMessageId,
                            "acknowledge",
                            XmppUtils.getJidWithoutResource(message.from.toString()), null, "groupchat"
                        )
                    } else {
                        if (messageListener != null) {
                            LogMessage.d("#msg_status", "ack--> group chat")
                            messageListener!!.onMsgAcknowledgementReceived(
                                (element as GroupMixExtension).groupMessageId,
                                "acknowledge",
                                XmppUtils.getJidWithoutResource(message.from.toString()),
                                null,
                                "groupchat"
                            )
                        }
                    }
                } else if (elementTime != null) {
                    handleGroupStatusMessage(elementTime as ExtensionElement, seenElement as ExtensionElement?, message)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogMessage.e(TAG, "Exception while handling handleHeadLineMessage \n " + e.printStackTrace())

        }
    }

    /**
     * handle received message actions on the server.
     */
    private fun handleMessageActionReceipts(
        elementName: String?,
        message: Message,
        connection: XMPPTCPConnection
    ) {
        // There is no try/catch here. A missing element in a branch that uses a non-null cast, or
        // an unset messageListener, throws to the caller.
        when (elementName) {
            "recall" -> {
                val recall =
                    message.getExtensionElement(
                        "recall",
                        "urn:xmpp:receipts"
                    ) as ResponseRecall?
                recall?.let {
                    messageListener!!.onMsgRecall(
                        XmppUtils.getJidWithoutResource(message.from.toString()),
                        recall.messageId
                    )
                }
            }
            "seen" -> {
                // Seen and delivered receipts must carry a messagetime timestamp element. The
                // non-null cast fails if it is absent.
                val timeStamp =
                    message.getExtensionElement(
                        "timestamp",
                        "urn:xmpp:messagetime"
                    ) as ResponseTimeStamp
                val response =
                    message.getExtensionElement(
                        "seen",
                        "urn:xmpp:receipts"
                    ) as ResponseIqSeen


                // update  message seen status on web
                val getMessage = FlyDatabaseManager.MESSAGE.getMessage(response.id)
                // A seen receipt from our own bare JID is treated as seen on another of our
                // devices, with the peer taken from message.to. This applies only when the message
                // is unknown locally or was not sent by us. Everything else is a normal seen
                // receipt from the peer.
                if ((getMessage == null || !getMessage.isSender) && XmppUtils.getJidWithoutResource(
                        message.from.toString()
                    ) == Prefs.getUserJID()
                ) {
                    messageListener!!.onMsgSeenOnWeb(
                        XmppUtils.getJidWithoutResource(message.to.toString()),
                        response.id,
                        timeStamp.timeStamp
                    )
                } else {
                    messageListener!!.onMsgSeenReceived(
                        XmppUtils.getJidWithoutResource(message.from.toString()),
                        response.id,
                        timeStamp.timeStamp,
                        message.stanzaId
                    )

                }
            }
            "acknowledge" -> {
                val ackElement =
                    message.getExtensionElement(
                        "acknowledge",
                        "urn:xmpp:receipts"
                    )
                LogMessage.d("msg_status", "TAG_ACKNOWLEDGE--> single chat")
                val iqAckReceived = ackElement as ResponseIQAcknowledge
                // Unlike the other branches, the full sender JID including resource is passed
                // here.
                messageListener!!.onMsgAcknowledgementReceived(
                    iqAckReceived.id,
                    iqAckReceived.type,
                    iqAckReceived.sendTo,
                    message.from.toString(),
                    "chat"
                )
            }

            "mute" -> {
                // Mute receipts are handled in updateMuteStatus, not in handleMuteAction below.
                updateMuteStatus(message)
            }

            "favourite" -> {
                val favoriteResponse = message.getExtensionElement(
                    "favourite",
                    "urn:xmpp:receipts"
                ) as ResponseFavourite?
                favoriteResponse?.let {
                    messageListener!!.onSetOrUpdateFavouriteMessage(
                        XmppUtils.getJidWithoutResource(message.from.toString()),
                        favoriteResponse.messageId,
                        favoriteResponse.favouriteType
                    )
                }
            }

            "channel_status" -> {
                updateChannelStatus(message)
            }

            "clear_message" -> {
                handleClearMessageReceipts(message)
            }

            "delivered" -> {
                LogMessage.v(
                    TAG,
                    " #messagedelivery  handleMessageActionReceipts called#-->"
                )
                val timeStamp =
                    message.getExtensionElement(
                        "timestamp",
                        "urn:xmpp:messagetime"
                    ) as ResponseTimeStamp
                val response =
                    message.getExtensionElement(
                        "delivered",
                        "urn:xmpp:receipts"
                    ) as ResponseIqDelivered

                LogMessage.v(
                    TAG,
                    " #messagedelivery  handleMessageActionReceipts # message id-->" + response.id
                )

                messageListener!!.onMsgDeliveryReceived(
                    XmppUtils.getJidWithoutResource(message.from.toString()),
                    response.id,
                    timeStamp.timeStamp,
                    message.stanzaId
                )
            }

            else -> LogMessage.e(
                TAG,
                "Unknown element name: $elementName"
            )
        }

    }

    /**
     * Handle messages from other users.
     */
    private fun handleMessageReceipts(
        connection: XMPPTCPConnection,
        stanza: Stanza,
        message: Message
    ) {
        val child = message.getExtension("urn:xmpp:receipts")
        // The first extension in the receipts namespace decides the branch. Any name not listed
        // here falls through to handleMessageActionReceipts.
        val elementName = child.elementName
        when (elementName) {
            "groupdelete" -> {
                val delete = message.getExtensionElement(
                    "groupdelete",
                    "urn:xmpp:receipts"
                ) as ResponseDelete
                groupListener?.onUserDeleteGroup(message.stanzaId, delete.groupId)
            }
            "userblocked" -> {
                val response = stanza.getExtensionElement(
                    "userblocked",
                    "urn:xmpp:receipts"
                ) as ResponseBlockUnblock
                messageListener!!.onUserBlockedOrUnblocked(
                    response.blockedUser,
                    response.blockType
                )
            }
            "archive" -> {
                val receiptElement = message.getExtensionElement(
                    "archive",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val responseArchiveUnArchive = receiptElement as ResponseArchiveUnArchive
                    messageListener!!.onArchiveOrUnArchiveChat(
                        responseArchiveUnArchive.userJid,
                        responseArchiveUnArchive.status,
                        responseArchiveUnArchive.type
                    )
                }
            }
            "user_settings" -> {
                val receiptElement = message.getExtensionElement(
                    "user_settings",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val responseArchivedSettings = receiptElement as ResponseArchivedSettings
                    messageListener!!.onArchivedSettings(
                        responseArchivedSettings.status,
                        responseArchivedSettings.type
                    )
                }
            }
            "busy" -> {
                val receiptElement = message.getExtensionElement(
                    "busy",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val responseBusySettings = receiptElement as ResponseBusySettings
                    messageListener!!.onBusySettings(
                        responseBusySettings.status,
                        responseBusySettings.type,
                        responseBusySettings.busyMessage
                    )
                }
            }
            "admin_block" -> {
                val receiptElement = message.getExtensionElement(
                    "admin_block",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val adminBlockedStatus =
                        receiptElement as ResponseAdminBlockedStatus
                    messageListener!!.onAdminBlockedStatus(
                        adminBlockedStatus.adminBlockedStatus,
                        adminBlockedStatus.adminBlockedJid,
                        adminBlockedStatus.type
                    )
                }
            }
            "groupdeleteservice" -> {
                // The as? cast means an element of another type is ignored instead of throwing.
                val deleteGroupBySuperAdmin = message.getExtensionElement(
                    "groupdeleteservice",
                    "urn:xmpp:receipts"
                )
                (deleteGroupBySuperAdmin as? ResponseDeleteGroupBySuperAdmin)?.let { it1 ->
                    groupListener?.onSuperAdminDeleteGroup(
                        it1
                    )
                }
            }
            "logout" -> {
                LogMessage.v(TAG, "Inside ConstantElements.LOGOUT")
                val receiptElement = message.getExtensionElement(
                    "logout",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val logOut = receiptElement as ResponseLogOut
                    // The logout target is taken from message.to, not from the sender.
                    messageListener!!.onLogOutCalled(
                        logOut.socketIds, message.to.toString(), logOut.deviceId
                    )
                }
            }

            "update_unread_count" -> {
                val receiptElement = message.getExtensionElement(
                    "update_unread_count",
                    "urn:xmpp:receipts"
                )
                if (receiptElement != null) {
                    val updateUnreadCount = receiptElement as ResponseUpdateUnreadCount
                    messageListener!!.onClearUnseenMessage(updateUnreadCount.jid)
                }
            }

            else -> {
                handleMessageActionReceipts(elementName, message, connection)
            }
        }

    }

    /**
     * Process received message.
     */
    private fun handleMessages(message: Message, connection: XMPPTCPConnection, stanza: Stanza) {
        // Error messages are dropped without any callback.
        if (message.type != Message.Type.error) {
            // Messages of type normal take the group path and return, so none of the call, body or
            // receipt checks below run for them.
            if (message.type == Message.Type.normal) {
                handleHeadLineMessage(message, connection)

                return

            }
            val elementETypingStatus = isComposingOrGone(message)
            val isTypingStatusElement =
                elementETypingStatus.first
            val elementName = elementETypingStatus.second
            // Headline messages get group typing handling but still fall through to the chain
            // below. Only the single-chat typing branch excludes them.
            if (message.type == Message.Type.headline) {
                handleGroupComposingMessage(isTypingStatusElement, elementName, stanza)
            }
            val body = message.body
            // Order matters here: only the first matching branch runs. A call extension wins over
            // a body, and a body wins over receipts. A message with both a body and a receipts
            // extension only reaches onMessageReceived.
            if (message.getExtensionElement(
                    "call",
                    "urn:xmpp:call"
                ) != null
            ) {
                LogMessage.v(TAG, "call")
                val callContentExtension =
                    message.getExtensionElement(
                        "call",
                        "urn:xmpp:call"
                    ) as CallContentExtension


                callListener!!.onCall(
                    XmppUtils.getJidWithoutResource(message.from.toString()),
                    callContentExtension.socketId,
                    callContentExtension.callId,
                    callContentExtension.callType,
                    callContentExtension.callStatus,
                    callContentExtension.callerDevice,
                    true
                )
            } else if (message.getExtensionElement(
                    "mediacall",
                    "urn:xmpp:call"
                ) != null
            ) {
                // A mediacall element shares the call namespace but is handled separately.
                handleCallMessages(message)
            } else if (body != null) {
                messageListener?.onMessageReceived(message)


                LogMessage.v(TAG, "message received: $body")
            } else if (message.getExtension("urn:xmpp:receipts") != null) {
                // handleMessageReceipts relies on this check, because it reads elementName from
                // the receipts extension without a null check.
                handleMessageReceipts(connection, stanza, message)
            } else if (isTypingStatusElement && message.type != Message.Type.headline) {
                val jidWithoutResource =
                    XmppUtils.getJidWithoutResource(message.from.toString() ?: "")
                typingStatusListener?.onChatTypingStatus(
                    jidWithoutResource,
                    TypingStatus.fromString(elementName!!)
                )
            } else if (message.getExtension("urn:xmpp:register_update") != null) {
                val from = XmppUtils.getJidWithoutResource(message.from.toString())
                messageListener!!.onNotifyUserRegister(from)
            } else if (message.getExtensionElement("user_deleted", "jabber:iq:user_activities") != null) {
                val deletedUser = message.getExtensionElement(
                    "user_deleted",
                    "jabber:iq:user_activities"
                )
                deletedUser?.let {
                    rosterListener!!.onProfileDeleted((deletedUser as ResponseDeletedUser).user)
                }
            }


        }
    }

    /**
     * Acts only on "mute". The timestamp element is required, and a missing one is caught and
     * logged via ErrorLogger, not rethrown. A missing mute element is skipped silently.
     */
    private fun handleMuteAction(elementName: String?, forwardedMessage: Message) {
        if (elementName == "mute") {
            try{
            val timeStamp = forwardedMessage.getExtensionElement(
                "timestamp",
                "urn:xmpp:messagetime"
            ) as ResponseTimeStamp

            val responseMuteDetails = forwardedMessage.getExtensionElement(
                "mute",
                "urn:xmpp:receipts"
            ) as ResponseMuteDetails?
            responseMuteDetails?.let {
                messageListener!!.onMuteStatusReceived(it, timeStamp.timeStamp,
                    forwardedMessage.stanzaId, true
                )
            }
            }catch (exception:Exception){
                ErrorLogger.logException("#updateMuteStatus exception ",exception," #muteStatus ")
            }
        }
    }

    /**
     * Finds the first extension whose element name equals the composing or gone typing status,
     * whatever its namespace. Example: extensions [acknowledge, composing] give (true,
     * TypingStatus.COMPOSING.s). With no match the result is (false, null).
     */
    private fun isComposingOrGone(message: Message): Pair<Boolean, String?> {
        val element = message.extensions.find { element ->
            val namedElement = element as NamedElement
            (namedElement.elementName == TypingStatus.COMPOSING.s || namedElement.elementName == TypingStatus.GONE.s)
        } as NamedElement?

        return if (element != null) {
            Pair(true, element.elementName)
        } else {
            Pair(false, null)
        }
    }
    /**
     * Empty text and an empty JSON object count as empty. Example: "" and "{}" give true, but "{
     * }" gives false.
     */
    private fun isVCardEmpty(vCardResult: String): Boolean {

        return vCardResult.isEmpty() || vCardResult == "{}"
    }

    companion object{
        private val TAG = XMPPController::class.java.simpleName
    }
}
