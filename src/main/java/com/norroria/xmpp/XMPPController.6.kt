package com.norroria.xmpp

import com.norroria.api.DebugLogger
import com.norroria.api.ErrorLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.shadow.xmpp.smack.SmackException
import com.norroria.shadow.xmpp.smack.StanzaListener
import com.norroria.shadow.xmpp.smack.iqrequest.IQRequestHandler
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Presence
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.packet.UnparsedIQ
import com.norroria.shadow.xmpp.smack.provider.ProviderManager
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.xmpp.call.CallProvider
import com.norroria.xmpp.chat.iqresponse.ResponseChannelStatus
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails
import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp
import com.norroria.xmpp.chat.iqs.IQAddParticipants
import com.norroria.xmpp.chat.iqs.IQArchivedChats
import com.norroria.xmpp.chat.iqs.IQArchivedSettingsStatus
import com.norroria.xmpp.chat.iqs.IQBlockContact
import com.norroria.xmpp.chat.iqs.IQBroadcast
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.providers.AcknowledgeProvider
import com.norroria.xmpp.chat.providers.AddGroupOwnerProvider
import com.norroria.xmpp.chat.providers.AdminBlockedStatusProvider
import com.norroria.xmpp.chat.providers.ArchiveUnArchiveProvider
import com.norroria.xmpp.chat.providers.ArchivedSettingsProvider
import com.norroria.xmpp.chat.providers.BlockListProvider
import com.norroria.xmpp.chat.providers.BlockUnblockMessageProvider
import com.norroria.xmpp.chat.providers.BlockUserProvider
import com.norroria.xmpp.chat.providers.BlockedUserListProvider
import com.norroria.xmpp.chat.providers.BusySettingsProvider
import com.norroria.xmpp.chat.providers.CarbonReceivedProvider
import com.norroria.xmpp.chat.providers.CarbonSentProvider
import com.norroria.xmpp.chat.providers.ChannelStatusProvider
import com.norroria.xmpp.chat.providers.ChatContentProvider
import com.norroria.xmpp.chat.providers.ClearOrDeleteMessageProvider
import com.norroria.xmpp.chat.providers.DeleteGroupBySuperAdminProvider
import com.norroria.xmpp.chat.providers.DeleteGroupProvider
import com.norroria.xmpp.chat.providers.DeliveredProvider
import com.norroria.xmpp.chat.providers.FavouriteProvider
import com.norroria.xmpp.chat.providers.GetVCardProvider
import com.norroria.xmpp.chat.providers.GroupCallProvider
import com.norroria.xmpp.chat.providers.GroupChatProvider
import com.norroria.xmpp.chat.providers.GroupComposingProvider
import com.norroria.xmpp.chat.providers.GroupMixProvider
import com.norroria.xmpp.chat.providers.LogOutProvider
import com.norroria.xmpp.chat.providers.LoginProvider
import com.norroria.xmpp.chat.providers.MuteStatusProvider
import com.norroria.xmpp.chat.providers.ParticipantsProvider
import com.norroria.xmpp.chat.providers.ProviderBroadcasts
import com.norroria.xmpp.chat.providers.QueryVCardProfilesProvider
import com.norroria.xmpp.chat.providers.RecallProvider
import com.norroria.xmpp.chat.providers.ResultProvider
import com.norroria.xmpp.chat.providers.RosterProvider
import com.norroria.xmpp.chat.providers.SeenProvider
import com.norroria.xmpp.chat.providers.TimeStampProvider
import com.norroria.xmpp.chat.providers.UnblockUserProvider
import com.norroria.xmpp.chat.providers.UpdateUnreadCountProvider
import com.norroria.xmpp.chat.providers.UserDeletedProvider
import com.norroria.xmpp.chat.utils.XmppUtils
import java.util.concurrent.LinkedBlockingQueue

/**
 * Registers the stanza parsers and turns IQ responses into StanzaResponseListener,
 * BroadcastListener and MessageListener callbacks. rosterListener is internal so presence handling
 * in the companion can read it.
 */
class XMPPController : IXMPPController {
    private var broadcastListener: BroadcastListener? = null
    private var messageListener: MessageListener? = null
    internal var rosterListener: RosterCallbackListener? = null
    /**
     * Unbounded queue, so offer never blocks and never returns false. Incoming message stanzas
     * pile up here until drained elsewhere.
     */
    private val messageQueue = LinkedBlockingQueue<Stanza>()
    private val blockIQRequestHandler: IQRequestHandler
    private val unBlockIQRequestHandler: IQRequestHandler

    companion object {
        internal val TAG: String = XMPPController::class.java.simpleName

        /**
         * Handles an incoming presence stanza and refreshes the own profile on a vCard update.
         */
        private fun setPresenceListener(controller: XMPPController, stanza: Stanza) {
            val packet = stanza as Presence
            LogMessage.d(
                TAG,
                "#chat presence received for :" + XmppUtils.getJidWithoutResource(packet.from.toString()) + " isAvailable: " + packet.isAvailable
            )
            // Presence is still logged and vCard-checked when no roster listener is set.
            if (controller.rosterListener != null) {
                controller.rosterListener!!.onRosterPresenceChanged(packet)
            }
            // Only a vCard update whose bare from JID equals the bare to JID triggers a refresh.
            // For example, from "user@host/a" to "user@host/b" means another resource of the same
            // account changed its profile, so the own profile is fetched again.
            val vCardXUpdate = packet.hasExtension("x", "vcard-temp:x:update")
            if (vCardXUpdate && XmppUtils.getJidWithoutResource(packet.from.toString()) == XmppUtils.getJidWithoutResource(
                    packet.to.toString()
                )
            ) {
                controller.getProfile(Prefs.getUserJID(), false, null)
            }
        }

        /**
         * Queues an incoming message stanza for processing.
         */
        private fun setupXmppMessageListener(controller: XMPPController, stanza: Stanza) {
            controller.messageQueue.offer(stanza)
        }

        /**
         * Handles the response of the unfavourite-all-messages IQ.
         */
        private fun updateUnFavouriteAllMessage(
            listener: StanzaResponseListener,
            stanza: Stanza
        ) {
            // An UnparsedIQ has no provider, so the error check is plain text matching. Both
            // "<query" and the literal single-quoted type='error' must appear, and a double-quoted
            // attribute would read as success. A stanza that is neither UnparsedIQ nor IQ fires no
            // callback at all.
            if (stanza is UnparsedIQ) {
                val responseTxt = stanza.content
                if (responseTxt.contains("<query", false) && responseTxt.contains("type='error'", false)) {
                    listener.onFailure("updateUnFavouriteAllMessage IQ response failure")
                } else {
                    listener.onSuccess()
                }
            } else if (stanza is IQ) {
                if (IQ.Type.error == stanza.type) {
                    listener.onFailure(stanza.error.toString())
                } else {
                    listener.onSuccess()
                }
            }
        }

        /**
         * Handles the response of the unfavourite-message IQ.
         */
        private fun updateUnFavouriteMessage(
            listener: StanzaResponseListener,
            stanza: Stanza
        ) {
            // Success is reported whatever the stanza holds, including an error-typed IQ.
            listener.onSuccess()
            LogMessage.d(TAG, "updateUnFavouriteMessage IQ response received")
        }

        /**
         * Handles the response of the unblock IQ and restores the carbon IQ handlers.
         */
        private fun unBlockContact(
            jid: String,
            listener: StanzaResponseListener?,
            controller: XMPPController,
            stanza: Stanza
        ) {
            // The cast runs before anything else, so a non-IQ stanza throws here and the carbon
            // handlers below are not restored.
            val response = stanza as IQ
            if (IQ.Type.error == response.type) {
                LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid Result => Error")
                CallLogger.callTestingLog("#block unblockcontact iq failure")
                listener?.onFailure(response.error.descriptiveText)
            } else {
                LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid Result => Success")
                // The profile is refetched only after a successful unblock.
                controller.getProfile(jid, false, null)
                CallLogger.callTestingLog("#block unblockcontact iq success")
                listener?.onSuccess()
            }
            // Runs after both the error and success branches, so carbon IQ handling is restored
            // whatever the unblock result.
            FlyXMPP.setUpCarbonIQRequestHandler(false)
        }
    }

    /**
     * Registration errors are only logged. The connection keeps running without this handler.
     */
    private fun setUpCarbonBlockHandler(connection: XMPPTCPConnection) {
        try {
            connection.registerIQRequestHandler(blockIQRequestHandler)
        } catch (e: Exception) {
            CallLogger.callTestingLog("#block while block setUpCarbonBlockHandler  exception->$e")
        }
    }

    private fun setUpCarbonUnBlockHandler(connection: XMPPTCPConnection) {
        try {
            connection.registerIQRequestHandler(unBlockIQRequestHandler)
        } catch (e: Exception) {
            CallLogger.callTestingLog("#block while unblock setUpCarbonUnBlockHandler  exception->$e")
        }
    }

    private fun updateChannelStatus(message: Message) {
        try {
            val channelExtension =
                message.getExtensionElement("channel_status", "urn:xmpp:receipts")
            if (channelExtension != null) {
                // If messageListener is null the !! throws, and the catch below logs it instead of
                // delivering the status.
                val channelDetails = channelExtension as ResponseChannelStatus
                messageListener!!.onChannelStatus(
                    channelDetails.channelStatus,
                    channelDetails.type,
                    channelDetails.channelId
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#updateMuteStatus exception ", e, " #muteStatus ")
        }
    }

    private fun updateMuteStatus(message: Message) {
        try {
            val timeExtension =
                message.getExtensionElement("timestamp", "urn:xmpp:messagetime")
            // A mute message without a timestamp extension makes this cast throw, so
            // onMuteStatusReceived is skipped and the failure is only logged.
            val timeStamp = (timeExtension as ResponseTimeStamp).timeStamp
            val muteExtension =
                message.getExtensionElement("mute", "urn:xmpp:receipts")
            if (muteExtension != null) {
                val muteDetails = muteExtension as ResponseMuteDetails
                messageListener!!.onMuteStatusReceived(
                    muteDetails,
                    timeStamp,
                    message.stanzaId,
                    false
                )
            }
        } catch (e: Exception) {
            ErrorLogger.logException("#updateMuteStatus exception ", e, " #muteStatus ")
        }
    }

    /**
     * Registers the IQ and extension providers used to parse incoming stanzas
     */
    override fun addProviders() {
        // Smack keys providers by element name and namespace, so each pair here maps to one parser
        // and a later call for the same pair replaces the earlier one.
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:roster",
            RosterProvider()
        )
        ProviderManager.addIQProvider(
            "vCard",
            "vcard-temp",
            GetVCardProvider()
        )
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:contactsync",
            ResultProvider()
        )
        ProviderManager.addExtensionProvider(
            "acknowledge",
            "urn:xmpp:receipts",
            AcknowledgeProvider()
        )
        ProviderManager.addExtensionProvider(
            "delivered",
            "urn:xmpp:receipts",
            DeliveredProvider()
        )
        ProviderManager.addExtensionProvider(
            "seen",
            "urn:xmpp:receipts",
            SeenProvider()
        )
        ProviderManager.addExtensionProvider(
            "timestamp",
            "urn:xmpp:messagetime",
            TimeStampProvider()
        )
        ProviderManager.addExtensionProvider(
            "logout",
            "urn:xmpp:receipts",
            LogOutProvider()
        )
        ProviderManager.addExtensionProvider(
            "groupdelete",
            "urn:xmpp:receipts",
            DeleteGroupProvider()
        )
        ProviderManager.addExtensionProvider(
            "groupdeleteservice",
            "urn:xmpp:receipts",
            DeleteGroupBySuperAdminProvider()
        )
        ProviderManager.addExtensionProvider(
            "user_deleted",
            "jabber:iq:user_activities",
            UserDeletedProvider()
        )
        ProviderManager.addIQProvider(
            "client-join",
            "urn:xmpp:mix:pam:0",
            AddGroupOwnerProvider()
        )
        ProviderManager.addExtensionProvider(
            "event",
            "http://jabber.org/protocol/pubsub#event",
            ParticipantsProvider()
        )
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:mixgroupchat",
            GroupChatProvider()
        )
        // The same GroupComposingProvider class parses both the composing and the gone chat
        // states.
        ProviderManager.addExtensionProvider(
            "composing",
            "http://jabber.org/protocol/chatstates",
            GroupComposingProvider()
        )
        ProviderManager.addExtensionProvider(
            "gone",
            "http://jabber.org/protocol/chatstates",
            GroupComposingProvider()
        )
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:mod_broadcast",
            ProviderBroadcasts()
        )
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:user_activities",
            LoginProvider()
        )
        ProviderManager.addExtensionProvider(
            "sent",
            "urn:xmpp:carbons:2",
            CarbonSentProvider()
        )
        ProviderManager.addExtensionProvider(
            "received",
            "urn:xmpp:carbons:2",
            CarbonReceivedProvider()
        )
        ProviderManager.addExtensionProvider(
            "messageclear",
            "urn:xmpp:receipts",
            ClearOrDeleteMessageProvider()
        )

        ProviderManager.addExtensionProvider(
            "chatcontent",
            "urn:xmpp:content",
            ChatContentProvider()
        )
        ProviderManager.addExtensionProvider(
            "mix",
            "urn:xmpp:mix:core:0",
            GroupMixProvider()
        )
        ProviderManager.addIQProvider(
            "block",
            "urn:xmpp:blocking",
            BlockUserProvider()
        )
        ProviderManager.addIQProvider(
            "unblock",
            "urn:xmpp:blocking",
            UnblockUserProvider()
        )
        ProviderManager.addIQProvider(
            "blocklist",
            "urn:xmpp:blocking",
            BlockListProvider()
        )
        ProviderManager.addIQProvider(
            "query",
            "urn:xmpp:blocking",
            BlockedUserListProvider()
        )
        ProviderManager.addExtensionProvider(
            "userblocked",
            "urn:xmpp:receipts",
            BlockUnblockMessageProvider()
        )

        ProviderManager.addExtensionProvider(
            "recall",
            "urn:xmpp:receipts",
            RecallProvider()
        )

        ProviderManager.addExtensionProvider(
            "favourite",
            "urn:xmpp:receipts",
            FavouriteProvider()
        )

        ProviderManager.addExtensionProvider(
            "user_settings",
            "urn:xmpp:receipts",
            ArchivedSettingsProvider()
        )

        ProviderManager.addExtensionProvider(
            "busy",
            "urn:xmpp:receipts",
            BusySettingsProvider()
        )

        ProviderManager.addExtensionProvider(
            "channel_status",
            "urn:xmpp:receipts",
            ChannelStatusProvider()
        )

        ProviderManager.addExtensionProvider(
            "update_unread_count",
            "urn:xmpp:receipts",
            UpdateUnreadCountProvider()
        )
        ProviderManager.addExtensionProvider(
            "archive",
            "urn:xmpp:receipts",
            ArchiveUnArchiveProvider()
        )

        ProviderManager.addExtensionProvider(
            "admin_block",
            "urn:xmpp:receipts",
            AdminBlockedStatusProvider()
        )
        ProviderManager.addExtensionProvider(
            "call",
            "urn:xmpp:call",
            CallProvider()
        )
        ProviderManager.addExtensionProvider(
            "mediacall",
            "urn:xmpp:call",
            GroupCallProvider()
        )

        // Same element and namespace as the LoginProvider registration above. Only one provider is
        // kept per pair, so this later call decides which parser handles
        // "query"/"jabber:iq:user_activities". Reordering these two changes that.
        ProviderManager.addIQProvider(
            "query",
            "jabber:iq:user_activities",
            QueryVCardProfilesProvider()
        )
        ProviderManager.addExtensionProvider(
            "mute",
            "urn:xmpp:receipts",
            MuteStatusProvider()
        )
    }

    override fun blockContact(jid: String, listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Block Contact IQ : Jid => $jid ")
        try {
            // Runs before the send. If the send throws, none of the catch blocks register the
            // handlers again, so they stay off.
            FlyXMPP.unRegisterCarbonIQRequestHandler(true)
            FlyXMPP.sendIqWithResponseCallback(
                IQBlockContact(jid),
                StanzaListener { packet -> blockContactResponse(jid, listener, packet) }
            )
        } catch (e: SmackException.NotConnectedException) {
            if (listener != null) {
                listener.onFailure(e.message!!)
            }
            LogMessage.d(TAG, e.message!!)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on blockContact-->$e")
        } catch (e: InterruptedException) {
            if (listener != null) {
                listener.onFailure(e.message!!)
            }
            LogMessage.d(TAG, e.message!!)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on blockContact-->$e")
        } catch (e: Exception) {
            if (listener != null) {
                listener.onFailure(e.message!!)
            }
            LogMessage.e(TAG, e)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on blockContact-->$e")
        }
    }

    /**
     * Connection and interrupt failures both go to listener.onFailure. Any other exception from
     * the send is not caught here.
     */
    override fun addParticipants(
        groupJid: String,
        groupName: String,
        participants: List<String>,
        listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage(
            "#group addParticipants IQ called groupJid => ",
            groupJid,
            TAG
        )
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQAddParticipants(groupJid, groupName, participants),
                StanzaListener { packet -> addParticipantsResponse(groupJid, listener, packet) }
            )
        } catch (e: SmackException.NotConnectedException) {
            LogMessage.d(
                TAG,
                "#group addParticipants IQ response failure groupJid => $groupJid"
            )
            LogMessage.d(TAG, e.message!!)
            listener.onFailure(e.localizedMessage!!)
        } catch (e: InterruptedException) {
            LogMessage.d(
                TAG,
                "#group addParticipants IQ response failure groupJid => $groupJid"
            )
            listener.onFailure(e.localizedMessage!!)
            LogMessage.d(TAG, e.message!!)
            listener.onFailure(e.localizedMessage!!)
        }
    }

    /**
     * If the send fails, the exception is only logged and the listener is never called.
     */
    override fun archivedList(listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Archived Chats List IQ ")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQArchivedChats(),
                StanzaListener { stanza -> archivedListResponse(listener, this, stanza) }
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * As with archivedList, a failed send only logs and gives the listener no callback.
     */
    override fun archivedSettingsStatus(listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Archived Settings Status IQ ")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQArchivedSettingsStatus(),
                StanzaListener { stanza -> archivedSettingsStatusResponse(listener, stanza) }
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Send failures are only logged. broadcastListener hears only about responses that actually
     * arrive.
     */
    override fun addBroadcastUsers(broadcastId: String?, broadcastUsers: List<String>?) {
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQBroadcast(broadcastId, "create_broadcast", broadcastUsers),
                object : StanzaListener {
                    private fun parseResult(stanza: Stanza) {
                        try {
                            // A response that is not a ResponseIQ throws here, is logged, and
                            // produces no callback.
                            val broadcastAdd = stanza as ResponseIQ
                            if (broadcastListener != null) {
                                // The first argument is true when the server answered with an
                                // error IQ, so success and failure both go through this one
                                // callback.
                                broadcastListener!!.onBroadcastUsersAddResponse(
                                    IQ.Type.error == broadcastAdd.type,
                                    broadcastAdd.from.toString(),
                                    broadcastAdd.result
                                )
                            }
                        } catch (e: Exception) {
                            LogMessage.e(TAG, e)
                        }
                    }

                    @Throws(SmackException.NotConnectedException::class, InterruptedException::class)
                    override fun processStanza(stanza: Stanza) {
                        parseResult(stanza)
                    }
                })
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

}
