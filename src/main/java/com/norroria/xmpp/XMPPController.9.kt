package com.norroria.xmpp

import android.util.Log
import com.norroria.activities.VerboseLogHelper
import com.norroria.api.DebugLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.Contact
import com.norroria.shadow.xmpp.smack.SmackException
import com.norroria.shadow.xmpp.smack.StanzaListener
import com.norroria.shadow.xmpp.smack.filter.StanzaTypeFilter
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Presence
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.packet.StanzaBuilder
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.StatusExtension
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUser
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import com.norroria.xmpp.chat.iqresponse.ResponseUnblockUser
import com.norroria.xmpp.chat.iqs.IQArchiveUnArchiveChats
import com.norroria.xmpp.chat.iqs.IQArchivedSettings
import com.norroria.xmpp.chat.iqs.IQBusySettings
import com.norroria.xmpp.chat.iqs.IQCarbons
import com.norroria.xmpp.chat.iqs.IQFavouriteMessage
import com.norroria.xmpp.chat.iqs.IQNotifyRosters
import com.norroria.xmpp.chat.iqs.IQSetGroupInfo
import com.norroria.xmpp.chat.iqs.IQUnFavouriteAllMessage
import com.norroria.xmpp.chat.iqs.IQUnFavouriteMessage
import com.norroria.xmpp.chat.iqs.IQUnblockContact
import com.norroria.xmpp.chat.iqs.IQUpdateBroadcasts
import com.norroria.xmpp.chat.iqs.IQUpdateVCard
import com.norroria.xmpp.chat.iqs.RegisterNotifyIQ
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RecentChatListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TimeOffsetListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.Profile
import com.norroria.xmpp.chat.utils.XmppUtils
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.stringprep.XmppStringprepException
import result.Unit

// This part of the XMPP controller class covers receipt and chat-setting requests,
// listener registration, block and unblock handling, and the inner listeners that
// process incoming stanzas. It relies on these members declared elsewhere in the class:
//   private fun getRandomStanzaId(): String
//   private fun messageProcessingQueue(connection: XMPPTCPConnection)
//   fun blockedList(listener: StanzaResponseListener?)
class XMPPController : IXMPPController {

    companion object {
        internal val TAG = XMPPController::class.java.simpleName
    }
    /**
     * The handlers are created once and kept, so the same instances can later be passed to
     * unregisterIQRequestHandler.
     */
    private val blockIQRequestHandler = BlockIQRequestHandler()
    private val unBlockIQRequestHandler = UnBlockIQRequestHandler()
    private var broadcastListener: BroadcastListener? = null
    private var callListener: CallListener? = null
    private var groupCallListener: GroupCallListener? = null
    private var groupListener: GroupListener? = null
    private var loginListener: com.norroria.xmpp.chat.listener.LoginListener? = null
    private var messageListener: MessageListener? = null
    private var recentChatListener: RecentChatListener? = null
    /**
     * This is internal rather than private so other classes in the module can read or replace the
     * roster listener.
     */
    internal var rosterListener: RosterCallbackListener? = null
    private var timeOffsetListener: TimeOffsetListener? = null
    private var typingStatusListener: TypingStatusListener? = null

    @Synchronized
    override fun sendMessageDeliveredReceipt(
        messageId: String, toUser: String, groupId: String, listener: StanzaResponseListener?
    ) {
        try {
            LogMessage.d(TAG, "#receipt sendMessageDeliveredReceipt() messageId: $messageId")
            // When not connected this returns without sending, so neither onSuccess nor onFailure
            // fires. Callers must not wait on the listener in that case.
            if (!FlyXMPP.isConnected()) {
                return
            }
            val messageStanza = StanzaBuilder.buildMessage(getRandomStanzaId()).to(JidCreate.entityBareFrom(toUser))
                .ofType(Message.Type.chat).addExtension(
                    StatusExtension("delivered", messageId, groupId)
                ).build()
            FlyXMPP.sendStanzaWithResponseCallback(
                messageStanza, Notification2(messageId, 0), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        // Any IQ reply counts as delivered, whatever its type. Any other stanza
                        // fails with the message id followed by " - ".
                        if (packet is IQ) {
                            listener?.onSuccess(messageId)
                        } else {
                            listener?.onFailure("$messageId - ")
                        }
                    }
                })
        } catch (e: Exception) {
            // The failure is reported only when both the exception message and the listener are
            // non-null. Otherwise the error is only logged.
            if (e.message != null && listener != null) {
                listener.onFailure(e.message!!)
            }
            LogMessage.e(TAG, e)
        }
    }

    @Synchronized
    override fun sendMessageReadReceipt(
        messageId: String, toUser: String, groupId: String, listener: StanzaResponseListener?
    ) {
        try {
            LogMessage.d(TAG, "#receipt sendMessageReadReceipt() messageId: $messageId")
            if (!FlyXMPP.isConnected()) {
                return
            }
            /*Build status extension and add to packet*/ val messageStanza =
                StanzaBuilder.buildMessage(getRandomStanzaId()).to(JidCreate.entityBareFrom(toUser))
                    .ofType(Message.Type.chat).addExtension(
                        StatusExtension("seen", messageId, groupId)
                    ).build()

            FlyXMPP.sendStanzaWithResponseCallback(
                messageStanza, Notification2(messageId, 2), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        // As with delivered receipts, any IQ reply means success and the listener
                        // may be null.
                        if (packet is IQ) {
                            listener?.onSuccess(messageId)
                        } else {
                            listener?.onFailure("$messageId - ")
                        }
                    }

                })
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
            if (e.message != null && listener != null) {
                listener.onFailure(e.message!!)
            }
        }
    }

    override fun sendNotifyAllRosters(userJid: String) {
        try {
            FlyXMPP.sendStanza(IQNotifyRosters(userJid));
        } catch (e: SmackException.NotConnectedException) {
            // Only not-connected and interrupted errors are caught and logged. Other exceptions
            // from the send reach the caller.
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message!!)
        }
    }

    override fun sendRecallStatusForSingleChat(
        messageId: String, toUser: String, listener: StanzaResponseListener
    ) {
        try {
            LogMessage.d(
                TAG, "sendRecallStatusForSingleChat() for messageId: $messageId toUser: $toUser"
            )

            // The recall goes to a single chat, so the group id in the extension is empty. There
            // is no isConnected check here, unlike the receipts. Any exception is passed to the
            // listener, as an empty string when it has no message.
            val messageStanza = StanzaBuilder.buildMessage(getRandomStanzaId()).to(JidCreate.entityBareFrom(toUser))
                .ofType(Message.Type.chat).addExtension(StatusExtension("recall", messageId, ""))
                .build()

            FlyXMPP.sendStanzaWithResponseCallback(
                messageStanza, Notification2(messageId, 1), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            listener.onSuccess(messageId)
                        } else {
                            listener.onFailure("$messageId - ")
                        }
                    }

                })
        } catch (e: Exception) {
            listener.onFailure(if (e.message != null) e.message!! else "")
            LogMessage.e(TAG, e)
        }
    }

    override fun sendRegisterSuccess(toUser: String?) {
        try {
            val registerNotifyIQ = RegisterNotifyIQ("register_notify")
            // The register notification is sent as a set-type IQ to the bare JID of toUser.
            registerNotifyIQ.type = IQ.Type.set
            registerNotifyIQ.to = JidCreate.entityBareFrom(toUser);
            FlyXMPP.sendStanza(registerNotifyIQ)
        } catch (e: SmackException.NotConnectedException) {
            // Only these three exception types are caught. Anything else thrown while building or
            // sending the IQ reaches the caller.
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message!!)
        } catch (e: XmppStringprepException) {
            LogMessage.d(TAG, e.message!!)
        }
    }

    override fun setArchiveUnArchiveChat(
        userJid: String?, status: Boolean, listener: StanzaResponseListener
    ) {
        DebugLogger.logValue("#chat #ArchiveUnArchiveChat jid => ", userJid, TAG)
        // The server flag is sent as the string "1" for true and "0" for false.
        val isEnabled = if (status) "1" else "0"
        try {
            FlyXMPP.sendIqWithResponseCallback(IQArchiveUnArchiveChats(userJid, isEnabled),
                object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            // Only a result-type IQ is success. An error-type IQ reports its error
                            // text, or the whole packet when it has none. A non-IQ reply reports
                            // the packet.
                            if (packet.type == IQ.Type.result) {
                                listener.onSuccess("success")
                            } else {
                                val error =
                                    if (packet.error != null) packet.error.toString() else packet.toString()
                                listener.onFailure(if (error != null) error else "failure: $packet")
                            }
                        } else {
                            listener.onFailure("failure: $packet")
                        }
                    }
                })
        } catch (e: Exception) {
            listener.onFailure(if (e.message != null) e.message!! else "")
            LogMessage.e(TAG, e)
        }
    }

    override fun setArchivedSettings(status: Boolean, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#chat #ArchivedSettings")
        // The flag is encoded as "1" or "0", the same as in the archive and busy requests.
        val isEnabled = if (status) "1" else "0"
        try {
            FlyXMPP.sendIqWithResponseCallback(IQArchivedSettings(isEnabled), object : StanzaListener {
                override fun processStanza(packet: Stanza) {
                    if (packet is IQ) {
                        if (packet.type == IQ.Type.result) {
                            listener.onSuccess("success")
                        } else {
                            val error = if (packet.error != null) packet.error.toString() else packet.toString()
                            listener.onFailure(if (error != null) error else "failure: $packet")
                        }
                    } else {
                        listener.onFailure("failure: $packet")
                    }
                }
            })
        } catch (e: Exception) {
            listener.onFailure(if (e.message != null) e.message!! else "")
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Passing null detaches the listener. Callbacks then check for null and skip delivery.
     */
    override fun setBroadcastListener(broadcastListener: BroadcastListener?) {
        this.broadcastListener = broadcastListener
    }

    override fun setBusySettings(
        status: Boolean, busyMessage: String, listener: StanzaResponseListener
    ) {
        LogMessage.d(TAG, "#chat #BusySettings")
        // The same "1"/"0" encoding applies. busyMessage is sent whether the status is on or off.
        val isEnabled = if (status) "1" else "0"
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQBusySettings(isEnabled, busyMessage), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            if (packet.type == IQ.Type.result) {
                                listener.onSuccess("success")
                            } else {
                                val error =
                                    if (packet.error != null) packet.error.toString() else packet.toString()
                                listener.onFailure(if (error != null) error else "failure: $packet")
                            }
                        } else {
                            listener.onFailure("failure: $packet")
                        }
                    }
                })
        } catch (e: Exception) {
            listener.onFailure(if (e.message != null) e.message!! else "")
            LogMessage.e(TAG, e)
        }

    }

    override fun setCallListener(callListener: CallListener?) {
        this.callListener = callListener
    }

    override fun setCarbon() {
        // Every exception is caught and logged, so enabling carbons never fails the caller.
        try {
            FlyXMPP.sendStanza(IQCarbons.Enable())
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    override fun setFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener
    ) {
        DebugLogger.logValue("#chat#group setFavouriteMessage for messageId: ", messageId, TAG)
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQFavouriteMessage(messageId, toUser), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            if (packet.type == IQ.Type.result) {
                                listener.onSuccess("success")
                            } else {
                                val error =
                                    if (packet.error != null) packet.error.toString() else packet.toString()
                                listener.onFailure(if (error != null) error else "failure: $packet")
                            }
                        } else {
                            listener.onFailure("failure: $packet")
                        }
                    }
                })
        } catch (e: Exception) {
            listener.onFailure(if (e.message != null) e.message!! else "")
            LogMessage.e(TAG, e)
        }
    }

    override fun setGroupCallListener(groupCallListener: GroupCallListener?) {
        this.groupCallListener = groupCallListener
    }

    override fun setGroupInfo(profile: Profile, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#group#profile setGroupInfo()")
        try {
            FlyXMPP.sendIqWithResponseCallback(IQSetGroupInfo(profile),
                object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        // The reply is cast to ResponseIQGroup without a type check. A cast
                        // failure is thrown inside the callback, not caught by the try below.
                        val groupIQ = packet as ResponseIQGroup
                        LogMessage.d(TAG, "#group#profile setGroupInfo() success")
                        // The error flag reaches only groupListener. The caller's listener gets
                        // onSuccess for every reply, including type error.
                        groupListener?.onGroupUpdated(
                            IQ.Type.error == groupIQ.type, groupIQ.from.toString(), groupIQ.result
                        )
                        listener.onSuccess("success")
                    }

                })
        } catch (e: Exception) {
            LogMessage.e(TAG, "#group#profile setGroupInfo() failure")
            LogMessage.e(TAG, e)
            listener.onFailure("failure: got exception")
        }

    }

    override fun setGroupListener(groupListener: GroupListener?) {
        this.groupListener = groupListener
    }

    override fun setLoginListener(loginListener: com.norroria.xmpp.chat.listener.LoginListener?) {
        this.loginListener = loginListener
    }

    override fun setMessageListener(messageListener: MessageListener?) {
        this.messageListener = messageListener
    }

    override fun setPresenceListener(connection: XMPPTCPConnection) {
        val filter = StanzaTypeFilter(
            Presence::class.java
        )
        // This is async, so presence updates may be handled concurrently and out of order relative
        // to messages.
        connection.addAsyncStanzaListener(BigTextContent(this, 2), filter)
    }

    override fun setRecentChatListener(recentChatListener: RecentChatListener?) {
        this.recentChatListener = recentChatListener
    }

    override fun setRosterListener(rosterListener: RosterCallbackListener?) {
        this.rosterListener = rosterListener
    }

    override fun setTimeOffsetListener(timeOffsetListener: TimeOffsetListener?) {
        this.timeOffsetListener = timeOffsetListener
    }

    override fun setTypingStatusListener(typingStatusListener: TypingStatusListener?) {
        this.typingStatusListener = typingStatusListener
    }

    override fun setupXMPPMessageListener(connection: XMPPTCPConnection) {
        try {
            val filter = StanzaTypeFilter(
                Message::class.java
            )
            // A sync listener is used so that Smack hands incoming messages to it in arrival
            // order. Presence uses an async listener, where ordering is not kept.
            connection.addSyncStanzaListener(BigTextContent(this, 1), filter)
            // The queue is set up after the listener is registered. If registration throws, the
            // queue is not started and the error is only logged.
            messageProcessingQueue(connection)
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    override fun unBlockContact(jid: String, listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid ")
        try {
            // Unregistering happens before the unblock IQ is sent, so it still takes effect if the
            // send throws.
            FlyXMPP.unRegisterCarbonIQRequestHandler(false)
            FlyXMPP.sendIqWithResponseCallback(
                IQUnblockContact(jid), BigPictureContent(jid, listener, this, 1)
            )
        } catch (e: SmackException.NotConnectedException) {
            // The specific catches come before the general one and handle errors the same way. All
            // three report to the listener before logging.
            listener?.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit.INSTANCE)
        } catch (e: InterruptedException) {
            listener?.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit.INSTANCE)
        } catch (e: Exception) {
            listener?.onFailure(e.message!!)
            LogMessage.e(TAG, e)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit.INSTANCE)
        }
    }


    override fun unRegisterCarbonIQRequestHandler(connection: XMPPTCPConnection, isBlock: Boolean) {
        // isBlock selects which field handler is removed: true means blockIQRequestHandler and
        // false means unBlockIQRequestHandler. Each branch swallows its own exception, so this
        // call never throws.
        if (isBlock) {
            try {
                connection.unregisterIQRequestHandler(blockIQRequestHandler)
            } catch (e: Exception) {
                e.printStackTrace()
                CallLogger.callTestingLog(
                    "#block while block unRegisterCarbonIQRequestHandler  exception->" + Unit.INSTANCE
                )
            }
        } else {
            try {
                connection.unregisterIQRequestHandler(unBlockIQRequestHandler)
            } catch (e: Exception) {
                e.printStackTrace()
                CallLogger.callTestingLog(
                    "#block while unblock unRegisterCarbonIQRequestHandler  exception->" + Unit.INSTANCE
                )
            }
        }
    }

    override fun updateBroadcastName(jid: String?, name: String?) {
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQUpdateBroadcasts(jid, "broadcast_name_update", name), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        try {
                            val broadcastIQ = packet as ResponseIQ
                            // broadcastListener is read when the reply arrives, not when the
                            // request is sent. Whatever listener is set at that time receives the
                            // update, and nothing is delivered if it is null.
                            if (broadcastListener != null) {
                                broadcastListener!!.onBroadcastUpdateResponse(
                                    IQ.Type.error == broadcastIQ.type,
                                    broadcastIQ.from.toString(),
                                    broadcastIQ.result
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

    override fun updateProfile(
        profile: Profile, listener: StanzaResponseListener?, isStatusUpdate: Boolean
    ) {
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQUpdateVCard(profile), UpdateProfileListener(isStatusUpdate, this, listener)
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
            // The exception's localized message is passed to the listener, which may be null.
            listener?.onFailure(e.localizedMessage!!)
        }
    }

    /**
     * If sending throws, the error is only logged and the listener is never told.
     */
    override fun updateUnFavouriteAllMessage(listener: StanzaResponseListener) {
        try {
            FlyXMPP.sendIqWithResponseCallback(IQUnFavouriteAllMessage(), object : StanzaListener {
                override fun processStanza(packet: Stanza) {
                    if (packet is IQ) {
                        if (packet.type == IQ.Type.result) {
                            listener.onSuccess("success")
                        } else {
                            val error =
                                if (packet.error != null) packet.error.toString() else packet.toString()
                            listener.onFailure(if (error != null) error else "failure: $packet")
                        }
                    } else {
                        listener.onFailure("failure: $packet")
                    }
                }
            })
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    override fun updateUnFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener
    ) {
        DebugLogger.logValue("#chat#group updateUnFavouriteMessage for messageId: ", messageId, TAG)
        // As in updateUnFavouriteAllMessage, an exception during sending is logged only, with no
        // listener callback.
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQUnFavouriteMessage(messageId, toUser), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            if (packet.type == IQ.Type.result) {
                                listener.onSuccess("success")
                            } else {
                                val error =
                                    if (packet.error != null) packet.error.toString() else packet.toString()
                                listener.onFailure(if (error != null) error else "failure: $packet")
                            }
                        } else {
                            listener.onFailure("failure: $packet")
                        }
                    }
                })
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    inner class LoginListener : StanzaListener {
        override fun processStanza(packet: Stanza) {
            Log.e(TAG, "LoginListener: " + FlyUtils.getGSONInstance().i(packet))
            // Every stanza this listener receives is treated as an existing user session. Which
            // stanzas arrive depends on the filter it was registered with.
            if (loginListener != null) {
                loginListener!!.onUserSessionExists()
            }
        }
    }

    inner class VCardIQListener : StanzaListener {
        override fun processStanza(stanza: Stanza) {
            val from = stanza.from.toString()
            val xmlStr = XmppUtils.parseResult(stanza.toXML("vcard-temp").toString())
            // If the parsed vCard is null or empty, nothing is parsed and no listener is called.
            if (xmlStr != null && xmlStr.isNotEmpty()) {
                val contact = FlyUtils.getGSONInstance().b(Contact::class.java, xmlStr)
                Log.e(TAG, "VCardIQListener: " + FlyUtils.getGSONInstance().i(stanza))
                // contact.jid is set to the sender only when a roster listener is present.
                // Otherwise the parsed contact is discarded.
                if (rosterListener != null) {
                    contact.jid = from
                    VerboseLogHelper.logVerbose("#userprofile processStanza onProfileUpdated from: " , from, TAG)
                    rosterListener!!.onProfileUpdated(from, contact)
                }
            }
        }
    }

    inner class BlockListListener : StanzaListener {
        override fun processStanza(stanza: Stanza) {
            try {
               // The blocked list is refreshed only for block or unblock responses whose bare
               // sender and recipient JIDs are equal. Resources are stripped before comparing, so
               // a response between two sessions of the same account matches.
               if(stanza is ResponseBlockUser || stanza is ResponseUnblockUser){
                   if (XmppUtils.getJidWithoutResource(stanza.from.toString())
                           == XmppUtils.getJidWithoutResource(stanza.to.toString())
                   ) {
                       // Passing null refetches the list without any callback.
                       blockedList(null)
                   }
               }
                Log.e(TAG, "processStanza: "+FlyUtils.getGSONInstance().i(stanza))

            } catch (e: Exception) {
                LogMessage.e(TAG, e)
            }
        }
    }

}
