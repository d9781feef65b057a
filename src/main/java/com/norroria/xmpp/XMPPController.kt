package com.norroria.xmpp

import com.norroria.R
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyCommons
import com.norroria.utils.BroadcastUtils
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.iqrequest.IQRequestHandler
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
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
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.norroria.flycommons.FlyUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.GroupUser
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.ExtensionElement
import com.norroria.xmpp.call.GroupCallExtension
import com.norroria.xmpp.chat.iqresponse.ResponseGetMessage
import com.norroria.xmpp.chat.iqresponse.ResponseGetRecentChatList
import com.norroria.xmpp.chat.iqresponse.ResponseIQGetProfile
import com.norroria.xmpp.chat.iqresponse.ResponseQueryVCardProfiles
import com.norroria.xmpp.chat.iqresponse.ResponseTopicIdBasedRecentChatList
import com.norroria.xmpp.chat.models.Profile

import com.norroria.xmpp.chat.utils.XmppUtils
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.Contact
import com.norroria.xmpp.call.CallContentExtension
import com.norroria.xmpp.chat.ChatContentExtension
import com.norroria.xmpp.chat.iqresponse.ResponseAddParticipant
import com.norroria.xmpp.chat.iqresponse.ResponseAdminBlockedStatus
import com.norroria.xmpp.chat.iqresponse.ResponseArchiveUnArchive
import com.norroria.xmpp.chat.iqresponse.ResponseArchivedSettings
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUnblock
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonReceived
import com.norroria.xmpp.chat.iqresponse.ResponseCarbonSent
import com.norroria.xmpp.chat.iqresponse.ResponseDeletedUser
import com.norroria.xmpp.chat.iqresponse.ResponseFavourite
import com.norroria.xmpp.chat.iqresponse.ResponseIqDelivered
import com.norroria.xmpp.chat.iqresponse.ResponseIqSeen
import com.norroria.xmpp.chat.iqresponse.ResponseRecall
import com.norroria.xmpp.chat.iqresponse.ResponseTimeStamp
import com.norroria.xmpp.chat.iqresponse.ResponseUpdateUnreadCount
import com.norroria.flycommons.TypingStatus
import org.jivesoftware.smack.packet.NamedElement
import com.norroria.xmpp.chat.GroupMixExtension
import com.norroria.xmpp.chat.iqresponse.ResponseBusySettings
import com.norroria.xmpp.chat.iqresponse.ResponseDelete
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin
import com.norroria.xmpp.chat.iqresponse.ResponseIQAcknowledge
import com.norroria.xmpp.chat.iqresponse.ResponseLogOut
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails
import com.norroria.FlyExtensions
import com.norroria.api.DebugLogger
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.w3c.dom.Element
import org.xml.sax.InputSource
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.UnparsedIQ
import org.jivesoftware.smack.provider.ProviderManager
import com.norroria.xmpp.call.CallProvider
import com.norroria.xmpp.chat.iqresponse.ResponseChannelStatus
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.iqs.IQAddParticipants
import com.norroria.xmpp.chat.iqs.IQArchivedChats
import com.norroria.xmpp.chat.iqs.IQArchivedSettingsStatus
import com.norroria.xmpp.chat.iqs.IQBlockContact
import com.norroria.xmpp.chat.iqs.IQBroadcast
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
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import org.jivesoftware.smack.SASLAuthentication
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import com.norroria.xmpp.chat.iqfilter.BlockContactListener
import com.norroria.xmpp.chat.iqfilter.LoginFilter
import com.norroria.xmpp.chat.iqfilter.UnblockContactListener
import com.norroria.xmpp.chat.iqfilter.VcardIQFilter
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUser
import com.norroria.xmpp.chat.iqresponse.ResponseUnblockUser
import com.norroria.xmpp.chat.iqs.IQBlockList
import com.norroria.xmpp.chat.iqs.IQBlockedUsers
import com.norroria.xmpp.chat.iqs.IQBusySettingsStatus
import com.norroria.xmpp.chat.iqs.IQCreateGroupNew
import com.norroria.xmpp.chat.iqs.IQFetchRecentChatProfiles
import com.norroria.xmpp.chat.iqs.IQGetBroadcasts
import com.norroria.xmpp.chat.iqs.IQGetGroupProfile
import com.norroria.xmpp.chat.iqs.IQGetGroups
import com.norroria.xmpp.chat.iqs.IQGetMessage
import com.norroria.xmpp.chat.iqs.IQGetParticipants
import com.norroria.xmpp.chat.iqs.IQGetProfile
import com.norroria.xmpp.chat.iqs.IQGetRecentChatList
import com.norroria.xmpp.chat.iqs.IQGetRecentChatListByTopicId
import com.norroria.xmpp.chat.iqs.IQGetRoster
import com.norroria.xmpp.chat.iqs.IQGetRosterGroups
import com.norroria.xmpp.chat.iqs.IQParticipants
import com.norroria.xmpp.chat.iqs.IQUpdateBroadcasts
import com.norroria.xmpp.chat.iqs.IQWebLogout
import com.norroria.xmpp.chat.iqs.IQWebPassword
import com.norroria.xmpp.chat.models.ConnectionSettings
import com.norroria.xmpp.chat.models.CreateGroupModel
import java.lang.ref.WeakReference
import java.util.Locale
import org.jxmpp.stringprep.XmppStringprepException
import org.jivesoftware.smack.packet.StanzaBuilder
import org.jivesoftware.smackx.chatstates.ChatState
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension
import com.norroria.utils.CallMetaDataUtils
import com.norroria.xmpp.call.CallDetails
import com.norroria.xmpp.call.IQGroupCall
import com.norroria.xmpp.call.IQMeetingStatus
import com.norroria.xmpp.chat.AcknowledgeExtension
import com.norroria.xmpp.chat.iqs.IQAddParticipantSeenMessage
import com.norroria.xmpp.chat.iqs.IQClearAllChat
import com.norroria.xmpp.chat.iqs.IQClearMessage
import com.norroria.xmpp.chat.iqs.IQDeleteCallLog
import com.norroria.xmpp.chat.iqs.IQDeleteGroup
import com.norroria.xmpp.chat.iqs.IQDeleteMessages
import com.norroria.xmpp.chat.iqs.IQGroupComposing
import com.norroria.xmpp.chat.iqs.IQMessageStanzaAcknowledge
import com.norroria.xmpp.chat.iqs.IQMuteUnMuteAcknowledge
import com.norroria.xmpp.chat.iqs.LastSeenIQ
import com.norroria.xmpp.chat.models.SendMeetingStatusMessageParams
import org.json.JSONObject
import org.jxmpp.jid.impl.JidCreate
import com.norroria.activities.VerboseLogHelper
import org.jivesoftware.smack.filter.StanzaTypeFilter
import com.norroria.xmpp.chat.StatusExtension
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
import com.norroria.xmpp.chat.iqs.IQUpdateVCard
import com.norroria.xmpp.chat.iqs.RegisterNotifyIQ

/**
 * The suppression covers the generic casts made across the class, such as extension.users as
 * ArrayList<String?> in both group call handlers, which the compiler cannot check at runtime.
 */
@Suppress("UNCHECKED_CAST")
class XMPPController : IXMPPController {

    /**
     * One generator is shared by every call to getRandomStanzaId, so each chat-state, receipt and
     * acknowledgement message built here takes its six-digit id prefix from this instance.
     */
    private val random = SecureRandom()

    /**
     * Set only through setLoginListener; the LoginListener inner class calls it null-safely, while
     * the changeWebPassword callback uses !! inside a try, so a reply that arrives before a
     * listener is set is only logged.
     */
    private var loginListener: com.norroria.xmpp.chat.listener.LoginListener? = null

    /**
     * Internal rather than private so that the companion handlers, which receive the controller as
     * a parameter, can deliver rosters, profiles, presence changes, block lists and archive lists
     * through it. Some paths use ?. and others !!, so a null value silently drops some events and
     * throws on others.
     */
    internal var rosterListener: RosterCallbackListener? = null

    /**
     * Almost every receipt branch in handleMessageReceipts, handleMessageActionReceipts and the
     * carbon handlers calls this with !!. Until setMessageListener runs, such a receipt throws
     * NullPointerException; the nearest catch, or the queue loop's catch, logs it and the event is
     * not replayed.
     */
    private var messageListener: MessageListener? = null

    /**
     * Receives one-to-one typing changes from handleMessages and group typing changes from
     * parseGroupComposingMessage; both callers use ?. so typing events are dropped while it is
     * null.
     */
    private var typingStatusListener: TypingStatusListener? = null
    /**
     * Read both by instance handlers (group status and group delete receipts) and by the
     * companion's getParticipants and getGroups through the controller parameter; when null, a
     * successful participants or groups reply reaches no one, not even the caller's listener.
     */
    private var groupListener: GroupListener? = null

    /**
     * Every broadcast reply callback checks this before use, so create, add, remove, rename,
     * delete and fetch replies that arrive while it is null are discarded without an error.
     */
    private var broadcastListener: BroadcastListener? = null

    /**
     * Only the companion getRecentChats reads it; the recent chat list fetched by getRecentChats
     * has no other outlet, so nothing is delivered while this is null.
     */
    private var recentChatListener: RecentChatListener? = null

    /**
     * Dereferenced with !! whenever a one-to-one call extension arrives, both in handleMessages
     * and for carbons in handleCarbonCopyMessages, so setCallListener must run before call
     * messages can be handled.
     */
    private var callListener: CallListener? = null

    /**
     * Receives group call invitations and status changes parsed from the mediacall extension;
     * handleCallMessages and handleCarbonCallMessages test it for null before calling.
     */
    private var groupCallListener: GroupCallListener? = null

    private var timeOffsetListener: TimeOffsetListener? = null

    /**
     * The hand-off point between the Smack stanza listener and the processing coroutine. The queue
     * has no capacity bound, so offer in setupXmppMessageListener never blocks or rejects, and
     * take in messageProcessingQueue returns stanzas in arrival order.
     */
    private val messageQueue: LinkedBlockingQueue<Stanza> = LinkedBlockingQueue()

    /**
     * messageQueue.take blocks the thread it runs on, and Dispatchers.IO is the kotlinx pool meant
     * for blocking calls, so the waiting consumer does not occupy a thread of the default pool.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the single consumer job started by messageProcessingQueue; it stays null until the
     * first call and becomes inactive after an InterruptedException cancels it, which lets a later
     * call start a fresh loop.
     */
    private var messageLoop: kotlinx.coroutines.Job? = null

    /**
     * Answers server-pushed set IQs for the block element in urn:xmpp:blocking.
     * setUpCarbonBlockHandler registers it, and blockContact removes it for the duration of its
     * own request. Mode.async tells Smack not to queue these requests behind one another.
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

            // The cast assumes the parsed IQ is a ResponseCarbonBlockUser; any other type throws
            // ClassCastException. The roster listener is told with false as the first argument and
            // the blocked user's jid, and the request object itself is handed back to Smack.
            override fun handleIQRequest(iqRequest: IQ): IQ {
                val carbonBlockUser = iqRequest as ResponseCarbonBlockUser
                rosterListener?.onBlockContact(false, carbonBlockUser.userJid)
                return iqRequest
            }
        }


    /**
     * Mirror of blockIQRequestHandler for the unblock element in the same namespace and IQ type;
     * setUpCarbonUnBlockHandler registers it, and unBlockContact removes it while its own unblock
     * request is in flight.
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

            // Any IQ that is not a ResponseCarbonUnblockUser makes the cast throw; on success the
            // roster listener's onUnBlockContact receives false and the unblocked jid.
            override fun handleIQRequest(iqRequest: IQ): IQ {
                val carbonUnblockUser = iqRequest as ResponseCarbonUnblockUser
                rosterListener?.onUnBlockContact(false, carbonUnblockUser.userJid)
                return iqRequest
            }
        }

    /**
     * Registers both carbon handlers, one after the other; each registration happens only when the
     * connection is connected and authenticated at that moment, otherwise it is just logged.
     */
    override fun setUpCarbonIQRequestHandler(connection: XMPPTCPConnection) {
        setUpCarbonBlockHandler(connection)
        setUpCarbonUnBlockHandler(connection)
    }


    /**
     * Picks a single handler: true registers the block handler, false the unblock handler. The
     * companion blockContact and unBlockContact reach this path through
     * FlyXMPP.setUpCarbonIQRequestHandler after their replies.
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
     * Reached from handleClearMessageReceipts for a clear_message receipt with deletetype "1". A
     * missing lastMessageId becomes an empty string, and the user, last id and favourite flag go
     * to onMessagesCleared.
     */
    private fun clearMessages(responseClearMessage: ResponseClearOrDeleteMessage) {
        val lastMessageId = responseClearMessage.lastMessageId ?: ""
        messageListener!!.onMessagesCleared(responseClearMessage.getRemoveMessageUser(), lastMessageId,responseClearMessage.isFavourite)
    }

    /**
     * Reached for receipts of type delete_message; it reads the lastMsgId property, turns null
     * into an empty string and passes the receipt's message ids to onMessagesDeleted.
     */
    private fun deleteMessage(responseClearMessage: ResponseClearOrDeleteMessage) {
        val lastMessageId = responseClearMessage.lastMsgId ?: ""
        messageListener!!.onMessagesDeleted(
            responseClearMessage.messageIds, lastMessageId
        )
    }

    /**
     * Reached for a clear_message receipt with deletetype "0"; it passes the removed user and the
     * last message id, or an empty string, to onRecentChatDeleted.
     */
    private fun deleteRecentChat(responseClearMessage: ResponseClearOrDeleteMessage) {
        val lastMessageId = responseClearMessage.lastMessageId ?: ""
        messageListener!!.onRecentChatDeleted(
            responseClearMessage.removeMessageUser, lastMessageId
        )
    }


    companion object {

        /**
         * Resolves to the simple class name and is the log tag for nearly every message in the
         * class; internal, so other classes in the module can log under the same tag.
         */
        internal val TAG = XMPPController::class.java.simpleName


        /**
         * Null ids are turned into empty strings before forwarding, because sendMessageReadReceipt
         * takes non-null strings; for example, a null jid is logged as toUser: with nothing after
         * it.
         */
        @JvmStatic
        fun handleMessageReadReceiptResponse(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendMessageReadReceipt(stanzaId.orEmpty(), jid.orEmpty(), listener, packet)
        }


        /**
         * Same null-to-empty conversion as the read receipt entry point, forwarding to
         * sendRecallStatusForSingleChat, which only logs and reports success.
         */
        @JvmStatic
        fun handleRecallStatusForSingleChatResponse(
            stanzaId: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendRecallStatusForSingleChat(stanzaId.orEmpty(), jid.orEmpty(), listener, packet)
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

        /**
         * Forwards to setArchiveUnArchiveChat, which reports success without inspecting the reply.
         */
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

        /**
         * Forwards to getRecentChatByTopicId, which reports failure both for an error IQ and for a
         * result that carries no recent chat list.
         */
        @JvmStatic
        fun handleRecentChatByTopicIdResponse(
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            getRecentChatByTopicId(listener, packet)
        }

        /**
         * Forwards to the companion blockContact, which reports the outcome and then registers the
         * carbon block handler again.
         */
        @JvmStatic
        fun handleBlockContactResponse(
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            blockContact(jid, listener, packet)
        }

        /**
         * Forwards to blockedList, which informs both the caller and the roster listener.
         */
        @JvmStatic
        fun handleBlockedListResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            blockedList(listener, controller, packet)
        }

        /**
         * Forwards to blockedMeList, the list of users who blocked this account, which also goes
         * to onBlockedContactListCallback.
         */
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

        /**
         * Forwards a group call IQ reply to sendGroupCallMessage, which reports a successful call
         * setup without checking the reply's type.
         */
        @JvmStatic
        fun handleGroupCallMessageResponse(params: GroupCallMessageParams, packet: Stanza) {
            sendGroupCallMessage(params, packet)
        }

        @JvmStatic
        fun handleAcknowledgementResponse(packet: Stanza) {
            sendAcknowledgementForMessageStanza(packet)
        }

        /**
         * Null ids become empty strings before sendMessageDeliveredReceipt logs them and reports
         * success.
         */
        @JvmStatic
        fun handleMessageDeliveredReceiptResponse(
            id: String?,
            jid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            sendMessageDeliveredReceipt(id.orEmpty(), jid.orEmpty(), listener, packet)
        }

        /**
         * Forwards to getRecentChatProfiles, which delivers profiles to the caller and to the
         * roster listener.
         */
        @JvmStatic
        fun handleRecentChatProfilesResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            packet: Stanza
        ) {
            getRecentChatProfiles(listener, controller, packet)
        }

        /**
         * The parameter order differs from the worker's: getRoster takes the controller first and
         * the listener second.
         */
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

        /**
         * A null group jid becomes an empty string, which is only used in log lines by
         * getParticipants.
         */
        @JvmStatic
        fun handleParticipantsResponse(
            groupJid: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza
        ) {
            getParticipants(groupJid.orEmpty(), listener, controller, packet)
        }

        /**
         * Routes the remove-participant reply to handleSendClearMessage, which holds the
         * participant-removal reporting.
         */
        @JvmStatic
        fun handleRemoveParticipantResponse(
            id: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            handleSendClearMessage(id, listener, packet)
        }

        /**
         * A null group jid becomes an empty string before revokeAdmin reports the outcome.
         */
        @JvmStatic
        fun handleRevokeAdminResponse(
            groupJid: String?,
            listener: StanzaResponseListener,
            packet: Stanza
        ) {
            revokeAdmin(groupJid.orEmpty(), listener, packet)
        }

        /**
         * Forwards to exitParticipantFromGroup, which also removes the departed member from the
         * local group user table.
         */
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

        /**
         * A null group id becomes an empty string, and getGroupProfile stamps that value onto the
         * returned group vCard.
         */
        @JvmStatic
        fun handleGroupProfileResponse(
            id: String?,
            listener: StanzaResponseListener,
            controller: XMPPController, packet: Stanza
        ) {
            getGroupProfile(id.orEmpty(), listener, controller, packet)
        }

        @JvmStatic
        fun handleLogoutWebUserResponse(packet: Stanza) {
            logoutWebUser(packet)
        }












        /**
         * Reports success with the group IQ's result field, and failure with a localized message
         * for an error IQ; a reply of another class fails the cast and is reported with the
         * exception's localized message.
         */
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
                        responseIQGroup.result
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


        /**
         * Reports to the caller, then also pushes the list to the roster listener. That second
         * call runs for error replies too, with an empty list when archivedChatList is null.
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
                    listener?.onFailure(
                        responseArchivedChats.error.descriptiveText
                    )
                } else {
                    LogMessage.d(TAG, "Archived Chats List  IQ Result => Success")
                    listener?.onSuccess(
                        responseArchivedChats.archivedChatList.orEmpty()
                    )
                }
                // Runs after either branch above, so an error reply still gives the roster
                // listener an (empty or partial) archived list.
                controller.rosterListener
                    ?.onArchivedChatsListCallback(responseArchivedChats.archivedChatList.orEmpty())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * An error IQ reports the server's descriptive text; otherwise the archivedSettingsStatus
         * value of the reply goes to onSuccess.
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
         * There is no try here, so a reply that is not an IQ throws out of the stanza listener
         * before anything is reported.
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
            // Runs after both outcomes, putting back the handler that the instance blockContact
            // removed before sending, so server-pushed block IQs are handled again whether the
            // request succeeded or not.
            FlyXMPP.setUpCarbonIQRequestHandler(true)
        }

        /**
         * Delivers the jids this account has blocked: an error reply gives the server's
         * descriptive text, a result gives blockedUsersJid or an empty list.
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
                        responseBlockList.blockedUsersJid.orEmpty()
                    )
                }
                // Runs for error replies as well, so the roster listener may receive an empty list
                // after a failed request.
                controller.rosterListener
                    ?.onBlockedUsersListCallback(responseBlockList.blockedUsersJid.orEmpty())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * Same flow as blockedList, but for users who blocked this account, and the roster
         * callback is onBlockedContactListCallback.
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
                        responseBlockedList.blockedUsersJid.orEmpty()
                    )
                }
                controller.rosterListener
                    ?.onBlockedContactListCallback(responseBlockedList.blockedUsersJid.orEmpty())
            } catch (e: Exception) {
                LogMessage.e(TAG, e)
                listener?.onFailure(e.message!!)
            }
        }

        /**
         * The reply is logged, status and message, before its type is checked.
         */
        @JvmStatic
        private fun busySettingsStatus(listener: StanzaResponseListener?, packet: Stanza) {
            try {
                val responseBusySettingsStatus = packet as ResponseBusySettingsStatus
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
                   // The caller receives a map rather than the response object; for a status of
                   // "1" and a message of "In a meeting" it holds busy_status to "1" and
                   // busy_message to "In a meeting".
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








        /**
         * A null packet reports nothing. An error IQ reports the fixed text "Participant removal
         * failed!", any other IQ calls onSuccess with null, and an exception whose message is null
         * is logged without telling the listener.
         */
        @JvmStatic
        private fun handleSendClearMessage(id: String?, listener: StanzaResponseListener, packet: Stanza?) {
            try {
                val responseRemoveParticipant =
                    packet as IQ?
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
                CallLogger.callTestingLog(e.toString())
            }
        }


        @JvmStatic
        private fun makeAdmin(
            makeorRevokeAdminListener: StanzaResponseListener,
            controller: XMPPController, groupJid: String?,
            packet: Stanza?
        ) {
        }







        /**
         * A null listener is replaced by NoOpStanzaResponseListener because setFavouriteMessage
         * takes a non-null listener and calls it unconditionally.
         */
        @JvmStatic
        fun handleSetFavouriteMessageResponse(
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza
        ) {
            setFavouriteMessage(stanzaResponseListener ?: NoOpStanzaResponseListener, stanza)
        }

        @JvmStatic
        fun handleSendClearMessageResponse(to: String, stanzaResponseListener: StanzaResponseListener?, stanza: Stanza) {
            // The listener here is nullable, so overload resolution cannot pick the
            // sendClearMessage that needs a non-null listener; this call goes to the version
            // taking Any, which checks the IQ type.
            sendClearMessage(to, stanzaResponseListener, stanza)
        }


        /**
         * Passes blockedUsersJid straight through without checking the IQ type, so an error reply
         * may deliver whatever the parser left in that field; only a cast failure is reported as a
         * failure.
         */
        internal fun getBlockedList(stanzaResponseListener: StanzaResponseListener, stanza: Stanza) {
            try {
                val blockedUsersJID = (stanza as ResponseBlockList).blockedUsersJid
                stanzaResponseListener.onSuccess(blockedUsersJID)
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
            }
        }

        /**
         * A reply without a group vCard counts as the group being gone: the caller gets a failure,
         * and the group's roster entry, recent chat and messages are deleted locally.
         */
        private fun getGroupProfile(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val groupVard = (stanza as ResponseIQGroup).groupVard
                if (groupVard != null) {
                    LogMessage.d(TAG, "#group #profile getGroupProfile IQ response success groupJid => $groupJid")
                    // The group id from the request is written onto the vCard before delivery, so
                    // the caller receives it tagged with the jid it asked for.
                    groupVard.setGroupId(groupJid)
                    stanzaResponseListener.onSuccess(groupVard)
                } else {
                    LogMessage.d(TAG, "#group #profile getGroupProfile IQ response failure groupJid => $groupJid")
                    stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
                    xmppController.removeUnavailableGroupRoster(groupJid)
                }
            } catch (ex: Exception) {
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
                LogMessage.e(TAG, ex)
            }
        }

        /**
         * The reply is serialized in the mixgroupchat namespace and passed to
         * XmppUtils.parseResult; nothing is reported back, and only exceptions are logged.
         */
        private fun getGroupRoster(stanza: Stanza) {
            try {
                XmppUtils.parseResult(stanza.toXML("jabber:iq:mixgroupchat").toString())
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
            }
        }

        /**
         * Success needs both a non-error type and a non-null messageModel; the whole response
         * object, not just the model, goes to onSuccess.
         */
        private fun getMessageBy(stanzaResponseListener: StanzaResponseListener, stanza: Stanza) {
            try {
                val responseGetMessage: ResponseGetMessage = (stanza as ResponseGetMessage)
                if (IQ.Type.error != (stanza as ResponseGetMessage).type) {
                    if ((responseGetMessage).messageModel != null) {
                        stanzaResponseListener.onSuccess(responseGetMessage)
                    } else {
                        stanzaResponseListener.onFailure(
                            "getMessage IQ Result => Error"
                        )
                    }

                } else {
                    stanzaResponseListener.onFailure(
                        "getMessage IQ Result => Error"
                    )
                }
            } catch (ex: Exception) {
                // An exception here is only logged, so the caller's listener is never called in
                // that case.
                LogMessage.e(TAG, ex)

            }

        }


        /**
         * Parses a vCard reply into a Profile and returns through the roster listener.
         * isEmptyVCard is an out-parameter that the caller creates fresh and this method fills.
         */
        private fun getProfile(
            stanzaResponseListener: StanzaResponseListener?,
            isEmptyVCard: Ref.BooleanRef,
            xmppController: XMPPController,
            toJid: String,
            isSending: Boolean,
            stanza: Stanza
        ) {
            // Replies of any other class give null here, so the error check below fails and they
            // are parsed as vCards anyway.
            val responseUserProfile = if (stanza is ResponseIQGetProfile) (stanza as IQ?) else null
            if (IQ.Type.error == responseUserProfile?.type) {
                stanzaResponseListener?.onFailure(
                    FlyCommons.applicationContext
                        .getString(R.string.fly_error_iq_error_response)
                )
            } else {
                // The reply XML, serialized in the vcard-temp namespace, is turned into a JSON
                // string by XmppUtils.parseResult.
                val responseResult =
                    XmppUtils.parseResult(stanza.toXML("vcard-temp").toString())
                // isVCardEmpty is true for "" and "{}". With "{}", Gson still builds a Profile
                // with default fields, so the roster listener receives a profile together with the
                // empty flag set.
                isEmptyVCard.element = xmppController.isVCardEmpty(responseResult)
                val profileDetails: Profile? = if (responseResult.isNotEmpty()) {
                    FlyUtils.getGSONInstance().fromJson(responseResult, Profile::class.java) as Profile
                } else {
                    null
                }

                // The profile is delivered only through the roster listener, with the jid the
                // request asked for; with no roster listener, or with an empty parse result, the
                // caller is told the request failed.
                if (xmppController.rosterListener != null && profileDetails != null) {
                    profileDetails.jid = toJid
                    xmppController.rosterListener!!.onProfileCallback(
                        profileDetails,
                        isSending,
                        stanzaResponseListener,
                        isEmptyVCard.element
                    )
                } else {
                    stanzaResponseListener?.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                }
            }
        }

        /**
         * On success, participants and an optional group details contact go to
         * groupListener.onGroupGetParticipants along with the caller's listener; if groupListener
         * is null the caller hears nothing.
         */
        private fun getParticipants(
            mGroupJid: String,
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val responseGroupGroupParticipant: ResponseIQGroup = (stanza as ResponseIQGroup)
                if (IQ.Type.error != responseGroupGroupParticipant.type) {
                    LogMessage.d(TAG, "#group getParticipants IQ response success groupJid => $mGroupJid")
                    val mIChatConnectionListener: GroupListener? = xmppController.groupListener
                    if (mIChatConnectionListener != null) {
                        // The details element is serialized and re-parsed by Gson into a Contact;
                        // null details give a null contact and null participants give an empty
                        // list.
                        mIChatConnectionListener.onGroupGetParticipants(
                            stanza.from.toString(),
                            responseGroupGroupParticipant.participants ?: emptyList(),
                            responseGroupGroupParticipant.details?.let { FlyUtils.getGSONInstance().fromJson(it.toString(), Contact::class.java) }, stanzaResponseListener
                        )
                    }
                } else {
                    LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $mGroupJid")
                    stanzaResponseListener?.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_call_failure)
                    )
                }
            } catch (ex: Exception) {
                LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $mGroupJid")
                LogMessage.e(TAG, ex)
                stanzaResponseListener?.onFailure(ex.localizedMessage!!)
            }
        }

        /**
         * Both an error IQ and a result with a null recentChats list report the same failure text;
         * exceptions are only logged.
         */
        private fun getRecentChatByTopicId(stanzaResponseListener: StanzaResponseListener?, stanza: Stanza) {
            try {
                val responseTopicIdBasedRecentChatList = (stanza as ResponseTopicIdBasedRecentChatList)
                if (IQ.Type.error != (stanza as ResponseTopicIdBasedRecentChatList).type) {
                    if (responseTopicIdBasedRecentChatList.recentChats != null) {
                        LogMessage.d(
                            TAG,
                            "getTopicIdRecentChat List IQ Result => Success" + responseTopicIdBasedRecentChatList.recentChats
                        )
                        if (stanzaResponseListener != null) {
                            stanzaResponseListener.onSuccess(responseTopicIdBasedRecentChatList.recentChats)
                        }
                    } else {
                        LogMessage.d(TAG, "getTopicIdRecentChat List IQ Result => Error")
                        if (stanzaResponseListener != null) {
                            stanzaResponseListener.onFailure(
                                "getTopicBasedRecentChat List IQ Result => Error"
                            )
                        }
                    }

                } else {
                    LogMessage.d(TAG, "getTopicIdRecentChat List IQ Result => Error")
                    if (stanzaResponseListener != null) {
                        stanzaResponseListener.onFailure(
                            "getTopicBasedRecentChat List IQ Result => Error"
                        )
                    }
                }
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
            }
        }

        /**
         * Sends the profiles to the caller on success and the server's error text on failure, then
         * also gives the roster listener the profiles, or an empty list, after both branches.
         */
        private fun getRecentChatProfiles(
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val responseQueryVCardProfiles: ResponseQueryVCardProfiles = (stanza as ResponseQueryVCardProfiles)

                if (IQ.Type.error != (stanza as ResponseQueryVCardProfiles).type) {
                    LogMessage.d(
                        TAG,
                        "#chat #group #userprofile send getRecentChatProfiles IQ Result => Success: size: ${(responseQueryVCardProfiles as ResponseQueryVCardProfiles).recentChatProfiles.size}"
                    )
                    stanzaResponseListener?.onSuccess(
                        responseQueryVCardProfiles
                            .recentChatProfiles
                            .orEmpty()
                    )
                } else {
                    LogMessage.d(TAG, "#chat #group #userprofile send getRecentChatProfiles IQ Result => Error")
                    stanzaResponseListener?.onFailure(
                        (stanza as ResponseQueryVCardProfiles)
                            .error
                            .descriptiveText
                    )
                }

                // Runs after both branches, so error replies also reach
                // onRecentChatProfileFetched, usually with an empty list.
                xmppController.rosterListener?.onRecentChatProfileFetched(
                    responseQueryVCardProfiles.recentChatProfiles ?: arrayListOf()
                )
            } catch (ex: Exception) {
                LogMessage.e(
                    TAG,
                    "#chat #group #userprofile exception while getRecentChatProfiles IQ Result => Error"
                )
                LogMessage.e(TAG, ex)
                stanzaResponseListener?.onFailure(ex.message!!)
            }
        }

        /**
         * Only successful replies with a non-null list are delivered, and only to
         * recentChatListener; there is no caller listener, so failures appear only in the log.
         */
        private fun getRecentChats(xmppController: XMPPController, stanza: Stanza) {
            try {
                val responseGetRecentChatList: ResponseGetRecentChatList? = (stanza as ResponseGetRecentChatList)
                if ((responseGetRecentChatList as ResponseGetRecentChatList).type != IQ.Type.error && responseGetRecentChatList.recentChats != null) {
                    LogMessage.d(TAG, "getRecentChat List IQ Result => Success")
                    val recentChatListener: RecentChatListener? = xmppController.recentChatListener
                    if (recentChatListener != null) {
                        recentChatListener.onRecentChatListFetched(responseGetRecentChatList.recentChats)
                    }
                } else {
                    LogMessage.d(TAG, "getRecentChat List IQ Result => Error")
                }
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
            }
        }

        /**
         * The roster reply is serialized in the jabber:iq:roster namespace, converted to JSON and
         * parsed into contacts; a null JSON result leaves the empty list. Nothing is delivered
         * without a roster listener.
         */
        private fun getRoster(
            xmppController: XMPPController,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            val rosters = XmppUtils.parseResult(stanza.toXML("jabber:iq:roster").toString())
            var rosterList: List<Contact> = ArrayList()
            if (rosters != null) {
                // The anonymous TypeToken subclass keeps the List<Contact> type argument, which
                // would otherwise be erased at runtime, so Gson builds Contact objects instead of
                // maps.
                val responseListType: Type = object : TypeToken<List<Contact>>() {}.type
                rosterList = FlyUtils.getGSONInstance().fromJson(rosters, responseListType)
            }
            if (xmppController.rosterListener != null) {
                xmppController.rosterListener!!.onRosterCallback(
                    rosterList,
                    stanzaResponseListener
                )
            }

        }

        /**
         * On success the group listener receives the reply's stanza id, the group models and the
         * caller's listener, and it is expected to answer the caller itself.
         */
        private fun getGroups(
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                var responseQueryVGroups = (stanza as ResponseIQGroup)
                if (IQ.Type.error == (stanza as ResponseIQGroup).type) {
                    LogMessage.d(TAG, "#group getGroups IQ response failure")
                    if (stanzaResponseListener != null) {
                        stanzaResponseListener.onFailure(
                            FlyCommons.applicationContext.getString(R.string.fly_error_iq_call_failure)
                        )
                    }

                } else {
                    LogMessage.d(TAG, "#group getGroups IQ response success")
                    val iChatConnectionListener: GroupListener? = xmppController.groupListener
                    if (iChatConnectionListener != null) {
                        iChatConnectionListener.onGroupGetGroupsCallback(
                            (stanza as ResponseIQGroup).stanzaId,
                            responseQueryVGroups.groupModels, stanzaResponseListener
                        )
                    }
                }
            } catch (ex: Exception) {
                LogMessage.d(TAG, "#group exception getGroups IQ response failure")
                LogMessage.e(TAG, ex)
                if (stanzaResponseListener != null) {
                    stanzaResponseListener.onFailure(ex.localizedMessage!!)
                }
            }
        }


        /**
         * On success the removed member's GroupUser row is deleted from the local database when it
         * is present, and the caller receives the reply's result field.
         */
        private fun exitParticipantFromGroup(
            groupId: String?,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            try {
                val responseExitGroupParticipant: ResponseIQGroup = (stanza as ResponseIQGroup)
                if (IQ.Type.error != responseExitGroupParticipant.type) {
                    LogMessage.e(
                        TAG,
                        "#group group id->" + groupId + " ::removed jid->" + responseExitGroupParticipant.removedUserJid
                    )
                    // A reply without removedUserJid skips the local deletion and still reports
                    // success.
                    if (responseExitGroupParticipant.removedUserJid != null) {
                        val groupUser: GroupUser? = FlyDatabaseManager.GROUP_USER.getGroupUser(
                            groupId,
                            responseExitGroupParticipant.removedUserJid
                        )
                        groupUser?.let { user ->
                            LogMessage.e(TAG, "#group removed group user in db")
                            FlyDatabaseManager.GROUP_USER.removeGroupParticipant(user)
                        } ?: LogMessage.e(
                            TAG, "#group removed group user " + responseExitGroupParticipant.removedUserJid + " not available or already removed in db"
                        )
                    }
                    LogMessage.d(
                        TAG,
                        "#group exitParticipantFromGroup IQ response success groupJid => $groupId"
                    )
                    stanzaResponseListener.onSuccess(responseExitGroupParticipant.result)
                } else {
                    LogMessage.d(
                        TAG,
                        "#group exitParticipantFromGroup IQ response failure groupJid => $groupId"
                    )
                    stanzaResponseListener.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                }
            } catch (ex: Exception) {
                LogMessage.d(
                    TAG,
                    "#group exitParticipantFromGroup IQ response failure groupJid => $groupId"
                )
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
                LogMessage.e(TAG, ex)
            }

        }

        /**
         * Reached through handleSendClearMessageResponse; the reply is typed Any, so non-stanza
         * values are also accepted and handled by the cast below.
         */
        private fun sendClearMessage(to: String, stanzaResponseListener: StanzaResponseListener?, r: Any) {
            LogMessage.d(TAG, "sendClearMessage: $r")
            try {
                // Any reply other than an error IQ clears the conversation; an error is reported
                // with the server's text. A reply that is not an IQ throws ClassCastException,
                // which is caught and reported with the exception text.
                val iq = r as IQ
                if (iq.type != IQ.Type.error) {
                    stanzaResponseListener?.onSuccess(to)
                } else {
                    stanzaResponseListener?.onFailure(iq.error?.descriptiveText ?: iq.error.toString())
                }
            } catch (exception: java.lang.Exception) {
                stanzaResponseListener?.onFailure(exception.localizedMessage!!)
            }
        }


        /**
         * The web logout reply is only logged; logoutWebUser in the instance sends the request
         * without any listener to tell.
         */
        private fun logoutWebUser(stanza: Stanza) {
            LogMessage.v(TAG, "logoutWebUser iq callback: $stanza")
        }

        /**
         * Handles the make-admin reply: an error IQ gives the localized IQ error text, any other
         * reply passes its result field to onSuccess. A non-group reply throws from the cast.
         */
        internal fun makeAdmin(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            val responseIQGroup = stanza as ResponseIQGroup
            LogMessage.d(TAG, "#group#admin makeAdmin IQ response from: " + responseIQGroup.from)
            if (IQ.Type.error == responseIQGroup.type) {
                stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
            } else {
                stanzaResponseListener.onSuccess(responseIQGroup.result)
            }
        }

        /**
         * Public forwarders exposing private companion workers to code outside the class; this one
         * reaches getGroups with the controller the group listener is read from.
         */
        fun forwardGroupsResponse(
            listener: StanzaResponseListener,
            controller: XMPPController,
            stanza: Stanza,
        ) {
            getGroups(listener, controller, stanza)
        }

        /**
         * Forwards to sendDeleteGroup, which succeeds with the requested group jid unless the
         * reply is an error IQ.
         */
        fun forwardDeleteGroupResponse(
            groupJid: String,
            listener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            sendDeleteGroup(groupJid, listener, stanza)
        }

        /**
         * Forwards to sendDeleteCallLog, which fails with the server's descriptive text for an
         * error IQ.
         */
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

        /**
         * Forwards a presence stanza to setPresenceListener, which notifies the roster listener
         * and may refresh the own profile.
         */
        fun forwardPresenceResponse(controller: XMPPController, stanza: Stanza) {
            setPresenceListener(controller, stanza)
        }

        /**
         * Same reporting rule as makeAdmin, but wrapped in a try so that a cast failure is
         * reported as a failure with its localized message.
         */
        private fun removeParticipant(
            groupJid: String, stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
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

        /**
         * Has no try, so a reply that is not a ResponseIQGroup throws out of the caller's stanza
         * listener.
         */
        private fun revokeAdmin(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            val responseIQGroup = stanza as ResponseIQGroup
            if (IQ.Type.error == responseIQGroup.type) {
                DebugLogger.logDebugMessage("#group revokeAdminAccess IQ response failure groupJid => ", groupJid, TAG)
                stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
            } else {
                LogMessage.d(TAG, "#group revokeAdminAccess IQ response success groupJid => " + responseIQGroup.from)
                stanzaResponseListener.onSuccess(responseIQGroup.result)
            }
        }

        /**
         * Only logs the result of the mute acknowledgement IQ; no listener exists on this path.
         */
        internal fun sendAckForMuteUnMuteAction(stanza: Stanza) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(" #muteStatus ", "#mute Acknowledgement IQ response Error..")
            } else {
                LogMessage.d(" #muteStatus ", "#mute Acknowledgement IQ response success..")
            }
        }

        /**
         * Logs whether the server accepted the message acknowledgement IQ; nothing else reacts to
         * the reply.
         */
        private fun sendAcknowledgementForMessageStanza(stanza: Stanza) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(TAG, "#MessageAcknowledgement IQ response Error")
            } else {
                LogMessage.d(TAG, "#MessageAcknowledgement IQ response received")
            }
        }

        /**
         * Reports success for any reply, error IQs included, and only if a listener was supplied.
         */
        internal fun sendAddParticipantSeenMessage(
            jid: String, stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendAddParticipantSeenMessage IQ for jid: $jid response received")
            if (stanzaResponseListener != null) stanzaResponseListener.onSuccess()
        }

        private fun sendClearAllMessages(stanza: Stanza) {
            LogMessage.d(TAG, "#chat#group sendClearAllMessages IQ response received")
        }

        /**
         * This overload, which needs a non-null listener, reports success for any reply without
         * looking at its type.
         */
        private fun sendClearMessage(
            jid: String, stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendClearMessage IQ for jid: $jid response received")
            stanzaResponseListener.onSuccess()
        }

        /**
         * A non-IQ reply throws from the cast; an error IQ passes its descriptive text to
         * onFailure.
         */
        private fun sendDeleteCallLog(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            val iq = stanza as IQ
            if (IQ.Type.error == iq.type) {
                LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ response Error")
                val reason = iq.error.descriptiveText
                stanzaResponseListener.onFailure(reason)
            } else {
                LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ response received")
                stanzaResponseListener.onSuccess()
            }
        }

        /**
         * The safe cast makes any non-IQ reply count as success, because a null type never equals
         * IQ.Type.error.
         */
        private fun sendDeleteGroup(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendDeleteGroup IQ for group jid: $groupJid response received")
            // A refusal is a failure; success carries back the requested groupJid.
            if (IQ.Type.error == (stanza as? IQ)?.type) {
                stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
            } else {
                stanzaResponseListener.onSuccess(groupJid)
            }
        }

        /**
         * Reports success for every reply, error replies included.
         */
        private fun sendDeleteMessage(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendDeleteMessage IQ response received")
            stanzaResponseListener.onSuccess()
        }

        /**
         * Logs the reply XML, announces a successful call setup through CallManager with a fixed
         * code, and tells the call service when the request was an invitation of more users.
         */
        private fun sendGroupCallMessage(params: GroupCallMessageParams, stanza: Stanza) {
            CallLogger.callLog(TAG, " #callflow  response for sendGroupCallMessage IQ sent to receiver\n " + stanza.toXML(), false)
            CallManager.sendCallActionMessage(
                FlyExtensions.getString(R.string.fly_info_action_make_call_success),
                true, 100500, false)
            // Only invitation requests, marked by the INVITEUSERS call status, trigger the extra
            // INVITE_USERS_SUCCESS action.
            if ((params.callStatus == "INVITEUSERS")) {
                WebRtcCallService.sendCallAction(FlyCommons.applicationContext, "INVITE_USERS_SUCCESS")
            }

        }

        internal fun sendGroupRecallStatus(
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza,
        ) {
            LogMessage.d(TAG, "sendGroupRecallStatus IQ response received")
            stanzaResponseListener.onSuccess()
        }

        /**
         * Reports success for every reply and does nothing when no listener was given.
         */
        private fun sendLastSeenStatus(
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza,
        ) {
            stanzaResponseListener?.onSuccess()
        }

        private fun sendMeetingStatusMessage(stanza: Stanza) {
            LogMessage.d(TAG, "#avcall sendMeetingStatusMessage IQ response received")
        }

        /**
         * True only when the stanza carries an acknowledge extension in urn:xmpp:receipts whose
         * type is delivered and whose id equals messageId; a stanza without the extension returns
         * false.
         */
        internal fun isDeliveredReceiptFor(messageId: String, receipt: Stanza): Boolean {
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
         * Same test for type seen. For example, an acknowledge with type seen and id m1 makes
         * isReadReceiptFor("m1", …) true while isDeliveredReceiptFor("m1", …) is false.
         */
        internal fun isReadReceiptFor(messageId: String, receipt: Stanza): Boolean {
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
         * Same test for type recall; the id must still match messageId exactly.
         */
        internal fun isRecallStatusFor(messageId: String, receipt: Stanza): Boolean {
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

        /**
         * Success is reported before logging, and the reply's content is not checked.
         */
        private fun setArchiveUnArchiveChat(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "Archive/UnArchive IQ response received")
        }

        private fun setArchivedSettings(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "Archive/UnArchive IQ response received")
        }

        /**
         * Reports success for every busy-settings reply.
         */
        private fun setBusySettings(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "BusySettings IQ response received")
        }

        private fun setFavouriteMessage(listener: StanzaResponseListener, stanza: Stanza) {
            listener.onSuccess()
            LogMessage.d(TAG, "setFavouriteMessage IQ response received")
        }


        /**
         * Handles an incoming presence stanza and refreshes the own profile on a vCard update.
         */
        private fun setPresenceListener(controller: XMPPController, stanza: Stanza) {
            // A non-presence stanza throws from the cast. The roster listener hears every presence
            // change, if one is set.
            val packet = stanza as Presence
            LogMessage.d(
                TAG,
                "#chat presence received for :" + XmppUtils.getJidWithoutResource(packet.from.toString()) + " isAvailable: " + packet.isAvailable
            )
            if (controller.rosterListener != null) {
                controller.rosterListener!!.onRosterPresenceChanged(packet)
            }
            // A vcard-temp:x:update extension marks a presence that announces a changed vCard.
            val vCardXUpdate = packet.hasExtension("x", "vcard-temp:x:update")
            // Only the account's own update triggers a refresh: when the bare from and the bare to
            // jids are the same, the own profile is fetched again, with no listener, through
            // getProfile.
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
        internal fun setupXmppMessageListener(controller: XMPPController, stanza: Stanza) {
            // Adds to the unbounded queue, so this never blocks the listener thread; the consumer
            // started by messageProcessingQueue takes the stanza later, in order.
            controller.messageQueue.offer(stanza)
        }

        /**
         * Handles the response of the unfavourite-all-messages IQ.
         */
        private fun updateUnFavouriteAllMessage(
            listener: StanzaResponseListener,
            stanza: Stanza
        ) {
            // An UnparsedIQ is judged by its raw text, while a parsed IQ is judged by its type; a
            // stanza of any other class calls neither onSuccess nor onFailure.
            if (stanza is UnparsedIQ) {
                val responseTxt = stanza.content
                // Failure needs both substrings, for example content holding <query ...
                // type='error'>; text with only one of them counts as success.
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
            // Reports success for every reply before logging.
            listener.onSuccess()
            LogMessage.d(TAG, "updateUnFavouriteMessage IQ response received")
        }

        /**
         * Handles the response of the unblock IQ and restores the carbon IQ handlers.
         */
        internal fun unBlockContact(
            jid: String,
            listener: StanzaResponseListener?,
            controller: XMPPController,
            stanza: Stanza
        ) {
            // Has no try, so a non-IQ reply throws before the handler is restored below.
            val response = stanza as IQ
            if (IQ.Type.error == response.type) {
                LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid Result => Error")
                CallLogger.callTestingLog("#block unblockcontact iq failure")
                listener?.onFailure(response.error.descriptiveText)
            } else {
                LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid Result => Success")
                // After a successful unblock the unblocked user's profile is fetched again with no
                // listener, so the roster listener receives fresh details.
                controller.getProfile(jid, false, null)
                CallLogger.callTestingLog("#block unblockcontact iq success")
                listener?.onSuccess()
            }
            // Runs after both outcomes, registering again the unblock handler that the instance
            // unBlockContact removed before sending.
            FlyXMPP.setUpCarbonIQRequestHandler(false)
        }
    }

    /**
     * Registers only on a live, authenticated connection; otherwise it just logs and the handler
     * stays unregistered until the next call. Smack keeps one handler per element, namespace and
     * type, so registering again replaces the earlier entry.
     */
    private fun setUpCarbonBlockHandler(connection1: XMPPTCPConnection) {
        if (connection1.isConnected && connection1.isAuthenticated) {
            connection1.registerIQRequestHandler(blockIQRequestHandler)
        } else {
            CallLogger.callLog(TAG, "setUpCarbonBlockHandler connection is null")
        }
    }

    /**
     * Same conditions as the block variant, for the unblock handler.
     */
    private fun setUpCarbonUnBlockHandler(connection1: XMPPTCPConnection) {
        if (connection1.isConnected && connection1.isAuthenticated) {
            connection1.registerIQRequestHandler(unBlockIQRequestHandler)
        } else {
            CallLogger.callLog(TAG, "setUpCarbonUnBlockHandler connection is null")
        }
    }




    /**
     * Builds a stanza id from a random six-digit number followed by the current time in milliseconds.
     */
    private fun getRandomStanzaId(): String {
        // nextInt(900000) gives 0 to 899999, so adding 100000 always yields six digits from 100000
        // to 999999. For example, a draw of 23456 with a clock reading of 7000 gives "1234567000".
        return "" + (random.nextInt(900000) + 100000) + System.currentTimeMillis()
    }

    /**
     * Handles a mediacall extension found in a carbon copy. The cast below throws when the
     * extension is missing or has another class.
     */
    private fun handleCarbonCallMessages(message: Message) {
        Log.d(
            "AVCALLS",
            "forwardedMessage: else :processStanza: group call received  MEDIA_CALL"
        )
        val groupCallXmppElement: ExtensionElement? = message.getExtensionElement(
            "mediacall",
            "urn:xmpp:call"
        )
        val extension = groupCallXmppElement as GroupCallExtension
        val roomId = extension.roomId
        val groupId = extension.groupId
        val callMode = extension.callMode
        val callTime = extension.callTime
        val callType = extension.callType
        val callStatus = extension.callStatus
        val sessionString = extension.sessionStatus

        if (groupCallListener != null) {
            // The flag passed after the sender's bare jid is false here, where handleCallMessages
            // passes true for the same callback.
            groupCallListener!!.onCallMessageReceived(
                roomId,
                groupId,
                callMode,
                callTime,
                callType,
                callStatus,
                sessionString,
                XmppUtils.getJidWithoutResource(message.from.toString()),
                false,
                extension.users as ArrayList<String?>,
                ArrayList(extension.inviteUsers.orEmpty()),
                extension.callerName ?: "",
                extension.callMetaData
            )
        }
    }

    /**
     * Function to handle group call related messages received from the XMPP server.
     * @param message Message object containing the call related data
     */
    private fun handleCallMessages(message: Message) {
        // Handles a mediacall extension on a direct message and picks the group call callback from
        // the call status.
        val from = message.from
        val to = message.to
        Log.d("AVCALLS", "processStanza: from $from to: $to")
        val groupCallXmppElement: ExtensionElement? = message.getExtensionElement(
            "mediacall",
            "urn:xmpp:call"
        )
        val extension = groupCallXmppElement as GroupCallExtension
        val callStatus = extension.callStatus
        // INVITEUSERS goes to onCallInviteMessageReceived and CALLING to onCallMessageReceived;
        // ENDED reaches onCallMessageReceived only together with the sender check. Every other
        // status is only logged.
        when {
            callStatus == "INVITEUSERS" && from !== to -> {
                if (groupCallListener != null) {
                    groupCallListener!!.onCallInviteMessageReceived(
                        extension.roomId,
                        FlyUtils.returnEmptyStringIfNull(
                            extension.groupId
                        ),
                        extension.callMode,
                        extension.callTime,
                        extension.callType,
                        extension.callStatus,
                        extension.sessionStatus,
                        XmppUtils.getJidWithoutResource(
                            message.from.toString()
                        ),
                        true,
                        extension.users as ArrayList<String?>,
                        ArrayList(extension.inviteUsers.orEmpty()),
                        extension.callMetaData
                    )
                }
            }

            callStatus == "CALLING" || (callStatus == "ENDED" && from !== to) -> {

                if (groupCallListener != null) {
                    groupCallListener!!.onCallMessageReceived(
                        extension.roomId,
                        FlyUtils.returnEmptyStringIfNull(
                            extension.groupId
                        ),
                        extension.callMode,
                        extension.callTime,
                        extension.callType,
                        extension.callStatus,
                        extension.sessionStatus,
                        XmppUtils.getJidWithoutResource(
                            message.from.toString()
                        ),
                        true,
                        extension.users as ArrayList<String?>,
                        ArrayList(extension.inviteUsers.orEmpty()),
                        extension.callerName ?: "",
                        extension.callMetaData

                    )
                }
            }

            else -> LogMessage.e("CALLS", "Unknown call status received: $callStatus")
        }
    }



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

        // Unwraps the copied message from whichever carbon element is present; receivedElement
        // decides, and any other case is read as a sent carbon.
        val forwardedMessage: Message
        if (receivedElement != null) {
            val carbonReceived = stanza.getExtension("urn:xmpp:carbons:2") as ResponseCarbonReceived
            forwardedMessage = carbonReceived.forwarded.forwardedStanza as Message
        } else {
            val carbonSent = stanza.getExtension("urn:xmpp:carbons:2") as ResponseCarbonSent
            forwardedMessage = carbonSent.forwarded.forwardedStanza as Message
        }

        // The error check applies to the outer carbon wrapper, after the forwarded message has
        // already been extracted.
        if (message.type == Message.Type.error) return

        // A normal-type wrapper sends the forwarded message down the group path, and nothing else
        // in this method runs.
        if (message.type == Message.Type.normal) {
            handleHeadLineMessage(forwardedMessage, connection)
            return
        }

        if (message.type == Message.Type.headline) {
            // isComposingOrGone returns (flag, name); the first destructured value is the Boolean
            // flag and the second the element name, which is the argument order
            // handleGroupComposingMessage expects.
            val (elementName, isTypingStatusElement) = isComposingOrGone(message)
            handleGroupComposingMessage(elementName, isTypingStatusElement, stanza)
        }

        //handled only normal message carbon
        if (forwardedMessage.body != null) {
            // A forwarded message with a body is a chat carbon; receipts are handled only when
            // there is no body.
            handleCarbonMessageReceived(sentElement, forwardedMessage)
        }

        //handled only message receipts
        else if (forwardedMessage.getExtension("urn:xmpp:receipts") != null) {
            // Receipt carbons are dispatched by the name of their urn:xmpp:receipts child.
            handleCarbonMessageReceipts(forwardedMessage, message, connection, stanza)
        }

        // Call, mediacall and user-deleted extensions are checked independently of the body and
        // receipt checks above, so one carbon can trigger both a body callback and a call
        // callback.
        if(forwardedMessage.getExtensionElement("call", "urn:xmpp:call") != null) {
            LogMessage.v(TAG, "XMPP carbon copy call message received")
            val callContent = forwardedMessage.getExtensionElement("call", "urn:xmpp:call")
                    as CallContentExtension
            // A carbon call whose bare from equals its bare to, a message between the account's
            // own resources, is ignored; others go to callListener with the sender's bare jid.
            if(XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()) != XmppUtils.getJidWithoutResource(
                    forwardedMessage.to.toString())) {
                callListener!!.onCall(
                    XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()),
                    callContent.socketId,
                    callContent.callId,
                    callContent.callType,
                    callContent.callStatus,
                    callContent.callerDevice,
                    true
                )
            }
        } else if(forwardedMessage.getExtensionElement("mediacall", "urn:xmpp:call") != null){
            // Mediacall carbons take the group call path.
            handleCarbonCallMessages(forwardedMessage)
        } else if (forwardedMessage.getExtensionElement("user_deleted", "jabber:iq:user_activities") != null) {
            val response = forwardedMessage.getExtensionElement(
                "user_deleted",
                "jabber:iq:user_activities"
            ) as ResponseDeletedUser
            // A carbon announcing a deleted user goes to the roster listener with !!, so it throws
            // if no roster listener is set.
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
                    // Only a carbon wrapper with a stanza id triggers the delivery callback. The
                    // timestamp cast is not nullable here, so a delivered receipt without a
                    // timestamp throws before any callback runs.
                    messageListener!!.onMsgDeliveryReceived(
                        XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()), // Sender's JID
                        deliveredExtension.id, // Delivery message ID
                        timeStamp.timeStamp, // Timestamp of delivery
                        message.stanzaId // Stanza ID for tracking
                    )
                }

                // Notifies for web-based delivery status if the message was sent from the current user
                if(XmppUtils.getJidWithoutResource(message.from.toString()) == Prefs.getUserJID()) {
                    // The web callback fires when the wrapper was sent from the account's own bare
                    // jid, which is then read as delivery reported from another client of the same
                    // account.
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
                    // Unlike delivered, a seen receipt without a timestamp is allowed, and the
                    // callback receives null for it.
                    messageListener!!.onMsgSeenReceived(
                        XmppUtils.getJidWithoutResource(forwardedMessage.from.toString()), // Sender's JID
                        msgSeen.id, // Message ID
                        timeStamp?.timeStamp, // Timestamp when the message was seen
                        message.stanzaId // Stanza ID for tracking
                    )
                }

                // Notifies for web-based message seen status if the message was sent from the current user
                if(XmppUtils.getJidWithoutResource(message.from.toString()) == Prefs.getUserJID()) {
                    // For web-side seen status the conversation partner is taken from the
                    // forwarded message's to address, not its from address.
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
                // The caller only gets here when the receipts extension exists, but the cast still
                // throws if the userblocked element parsed into another class.
                val userActions = forwardedMessage.getExtensionElement("userblocked", "urn:xmpp:receipts") as ResponseBlockUnblock
                messageListener!!.onUserBlockedOrUnblocked(
                    userActions.blockedUser,    // Blocked or unblocked user
                    userActions.blockType       // Type of block (block/unblock)
                )
            }

            // Update Unread Count Action
            "update_unread_count" -> {
                // The nullable cast lets an absent element skip the callback instead of throwing.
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
                    // Passes the chat jid, the archive status and the type unchanged to the
                    // listener.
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
                    // The admin block status, the affected jid and the action type go to the
                    // listener in that order.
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
                    // Carbon user_settings receipts produce the same onArchivedSettings call as
                    // direct ones in handleMessageReceipts.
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
                forwardedMessage, // The received message
                true, // Sent by this account (a sent carbon)
                contentExtension?.broadcastMsgId, // Broadcast message ID
                contentExtension?.broadcastId // Broadcast ID, if available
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
                    // Any deletetype other than "1" or "0" on a clear_message receipt is ignored,
                    // as is any receipt type not named in this when.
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
        // Any exception while parsing, including a null element name when the flag is set, is
        // passed to ErrorLogger instead of propagating to the queue loop.
        try {
            // If it's a typing status message (composing or gone), parse it
            if (isTypingStatusElement) {
                // The flag is only set when isComposingOrGone found an element, so the name is
                // non-null on this path.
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
                // A missing contact is replaced by an empty Contact, so the listener always
                // receives a contact whose jid is the group's from address.
                val contact: Contact = addParticipantResponse.contact ?: Contact()
                contact.jid = message.from.toString()
                groupListener!!.onGroupProfileUpdated(
                    message.stanzaId,  // Message ID for the group event
                    message.from.toString(), // The sender's JID
                    addParticipantResponse.sentFrom, // The user who triggered the profile update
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
                XmppUtils.getJidWithoutResource(addParticipantResponse.sentFrom.orEmpty()), // The sender who triggered the action
                addParticipantResponse.adminUser // The admin who removed the participant
            )

        } else if (addParticipantResponse.status == "new_admin_added") {
            // Notify if a new admin is added to the group
            groupListener?.onGroupNewAdmin(
                message.stanzaId, // Message ID for the group event
                message.from.toString(), // The sender's JID
                addParticipantResponse.sentFrom, // The admin who added the new admin
                addParticipantResponse.participants[0], // The new admin
                timeStamp
            )

        } else if (addParticipantResponse.status == "remove_admin") {
            // Notify if an admin is removed (revoked) from the group
            groupListener?.onGroupRevokeAdminAccess(
                message.stanzaId,  // Message ID for the group event
                message.from.toString(), // The sender's JID
                addParticipantResponse.sentFrom, // The admin who removed the admin access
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
                XmppUtils.getJidWithoutResource(addParticipantResponse.sentFrom.orEmpty()), // The user who added the new user
                addParticipantResponse.contact // Contact info of the added participant
            )

        }
    }

    /**
     * listener
     */

    /**
     * handle received group messages
     */
    private fun handleHeadLineMessage(message: Message?, connection: XMPPTCPConnection) {
        // Handles normal-type messages, which in Smack also means messages with no type attribute.
        // A mix element means a group chat message; otherwise any element in the mix core
        // namespace is read as a group status event.
        LogMessage.v(TAG, "group message received: $message")
        try {
            if (message == null) {
                LogMessage.e(TAG, "message seems to be null handleHeadLineMessage!!")
            } else {
                val element = message.getExtensionElement(
                    "mix",
                    "urn:xmpp:mix:core:0"
                )
                // getExtension by namespace returns the first extension in urn:xmpp:mix:core:0,
                // which is used only when no element named mix exists.
                val elementTime = message.getExtension("urn:xmpp:mix:core:0")
                // The urn:xmpp:messagetime extension carries the event time. When it is missing,
                // the timestamp cast in handleGroupStatusMessage throws and the catch below logs
                // it.
                val seenElement = message.getExtension("urn:xmpp:messagetime")

                if (element != null) {
                    val mixExtension = element as GroupMixExtension

                    LogMessage.d(
                        TAG,
                        "connection user--->" + connection.user + "---ownjid:" + Prefs.getUserJID() + "----jidwithoutresource:" + XmppUtils.getJidWithoutResource(connection.user?.toString() ?: Prefs.getUserJID()) + "---mixextensionjid:" + (element as GroupMixExtension).jid
                    )
                    // The sender is compared with the own jid: another member's message goes to
                    // onGroupMessageReceived, while this account's own message, echoed by the
                    // group, is handled as a carbon and acknowledged.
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
                        // The own-message echo also serves as the acknowledgement for the sent
                        // group message, keyed by groupMessageId with chat type groupchat.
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
                    // Casting the mix-namespace extension to ExtensionElement lets
                    // handleGroupStatusMessage cast it further to ResponseAddParticipant.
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
        // Dispatches direct receipt messages that handleMessageReceipts does not claim, by element
        // name; unknown names are only logged.
        when (elementName) {
            "recall" -> {
                val recall =
                    message.getExtensionElement(
                        "recall",
                        "urn:xmpp:receipts"
                    ) as ResponseRecall?
                recall?.let {
                    // The recall goes to the listener with the sender's bare jid and the recalled
                    // message id; a missing element is skipped.
                    messageListener!!.onMsgRecall(
                        XmppUtils.getJidWithoutResource(message.from.toString()),
                        recall.messageId
                    )
                }
            }
            "seen" -> {
                // The timestamp cast is not nullable, so a seen receipt without
                // urn:xmpp:messagetime throws out of this method.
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
                // For a message not found locally, or not sent by this device, a seen receipt
                // coming from the account's own jid means the user read it on another client, so
                // onMsgSeenOnWeb gets the to address. Every other case is the peer reading one of
                // our messages.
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
                // The acknowledgement passes the full from string, resource included, where most
                // other callbacks here use bare jids.
                val iqAckReceived = ackElement as ResponseIQAcknowledge
                messageListener!!.onMsgAcknowledgementReceived(
                    iqAckReceived.id,
                    iqAckReceived.type,
                    iqAckReceived.sendTo,
                    message.from.toString(),
                    "chat"
                )
            }

            "mute" -> {
                // Mute receipts on direct messages go through updateMuteStatus, which reports them
                // with false; the carbon path reports with true.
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
                // A delivered receipt must carry both a timestamp and a delivered element; either
                // cast throws when its element is missing.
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

                // The wrapper's stanza id is passed along with the delivered message id, so both
                // ids reach the listener.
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
        // The caller checks that a receipts extension exists, so child is non-null here; the first
        // extension in that namespace decides the branch.
        val child = message.getExtension("urn:xmpp:receipts")
        val elementName = child.elementName
        when (elementName) {
            "groupdelete" -> {
                val delete = message.getExtensionElement(
                    "groupdelete",
                    "urn:xmpp:receipts"
                ) as ResponseDelete
                // Group deletion by a member reports the stanza id and the group id; no callback
                // when groupListener is null.
                groupListener?.onUserDeleteGroup(message.stanzaId, delete.groupId)
            }
            "userblocked" -> {
                // This reads the element from the stanza rather than from the message, which are
                // the same object when called from handleMessages.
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
                // The safe cast lets an element of another class be ignored instead of throwing.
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
                    // The socket ids and device id from the logout element go to the listener
                    // together with the message's to address.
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
                // Every other receipt name is handled as a message action: recall, seen,
                // acknowledge, mute, favourite, channel status, clear and delivered.
                handleMessageActionReceipts(elementName, message, connection)
            }
        }

    }

    /**
     * Process received message.
     */
    internal fun handleMessages(message: Message, connection: XMPPTCPConnection, stanza: Stanza) {
        // Error messages are dropped completely. Normal-type messages take the group path and
        // return before any other check.
        if (message.type != Message.Type.error) {
            if (message.type == Message.Type.normal) {
                handleHeadLineMessage(message, connection)

                return

            }
            // Computed for every message, because headline messages use it for group typing and
            // chat messages use it for one-to-one typing.
            val elementETypingStatus = isComposingOrGone(message)
            val isTypingStatusElement =
                elementETypingStatus.first
            val elementName = elementETypingStatus.second
            // Headline messages still continue into the chain below after their typing element is
            // handled.
            if (message.type == Message.Type.headline) {
                handleGroupComposingMessage(isTypingStatusElement, elementName, stanza)
            }
            val body = message.body
            // The branches below are exclusive and checked in order: call, mediacall, body,
            // receipts, typing, register update, deleted user. For example, a chat message with
            // both a body and a composing element reaches onMessageReceived only and no typing
            // update.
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


                // A direct call message is passed on with the sender's bare jid and the call
                // fields; callListener must be set or this throws.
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
                handleCallMessages(message)
            } else if (body != null) {
                messageListener?.onMessageReceived(message)


                LogMessage.v(TAG, "message received: $body")
            } else if (message.getExtension("urn:xmpp:receipts") != null) {
                handleMessageReceipts(connection, stanza, message)
            } else if (isTypingStatusElement && message.type != Message.Type.headline) {
                val jidWithoutResource =
                    XmppUtils.getJidWithoutResource(message.from.toString() ?: "")
                typingStatusListener?.onChatTypingStatus(
                    jidWithoutResource,
                    TypingStatus.fromString(elementName!!)
                )
            } else if (message.getExtension("urn:xmpp:register_update") != null) {
                // A register_update extension tells the message listener that the sender, as a
                // bare jid, has registered.
                val from = XmppUtils.getJidWithoutResource(message.from.toString())
                messageListener!!.onNotifyUserRegister(from)
            } else if (message.getExtensionElement("user_deleted", "jabber:iq:user_activities") != null) {
                val deletedUser = message.getExtensionElement(
                    "user_deleted",
                    "jabber:iq:user_activities"
                )
                deletedUser?.let {
                    // The roster listener is dereferenced with !!, so a deleted-user notice throws
                    // without one.
                    rosterListener!!.onProfileDeleted((deletedUser as ResponseDeletedUser).user)
                }
            }


        }
    }

    /**
     * Only the mute element name does anything here; every other unrecognized carbon receipt ends
     * silently.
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
                // The true argument marks the mute as coming from a carbon, where updateMuteStatus
                // passes false for direct messages.
                messageListener!!.onMuteStatusReceived(it, timeStamp.timeStamp,
                    forwardedMessage.stanzaId, true
                )
            }
            }catch (exception:Exception){
                // A missing timestamp makes the cast throw, and the exception is logged with the
                // mute tags instead of reaching the queue loop.
                ErrorLogger.logException("#updateMuteStatus exception ",exception," #muteStatus ")
            }
        }
    }

    /**
     * Scans the message's extensions in order and returns the first whose element name is the
     * composing or the gone value of TypingStatus.
     */
    private fun isComposingOrGone(message: Message): Pair<Boolean, String?> {
        val element = message.extensions.find { element ->
            val namedElement = element as NamedElement
            (namedElement.elementName == TypingStatus.COMPOSING.s || namedElement.elementName == TypingStatus.GONE.s)
        } as NamedElement?

        return if (element != null) {
            // A match returns true with its name, such as composing; no match returns false with a
            // null name, which callers must not use.
            Pair(true, element.elementName)
        } else {
            Pair(false, null)
        }
    }
    /**
     * Treats an empty string and an empty JSON object as an empty vCard; for example "{}" returns
     * true, while a body containing even one field returns false.
     */
    internal fun isVCardEmpty(vCardResult: String): Boolean {

        return vCardResult.isEmpty() || vCardResult == "{}"
    }



    /**
     * The consumer runs each stanza in a child coroutine and joins it before taking the next, so
     * stanzas are processed one at a time and in queue order.
     */
    private fun messageProcessingQueue(connection: XMPPTCPConnection) {
        try {
            // One consumer for the controller's life: a reconnect does not start another one.
            if (messageLoop?.isActive == true) return
            messageLoop = coroutineScope.launch {
                while (isActive) {
                    try {
                        val stanza = messageQueue.take()
                        // A stanza that is not a Message throws ClassCastException, which the
                        // generic catch below logs before the loop takes the next item.
                        val message = stanza as Message
                        // Grouping Sent and Received Carbons Messages
                        val sentCarbon = stanza.getExtensionElement("sent", "urn:xmpp:carbons:2")
                        val receivedCarbon = stanza.getExtensionElement("received", "urn:xmpp:carbons:2")
                        // Either carbon element routes the stanza to the carbon path, which also
                        // receives both elements so it can tell sent from received.
                        if (sentCarbon != null || receivedCarbon != null) {
                            val job = launch {
                                processCarbonCopyMessage(receivedCarbon, stanza, message, connection, sentCarbon)
                            }
                            job.join()
                        } else {
                            val job = launch {
                                processMessageStanza(message, connection, stanza)
                            }
                            job.join()
                        }
                    } catch (e: InterruptedException) {
                        LogMessage.d("message_queue", "Exception $e")
                        // An interrupt while waiting cancels the loop's own coroutine, which ends
                        // it; since messageLoop then reports inactive, the next
                        // messageProcessingQueue call starts a new consumer.
                        cancel()
                    } catch (e: AssertionError) {
                        // AssertionError is an Error, not an Exception, so it needs its own catch
                        // to keep the loop running.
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

    private fun parseGroupComposingMessage(stanza: Stanza, elementName: String) {
        try {
            // The stanza is serialized and parsed again with the platform DOM parser so that the
            // composing or gone element's attributes can be read by name.
            val stanzaXml = stanza.toXML().toString()
            val documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            // Never resolve external entities from incoming stanzas
            documentBuilder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
            val inputSource = InputSource(StringReader(stanzaXml))
            val document = documentBuilder.parse(inputSource)
            // getElementsByTagName matches by tag name; only the first matching element in
            // document order is used.
            val composingElementNodeList = document.getElementsByTagName(elementName)
            if (composingElementNodeList.length > 0) {
                val composingElementNode = composingElementNodeList.item(0)
                val element = composingElementNode as Element
                // getAttribute returns an empty string for a missing attribute, so a missing
                // group_id reaches the listener as "".
                val type = element.getAttribute("type")
                val groupId = element.getAttribute("group_id")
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
            e.printStackTrace()
            LogMessage.e(TAG, "Error parsing composing message: ${e.message}")
        }
    }

    /**
     * Deletes every local trace of a group the server no longer describes: its roster entry, its
     * recent chat entry and all its messages, with no way to undo it.
     */
    private fun removeUnavailableGroupRoster(groupJid: String) {
        FlyDatabaseManager.ROSTER.deleteRosterFromDB(groupJid)
        FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(groupJid)
        FlyDatabaseManager.MESSAGE.hardDeleteMessagesOfUser(groupJid)

    }




    private fun updateChannelStatus(message: Message) {
        try {
            val channelExtension =
                message.getExtensionElement("channel_status", "urn:xmpp:receipts")
            if (channelExtension != null) {
                // The channel status, type and channel id are forwarded unchanged to the message
                // listener; a missing element does nothing.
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
            // A missing timestamp throws here before the mute element is read, and the catch below
            // logs it.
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
        // Each registration maps an element name and namespace to a parser, so the extensions cast
        // in the handlers above, such as ResponseTimeStamp or ResponseIqSeen, are built from
        // incoming XML. configureConnectionSettings calls this before the connection is built.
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
        // The receipt elements share urn:xmpp:receipts and are told apart by element name, which
        // is the same key handleMessageReceipts and the carbon handlers switch on.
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
        // Composing and gone share one parser class in the chat states namespace.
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
        // The sent and received parsers produce the ResponseCarbonSent and ResponseCarbonReceived
        // objects that handleCarbonCopyMessages casts to reach the forwarded message.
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
            "clear_message",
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
        // The block and unblock IQ parsers serve both replies to this client's own requests and
        // server-pushed carbons handled by the IQ request handlers.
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

    /**
     * The carbon block handler is removed before the request is sent; the companion blockContact
     * puts it back after the reply. A send failure leaves it removed, since the reply handler
     * never runs.
     */
    override fun blockContact(jid: String, listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Block Contact IQ : Jid => $jid ")
        try {
            FlyXMPP.unRegisterCarbonIQRequestHandler(true)
            FlyXMPP.sendIqWithResponseCallback(
                IQBlockContact(jid),
                StanzaListener { packet -> blockContact(jid, listener, packet) }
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
                listener.onFailure(e.message ?: "")
            }
            LogMessage.d(TAG, e.message ?: e.toString())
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
     * Only connection and interrupt exceptions are caught here, so any other exception from
     * sending propagates to the caller.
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
                StanzaListener { packet -> addParticipants(groupJid, listener, packet) }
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
            LogMessage.d(TAG, e.message ?: e.toString())
            listener.onFailure(e.localizedMessage ?: "")
        }
    }

    /**
     * Send failures are only logged; the listener is not told.
     */
    override fun archivedList(listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Archived Chats List IQ ")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQArchivedChats(),
                StanzaListener { stanza -> archivedList(listener, this, stanza) }
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Send failures are only logged; the listener is not told.
     */
    override fun archivedSettingsStatus(listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "Archived Settings Status IQ ")
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQArchivedSettingsStatus(),
                StanzaListener { stanza -> archivedSettingsStatus(listener, stanza) }
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    /**
     * The reply goes only to the broadcast listener, with an error flag, the reply's from address
     * and its result field; there is no caller listener on this path.
     */
    override fun addBroadcastUsers(broadcastId: String?, broadcastUsers: List<String>?) {
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQBroadcast(broadcastId, "create_broadcast", broadcastUsers),
                object : StanzaListener {
                    private fun parseResult(stanza: Stanza) {
                        try {
                            val broadcastAdd = stanza as ResponseIQ
                            if (broadcastListener != null) {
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

  /**
   * Builds and returns an unconnected XMPPTCPConnection, or null if any setting is rejected.
   * Presence is not sent automatically, stream management and its resumption are enabled, and the
   * vCard, login and block listeners are attached before the connection is returned.
   */
  override fun configureConnectionSettings(settings: ConnectionSettings): XMPPTCPConnection? {
    LogMessage.d(TAG, "configureSettings() ->$settings")
    val xmppConfigBuilder = XMPPTCPConnectionConfiguration.builder()
    try {
      xmppConfigBuilder.setResource(settings.xmppResource)
      xmppConfigBuilder.setXmppDomain(settings.xmppDomain)
      xmppConfigBuilder.setHost(settings.xmppHost)
      xmppConfigBuilder.setHostAddress(settings.xmppHostAddress)
      xmppConfigBuilder.setPort(settings.xmppPort)
      if (FlyCommons.isDebugEnabled){
        xmppConfigBuilder.enableDefaultDebugger()
      }
      xmppConfigBuilder.setSendPresence(false)
      xmppConfigBuilder.setUsernameAndPassword(settings.userName ?: "", settings.password ?: "")
      xmppConfigBuilder.setLanguage(Locale.ENGLISH)
      // These SASL changes are static in Smack, so they apply to every connection created in the
      // process, not just this one.
      SASLAuthentication.unBlacklistSASLMechanism("DIGEST-MD5")
      SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1")
      // Providers must be registered before stanzas arrive, or the handlers' casts to the custom
      // response classes would fail.
      addProviders()
      val connection = XMPPTCPConnection(xmppConfigBuilder.build())
      connection.setUseStreamManagement(true)
      connection.setUseStreamManagementResumption(true)
      //add vcard iq listener
      connection.addAsyncStanzaListener(VCardIQListener(),VcardIQFilter())
      connection.addAsyncStanzaListener(LoginListener(), LoginFilter())
      // Two separate BlockListListener instances are attached, one filtered for block IQs and one
      // for unblock IQs.
      connection.addAsyncStanzaListener(BlockListListener(), BlockContactListener())
      connection.addAsyncStanzaListener(BlockListListener(), UnblockContactListener())
      return connection
    } catch (e: XmppStringprepException) {
      CallLogger.speedTestLog("#XMPP","XmppStringPrepException on configureConnectionSettings-->$e")
      LogMessage.e(TAG, e)
    } catch (e: Exception) {
      CallLogger.speedTestLog("#XMPP","Exception on configureConnectionSettings-->$e")
      LogMessage.e(TAG, e)
    }
    return null
  }

  /**
   * Reacts to any stanza accepted by LoginFilter by logging it as JSON and telling the login
   * listener that a session already exists.
   */
  inner class LoginListener : StanzaListener {
    override fun processStanza(stanza: Stanza) {
      Log.e(TAG, "LoginListener: " + FlyUtils.getGSONInstance().toJson(stanza))
      loginListener?.onUserSessionExists()
    }
  }

  inner class BlockListListener : StanzaListener {
    override fun processStanza(stanza: Stanza) {
      try {
        if (stanza is ResponseBlockUser || stanza is ResponseUnblockUser) {
          // A block or unblock IQ from the account's own bare jid to itself means the change came
          // from another client of the same account, so the blocked list is fetched again without
          // a listener.
          if (XmppUtils.getJidWithoutResource(stanza.from.toString()) == XmppUtils.getJidWithoutResource(stanza.to.toString())) {
            blockedList(null)
          }
        }
        Log.e(TAG, "processStanza: " + FlyUtils.getGSONInstance().toJson(stanza))
      } catch (e: Exception) {
        LogMessage.e(TAG, e)
      }
    }
  }

  override fun changeWebPassword(newWebPassword: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQWebPassword(newWebPassword), object : StanzaListener {

        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as IQ
            // The login listener receives true when the server refused the password change; it is
            // dereferenced with !!, so without one the exception is only logged.
            loginListener!!.onWebPasswordChanged(IQ.Type.error == iq.type)
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  /**
   * Sends the web logout IQ; the reply only reaches the log, and send failures are only logged.
   */
  override fun logoutWebUser(qrToken: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQWebLogout(qrToken), Channel(5))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun createBroadcast(broadcastId: String?, broadcastName: String?, broadcastUsers: List<String>?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBroadcast(broadcastId, "create_broadcast", broadcastUsers, broadcastName), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            // a created list is kept with its members, as a fetched one is, before anyone is told
            if (IQ.Type.error != iq.type && broadcastId != null)
              BroadcastUtils.insertBroadcast(FlyCommons.applicationContext, broadcastId, broadcastName ?: "", broadcastUsers ?: emptyList())
            // The broadcast listener is told after the local insert, with an error flag, the
            // reply's sender and its result.
            if (broadcastListener != null) {
              broadcastListener!!.onCreateBroadcastResponse(IQ.Type.error == iq.type, iq.from.toString(), iq.result)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun getBroadcasts() {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetBroadcasts(), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            if (broadcastListener != null) {
              // The error flag and the parsed broadcasts list go to the broadcast listener; the
              // list may be empty or null on an error reply.
              broadcastListener!!.onGetBroadcastResponse(IQ.Type.error == iq.type, iq.broadcasts)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun deleteBroadcast(jid: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQUpdateBroadcasts(jid, "delete_broadcast"), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            if (broadcastListener != null) {
              // Reports deletion with an error flag; the local broadcast record is not touched
              // here.
              broadcastListener!!.onBroadcastDeleteResponse(IQ.Type.error == iq.type, iq.from.toString(), iq.result)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  /**
   * isLiveUser is passed to the companion handler as its isSending argument, and a fresh
   * BooleanRef is created for each request so concurrent lookups do not share the empty-vCard
   * flag.
   */
  override fun getProfile(jid: String, isLiveUser: Boolean, listener: StanzaResponseListener?) {
    LogMessage.i(TAG, "#profile getProfile for: $jid")
    try {
      // The reply goes to the companion's profile handler, which stores the profile through the
      // roster listener and tells the caller.
      FlyXMPP.sendIqWithResponseCallback(IQGetProfile(jid)) { stanza ->
        getProfile(listener, Ref.BooleanRef(), this, jid, isLiveUser, stanza)
      }
    } catch (e: Exception) {
      listener?.onFailure(e.localizedMessage ?: e.toString())
      LogMessage.e(TAG, e)
    }
  }


  /**
   * The date is passed to the request as the cut-off for which recently changed profiles to
   * return.
   */
  override fun getRecentChatProfiles(date: String, listener: StanzaResponseListener?) {
    // a profile iq with recent updated profiles
    LogMessage.d(TAG, "#chat #group #userprofile send getRecentChatProfiles IQ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQFetchRecentChatProfiles(date), ConfDocsUIProxy(listener, this, 5))
    } catch (e: SmackException.NotConnectedException) {
      listener?.onFailure(e.message!!)
      LogMessage.d(TAG, e.message!!)
    } catch (e: InterruptedException) {
      listener?.onFailure(e.message ?: "")
      LogMessage.d(TAG, e.message ?: e.toString())
    }

  }

  override fun getServerTime() {
  }



  override fun exitParticipantFromGroup(
    jid: String,
    userJid: String,
    status: String,
    listener: StanzaResponseListener
  ) {
    DebugLogger.logDebugMessage("#group exitParticipantFromGroup IQ called groupJid => ", jid, TAG)
    try {
      // Any resource is stripped from the user's jid before the request is built; the status
      // string is passed through unchanged.
      FlyXMPP.sendIqWithResponseCallback(IQParticipants(jid, XmppUtils.getJidWithoutResource(userJid), status), ActionType(jid, listener, 5))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group exitParticipantFromGroup IQ response failure groupJid => $jid")
      listener.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun getRoster(listener: StanzaResponseListener?) {
    LogMessage.i(TAG, "#chat#group #contact getRoster ")
    try {
      // Any exception while sending is reported to the listener with its localized message.
      FlyXMPP.sendIqWithResponseCallback(IQGetRoster(), ConfDocsUIProxy(this, listener))
    } catch (e: Exception) {
      listener?.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun blockedMeList(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Blocked Me List IQ ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBlockedUsers(), ConfDocsUIProxy(listener, this, 0))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  override fun blockedList(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Blocked List IQ ")
    try {
      // the last argument selects which response handler is used
      FlyXMPP.sendIqWithResponseCallback(IQBlockList(), ConfDocsUIProxy(listener, this, 2))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  override fun busySettingsStatus(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Busy Settings Status IQ ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBusySettingsStatus(), BusySettingsStatusListener(listener, 11))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  /**
   * Makes a participant admin by sending a participants IQ with the fixed status make_admin.
   */
  override fun makeAdmin(groupJid: String, participantJid: String, listener: StanzaResponseListener) {
    LogMessage.d(TAG, "#group#admin makeAdmin  group jid: $groupJid userJid: $participantJid")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQParticipants(groupJid, participantJid, "make_admin"), BusySettingsStatusListener(listener, 0))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener.onFailure(e.message ?: "")
    }
  }

  override fun getGroups(jid: String?, listener: StanzaResponseListener?) {
    DebugLogger.logDebugMessage("#group getGroups IQ called groupJid => ", jid, TAG)
    try {
      // A null jid is passed through to the request unchanged.
      FlyXMPP.sendIqWithResponseCallback(IQGetGroups(jid), ConfDocsUIProxy(listener, this, 1))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group exception getGroups send IQ failure")
      LogMessage.e(TAG, e)
      listener?.onFailure(e.localizedMessage!!)
    }
  }

  /**
   * Requests the group roster with no listener; failures are only logged.
   */
  override fun getGroupRoster() {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetRosterGroups(), Channel(1))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun getRecentChatByTopicId(
    limit: Int,
    topicId: String,
    topicTime: String,
    listener: StanzaResponseListener?
  ) {
    LogMessage.d(TAG, "getTopicBasedRecentChat List IQ called")
    try {
      // The limit is sent as its decimal string, for example 20 becomes "20".
      FlyXMPP.sendIqWithResponseCallback(IQGetRecentChatListByTopicId(limit.toString(), topicId, topicTime),
        BusySettingsStatusListener(listener, 6))
    } catch (e: Exception) {
      LogMessage.d(TAG, e.message!!)
      listener?.onFailure(e.message.toString())
    }

  }

  override fun getParticipants(jid: String, listener: StanzaResponseListener?) {
    DebugLogger.logDebugMessage("#group getParticipants IQ called groupJid => ", jid, TAG)
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetParticipants(jid), GroupProfile(jid, listener, this, 0))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $jid")
      LogMessage.e(TAG, e)
      listener?.onFailure(e.localizedMessage!!)
    }
  }

  override fun getGroupProfile(groupJid: String, listener: StanzaResponseListener) {
    DebugLogger.logDebugMessage("#group #profile getGroupProfile IQ called groupJid => ", groupJid, TAG)
    try {
      // The group jid fills both constructor arguments of the request.
      FlyXMPP.sendIqWithResponseCallback(IQGetGroupProfile(groupJid, groupJid), GroupProfile(groupJid, listener, this@XMPPController, 2))
    } catch (e: Exception) {
      listener.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun createGroup(createGroupModel: CreateGroupModel, listener: StanzaResponseListener) {
    LogMessage.d(TAG, "#group createGroup IQ called " + FlyUtils.anyToString(createGroupModel))
    try {
      // The create model is handed to the reply listener as well, along with the caller's
      // listener.
      FlyXMPP.sendIqWithResponseCallback(IQCreateGroupNew(createGroupModel), CreateGroupStanzaListener(listener, createGroupModel))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener.onFailure(e.localizedMessage!!)
    }

  }

  override fun getRecentChats(limit: String) {
    LogMessage.d(TAG, "getRecentChat List IQ called")
    try {
      // The recent chat list returns through recentChatListener, not through a caller listener;
      // send failures are only logged.
      FlyXMPP.sendIqWithResponseCallback(IQGetRecentChatList(limit), BigTextContent(this, 0))
    } catch (e: Exception) {
      LogMessage.d(TAG, e.message!!)
    }

  }

  override fun getMessageBy(
    messageId: String,
    chatType: String,
    listener: StanzaResponseListener,
  ) {
    try {
      // Only connection and interrupt exceptions are caught, each reported with its message or an
      // empty string.
      FlyXMPP.sendIqWithResponseCallback(IQGetMessage(chatType, messageId), BusySettingsStatusListener(listener, 4))
    } catch (e: SmackException.NotConnectedException) {
      listener.onFailure(e.message ?: "")
    } catch (e: InterruptedException) {
      listener.onFailure(e.message ?: "")
    }
  }

  /**
   * Fetches this account's blocked list and reports to the given listener; unlike blockedList it
   * has no roster listener side effect in this method.
   */
  fun getBlockedList(listener: StanzaResponseListener){
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBlockList(), BusySettingsStatusListener(listener, 14))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener.onFailure(e.localizedMessage!!)
    }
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
            // All five arguments go into the clear request unchanged; the reply is handled by the
            // listener object built with the jid.
            FlyXMPP.sendIqWithResponseCallback(
                IQClearMessage(jid, chatType, favourite, deleteType, lastMsgId),
                ActionType(jid, listener, 1)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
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
            // Null arguments are turned into empty strings before the request is built.
            FlyXMPP.sendIqWithResponseCallback(
                IQDeleteMessages(messagesToDelete.orEmpty(), chatType.orEmpty(), toUser.orEmpty()),
                Importance(listener, 15)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }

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
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }
    
    override fun sendClearAllMessages(chatType: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#chat#group send sendClearAllMessages IQ")
        val iqClearAllChat = IQClearAllChat(chatType)
        try {
            // Success is reported as soon as the IQ has been handed to FlyXMPP, before the server
            // answers; a later error reply does not reach this listener.
            FlyXMPP.sendIqWithResponseCallback(iqClearAllChat, Channel(
                3
            ))
            listener.onSuccess()
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }

    override fun sendDeleteGroup(groupJid: String, listener: StanzaResponseListener) {
        DebugLogger.logDebugMessage("#chat#group send sendDeleteGroup IQ for group jid: ", groupJid, TAG)
        try {
            // Only connection and interrupt exceptions are reported; both use the exception's
            // localized message.
            FlyXMPP.sendIqWithResponseCallback(IQDeleteGroup(groupJid), ActionType(groupJid, listener, 3))
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.localizedMessage!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.localizedMessage ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }

    override fun sendDeleteCallLog(callLogIds: String, status: String, toUser: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#DeleteCallLog sendDeleteCallLog IQ")
        // The request deletes the listed call logs with the given status for the given user.
        val iqClearAllChat = IQDeleteCallLog(callLogIds, status, toUser)
        try {
            FlyXMPP.sendIqWithResponseCallback(iqClearAllChat, Importance(listener, 8))
        } catch (e: SmackException.NotConnectedException) {
            listener.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            listener.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }
    override fun sendChatTypingStatus(messageTo: String, chatState: ChatState) {
        try {
            // Chat states are sent as a chat message with a fresh random id and a
            // ChatStateExtension; no reply is awaited, and every failure is only logged.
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

    override fun sendGroupTypingStatus(jid: String, status: ChatState) {
        LogMessage.i(TAG, "#typing sendGroupTypingStatus")
        try {
            // Group typing reuses the group composing IQ with the state's string form and an empty
            // message id, sent without waiting for a reply.
            val iqGroupComposing = IQGroupComposing(jid, status.toString(), "")
            FlyXMPP.sendStanza(iqGroupComposing)
        }catch (e: Exception){
            LogMessage.e(TAG,e)
        }
    }

    override fun removeParticipant(groupJid: String, participantJid: String, status: String, listener: StanzaResponseListener) {
        DebugLogger.logDebugMessage("#group removeParticipant IQ called groupJid => ", groupJid, TAG)
        try {
            // The caller's status string selects the participant action, which makes this the
            // general remove path.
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
            // Reports to the broadcast listener only, with an error flag, the reply's sender and
            // its result.
            FlyXMPP.sendIqWithResponseCallback(IQBroadcast(broadcastId, "remove_broadcast_users", broadcastUsers),
                object : StanzaListener {
                    override fun processStanza(stanza: Stanza) {
                        parseResult(stanza)
                    }

                    private fun parseResult(stanza: Stanza?) {
                        try {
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

    override fun revokeAdmin(groupJid: String, participantJid: String, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#group#admin revokeAdmin  group jid: $groupJid userJid: $participantJid")
        try {
            // Revoking uses the fixed status remove_admin on the same participants IQ that
            // makeAdmin uses with make_admin.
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
            // The same IQ class as group typing carries the recall, with the passed status and the
            // message id.
            FlyXMPP.sendIqWithResponseCallback(IQGroupComposing(jid, status, mid), Importance(listener, 5))
        } catch (e: Exception) {
            listener.onFailure(e.message ?: "")
            LogMessage.e(TAG,e)
        }
    }

    override fun sendCallMessage(callDetails: CallDetails) {
        try {
            // The call message takes callDetails.msgId as its stanza id rather than a random one.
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

    override fun sendMeetingStatusMessage(meetingStatusMessageParams: SendMeetingStatusMessageParams) {
        LogMessage.d(TAG, "#avcall sendMeetingStatusMessage IQ request")
        // The reply is only logged; connection and interrupt failures are logged and nothing else
        // is told.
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
            Log.d(TAG, e.message ?: e.toString())
        }
    }

    override fun sendGroupCallMessage(groupCallMessageParams: GroupCallMessageParams) {
        LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request")
        try {
            LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request ")
            // The metadata array is flattened into a string, quoted as a JSON string and stripped
            // of characters below space before it goes into the IQ.
            val callMetaData = CallMetaDataUtils.convertMetaDataArray(groupCallMessageParams.callMetaDataArray)
            LogMessage.d(TAG, "#avcall sendGroupCallMessage IQ request callMetaData:$callMetaData")
            // JSONObject.quote wraps the text in double quotes and escapes inner quotes; for
            // example {"k":"v"} becomes "{\"k\":\"v\"}".
            val quotedCallMetaData = JSONObject.quote(callMetaData)
            LogMessage.d(
                TAG,
                "#avcall sendGroupCallMessage IQ request quotedCallMetaData:$quotedCallMetaData"
            )
            // The filter keeps only characters at or above space, dropping any raw control
            // characters still left after quoting.
            val sanitizedCallMetaData = quotedCallMetaData.filter { it >= ' ' }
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
                StanzaListener { packet -> handleGroupCallMessageResponse(groupCallMessageParams, packet) }
            )
        } catch (e: SmackException.NotConnectedException) {
            Log.d(TAG, e.message!!)
            CallLogger.callLog(
                TAG,
                " #callflow  SDK sent the call IQ FAILURE NotConnectedException",
                true
            )
            // A failed send is reported to the call layer as an error with a fixed code, and the
            // code differs between the two exception kinds.
            CallManager.sendCallActionMessage(
                FlyExtensions.getString(R.string.fly_info_action_make_call_error_process_call),
                false,
                100630,
                true)
        } catch (e: InterruptedException) {
            Log.d(TAG, e.message ?: e.toString())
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
            // The last-seen IQ is sent as type set; the reply is handled by the listener object
            // built around the caller's listener.
            iq.type = IQ.Type.set
            FlyXMPP.sendIqWithResponseCallback(iq, Importance(listener, 12))
        } catch (e: SmackException.NotConnectedException) {
            LogMessage.d(TAG, e.message!!)
            listener?.onFailure(e.localizedMessage!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message ?: e.toString())
            listener?.onFailure(e.localizedMessage ?: "")
        }
    }

    /**
     * Synchronized on the controller, so acknowledgements and the delivered and read receipts,
     * which are also synchronized, are built and sent one at a time.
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
            val stBuilder = StanzaBuilder.buildMessage(getRandomStanzaId())
            stBuilder.setLanguage("en").ofType(Message.Type.chat)
            stBuilder.to(JidCreate.entityBareFrom(toJid))
            // The acknowledgement extension carries the receipt type, the receipt's stanza id, the
            // time and the user it concerns, and is addressed to toJid.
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
        LogMessage.d(" #muteStatus ", "#mute: Mute/unMute Acknowledgement IQ")
        try {
            // The mute acknowledgement is sent with the stanza id of the mute receipt; connection
            // failures are only logged.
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
            LogMessage.d(TAG, "#Send MessageAcknowledgement IQ for::" + stanzaId)
            // A null or empty id returns before anything is sent; the log line above still records
            // the attempt.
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



    @Synchronized
    override fun sendMessageDeliveredReceipt(
        messageId: String, toUser: String, groupId: String, listener: StanzaResponseListener?
    ) {
        try {
            LogMessage.d(TAG, "#receipt sendMessageDeliveredReceipt() messageId: $messageId")
            // While disconnected this returns at once without calling the listener, so the caller
            // hears neither success nor failure.
            if (!FlyXMPP.isConnected()) {
                return
            }
            // The delivered status extension names the message and the group, and is sent as a
            // chat message to the bare jid of toUser.
            val messageStanza = StanzaBuilder.buildMessage(getRandomStanzaId()).to(JidCreate.entityBareFrom(toUser))
                .ofType(Message.Type.chat).addExtension(
                    StatusExtension("delivered", messageId, groupId)
                ).build()
            // An IQ in reply counts as success with the message id; any other stanza reports
            // failure with the message id followed by " - ".
            FlyXMPP.sendStanzaWithResponseCallback(
                messageStanza, Notification2(messageId, 0), object : StanzaListener {
                    override fun processStanza(packet: Stanza) {
                        if (packet is IQ) {
                            listener?.onSuccess(messageId)
                        } else {
                            listener?.onFailure("$messageId - ")
                        }
                    }
                })
        } catch (e: Exception) {
            if (e.message != null && listener != null) {
                listener.onFailure(e.message!!)
            }
            LogMessage.e(TAG, e)
        }
    }

    /**
     * Same flow as the delivered receipt, with the seen status; disconnected calls also return
     * without telling the listener.
     */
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
            // Sent without waiting for a reply; failures are only logged.
            FlyXMPP.sendStanza(IQNotifyRosters(userJid));
        } catch (e: SmackException.NotConnectedException) {
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message ?: e.toString())
        }
    }

    override fun sendRecallStatusForSingleChat(
        messageId: String, toUser: String, listener: StanzaResponseListener
    ) {
        try {
            LogMessage.d(
                TAG, "sendRecallStatusForSingleChat() for messageId: $messageId toUser: $toUser"
            )

            // The recall status has an empty group id and is sent even while disconnected, in
            // which case the exception is reported to the listener.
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
            registerNotifyIQ.type = IQ.Type.set
            // The register notice is addressed to the bare jid of toUser; a malformed jid is
            // caught as XmppStringprepException.
            registerNotifyIQ.to = JidCreate.entityBareFrom(toUser);
            FlyXMPP.sendStanza(registerNotifyIQ)
        } catch (e: SmackException.NotConnectedException) {
            LogMessage.d(TAG, e.message!!)
        } catch (e: InterruptedException) {
            LogMessage.d(TAG, e.message ?: e.toString())
        } catch (e: XmppStringprepException) {
            LogMessage.d(TAG, e.message!!)
        }
    }

    override fun setArchiveUnArchiveChat(
        userJid: String?, status: Boolean, listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage("#chat #ArchiveUnArchiveChat jid => ", userJid, TAG)
        // The boolean is sent as "1" for true and "0" for false; the same encoding is used by
        // setArchivedSettings and setBusySettings.
        val isEnabled = if (status) "1" else "0"
        try {
            FlyXMPP.sendIqWithResponseCallback(IQArchiveUnArchiveChats(userJid.orEmpty(), isEnabled),
                object : StanzaListener {
                    // Only an IQ of type result counts as success, reported as "success"; other
                    // IQs report their error text, or the whole stanza when no error is present,
                    // and non-IQ replies report "failure: " followed by the stanza.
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

    override fun setArchivedSettings(status: Boolean, listener: StanzaResponseListener) {
        LogMessage.d(TAG, "#chat #ArchivedSettings")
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

    override fun setBroadcastListener(broadcastListener: BroadcastListener?) {
        this.broadcastListener = broadcastListener
    }

    override fun setBusySettings(
        status: Boolean, busyMessage: String, listener: StanzaResponseListener
    ) {
        LogMessage.d(TAG, "#chat #BusySettings")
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

    /**
     * Asks the server to enable message carbons; no reply is awaited and failures are only logged.
     */
    override fun setCarbon() {
        try {
            FlyXMPP.sendStanza(IQCarbons.Enable())
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    override fun setFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage("#chat#group setFavouriteMessage for messageId: ", messageId, TAG)
        try {
            FlyXMPP.sendIqWithResponseCallback(
                IQFavouriteMessage(messageId.orEmpty(), toUser.orEmpty()), object : StanzaListener {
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
                        // The group listener is told about every reply, error flag included,
                        // before the caller's listener; a non-group reply throws from the cast.
                        val groupIQ = packet as ResponseIQGroup
                        LogMessage.d(TAG, "#group#profile setGroupInfo() success")
                        groupListener?.onGroupUpdated(
                            IQ.Type.error == groupIQ.type, groupIQ.from.toString(), groupIQ.result
                        )
                        if (IQ.Type.error == groupIQ.type) listener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
                        else listener.onSuccess("success")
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
        // Presence stanzas are delivered asynchronously, so presence handling does not hold up
        // message processing.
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
            // The message listener is synchronous, so Smack delivers messages to it in arrival
            // order, and the queue consumer started next keeps that order.
            connection.addSyncStanzaListener(BigTextContent(this, 1), filter)
            // Starts the single consumer; calling this again while it runs adds another stanza
            // listener but not another consumer.
            messageProcessingQueue(connection)
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
        }
    }

    override fun unBlockContact(jid: String, listener: StanzaResponseListener?) {
        LogMessage.d(TAG, "UnBlock Contact IQ : Jid => $jid ")
        try {
            // The carbon unblock handler is removed before sending, and the companion
            // unBlockContact registers it again after the reply; a failed send leaves it removed.
            FlyXMPP.unRegisterCarbonIQRequestHandler(false)
            FlyXMPP.sendIqWithResponseCallback(
                IQUnblockContact(jid), BigPictureContent(jid, listener, this, 1)
            )
        } catch (e: SmackException.NotConnectedException) {
            listener?.onFailure(e.message!!)
            LogMessage.d(TAG, e.message!!)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit)
        } catch (e: InterruptedException) {
            listener?.onFailure(e.message ?: "")
            LogMessage.d(TAG, e.message ?: e.toString())
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit)
        } catch (e: Exception) {
            listener?.onFailure(e.message!!)
            LogMessage.e(TAG, e)
            e.printStackTrace()
            CallLogger.callTestingLog("#block exception on UnblockContact-->" + Unit)
        }
    }


    /**
     * Removes the block or unblock handler; an exception is printed and logged to the call testing
     * log rather than thrown.
     */
    override fun unRegisterCarbonIQRequestHandler(connection: XMPPTCPConnection, isBlock: Boolean) {
        if (isBlock) {
            try {
                connection.unregisterIQRequestHandler(blockIQRequestHandler)
            } catch (e: Exception) {
                e.printStackTrace()
                CallLogger.callTestingLog(
                    "#block while block unRegisterCarbonIQRequestHandler  exception->" + Unit
                )
            }
        } else {
            try {
                connection.unregisterIQRequestHandler(unBlockIQRequestHandler)
            } catch (e: Exception) {
                e.printStackTrace()
                CallLogger.callTestingLog(
                    "#block while unblock unRegisterCarbonIQRequestHandler  exception->" + Unit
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
                            // The broadcast listener receives an error flag, the reply's sender
                            // and its result for a rename.
                            val broadcastIQ = packet as ResponseIQ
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
            // The reply listener is built with the status-update flag, so a status-only change and
            // a full profile change return through the same request.
            FlyXMPP.sendIqWithResponseCallback(
                IQUpdateVCard(profile), UpdateProfileStanzaListener(isStatusUpdate, this, listener)
            )
        } catch (e: Exception) {
            LogMessage.e(TAG, e)
            listener?.onFailure(e.localizedMessage!!)
        }
    }

    /**
     * If sending throws, the error is logged and reported to the listener.
     */
    override fun updateUnFavouriteAllMessage(listener: StanzaResponseListener) {
        try {
            // Only a result IQ counts as success; error IQs report their error text and non-IQ
            // replies the stanza itself.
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
            listener.onFailure(e.message ?: "")
        }
    }

    override fun updateUnFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener
    ) {
        DebugLogger.logDebugMessage("#chat#group updateUnFavouriteMessage for messageId: ", messageId, TAG)
        // An exception during sending is logged and reported to the listener.
        try {
            // Null ids become empty strings before the request is built, and the reply is judged
            // by the same result-type rule as the other favourite requests.
            FlyXMPP.sendIqWithResponseCallback(
                IQUnFavouriteMessage(messageId.orEmpty(), toUser.orEmpty()), object : StanzaListener {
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
            listener.onFailure(e.message ?: "")
        }
    }


    /**
     * Turns a pushed vCard IQ into a Contact and tells the roster listener that this user's
     * profile changed; the jid is set to the full from address, resource included.
     */
    inner class VCardIQListener : StanzaListener {
        override fun processStanza(stanza: Stanza) {
            val from = stanza.from.toString()
            val xmlStr = XmppUtils.parseResult(stanza.toXML("vcard-temp").toString())
            // An empty or null parse result is ignored, so no update is sent for it.
            if (xmlStr != null && xmlStr.isNotEmpty()) {
                val contact = FlyUtils.getGSONInstance().fromJson(xmlStr, Contact::class.java)
                Log.e(TAG, "VCardIQListener: " + FlyUtils.getGSONInstance().toJson(stanza))
                if (rosterListener != null) {
                    contact.jid = from
                    VerboseLogHelper.logVerbose("#userprofile processStanza onProfileUpdated from: " , from, TAG)
                    rosterListener!!.onProfileUpdated(from, contact)
                }
            }
        }
    }

}
