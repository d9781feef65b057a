/*
 * Lists the operations a chat client's XMPP layer offers over a Smack XMPPTCPConnection: setting
 * event listeners, preparing the connection, and sending requests about groups, profiles, rosters,
 * recent chats, broadcasts, blocking, archiving, favourites, receipts and calls. One-off requests
 * report their outcome through a StanzaResponseListener passed in with each call. Ongoing events
 * go to the listeners registered through the setters. Default argument values declared here bind
 * every implementation, because Kotlin lets an override inherit a default but not restate it.
 */
package com.norroria.xmpp

import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chatstates.ChatState
import com.norroria.xmpp.call.CallDetails
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.LoginListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RecentChatListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TimeOffsetListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.ConnectionSettings
import com.norroria.xmpp.chat.models.CreateGroupModel
import com.norroria.xmpp.chat.models.GroupCallMessageParams
import com.norroria.xmpp.chat.models.Profile
import com.norroria.xmpp.chat.models.SendMeetingStatusMessageParams

interface IXMPPController {

    /**
     * Every setter from here to setGroupCallListener accepts null by its parameter type.
     */
    fun setMessageListener(messageListener: MessageListener?)

    fun setLoginListener(loginListener: LoginListener?)

    fun setRosterListener(rosterListener: RosterCallbackListener?)

    fun setTypingStatusListener(typingStatusListener: TypingStatusListener?)

    fun setRecentChatListener(recentChatListener: RecentChatListener?)

    fun setTimeOffsetListener(timeOffsetListener: TimeOffsetListener?)

    fun setBroadcastListener(broadcastListener: BroadcastListener?)

    fun setCallListener(callListener: CallListener?)

    fun setGroupListener(groupListener: GroupListener?)

    fun setGroupCallListener(groupCallListener: GroupCallListener?)

    fun addProviders()

    /**
     * Overloaded by the two-argument form below, which also takes an isBlock flag;
     * unRegisterCarbonIQRequestHandler mirrors that two-argument form.
     */
    fun setUpCarbonIQRequestHandler(connection: XMPPTCPConnection)

    fun setupXMPPMessageListener(connection: XMPPTCPConnection)

    fun setCarbon()

    fun setUpCarbonIQRequestHandler(connection: XMPPTCPConnection, isBlock: Boolean)

    fun unRegisterCarbonIQRequestHandler(connection: XMPPTCPConnection, isBlock: Boolean)

    /**
     * Returns a nullable connection, so callers must check for null before passing it to
     * connection-taking methods such as setupXMPPMessageListener or setPresenceListener.
     */
    fun configureConnectionSettings(settings: ConnectionSettings): XMPPTCPConnection?

    fun createGroup(
        createGroupModel: CreateGroupModel,
        listener: StanzaResponseListener,
    )

    fun setPresenceListener(connection: XMPPTCPConnection)

    /**
     * isStatusUpdate defaults to false. UpdateProfileStanzaListener takes a flag of the same name,
     * and when that flag is true it skips rosterListener.onProfileListener and reports only to the
     * StanzaResponseListener.
     */
    fun updateProfile(
        profile: Profile, listener: StanzaResponseListener?, isStatusUpdate: Boolean = false)

    fun sendCallMessage(callDetails: CallDetails)

    /**
     * The listener defaults to null here and in getGroups, so callers may leave it out.
     */
    fun getParticipants(jid: String,listener: StanzaResponseListener? = null)

    fun getGroups(jid: String?, listener: StanzaResponseListener? = null)

    fun getGroupRoster()

    /**
     * limit is a String here but an Int in getRecentChatByTopicId, so callers must supply each in
     * its own type.
     */
    fun getRecentChats(limit: String)

    fun getRecentChatByTopicId(
    limit: Int,
    topicId: String,
    topicTime: String,
    listener: StanzaResponseListener?)

    fun getRecentChatProfiles(date: String, listener: StanzaResponseListener?)

    /**
     * Unlike getProfile, this method requires a non-null listener.
     */
    fun getGroupProfile(groupJid: String, listener: StanzaResponseListener)

    fun getProfile(jid: String, isLiveUser: Boolean, listener: StanzaResponseListener?)

    fun updateUnFavouriteAllMessage(listener: StanzaResponseListener)

    /**
     * All six parameters are Strings, so favourite, deleteType and lastMsgId reach the
     * implementation as text rather than typed values.
     */
    fun sendClearMessage(
        jid: String, chatType: String, favourite: String, deleteType: String, lastMsgId: String,
        listener: StanzaResponseListener
    )

    fun sendClearAllMessages(
        chatType: String,
        listener: StanzaResponseListener
    )

    fun setBusySettings(
        status: Boolean, busyMessage: String,
        listener: StanzaResponseListener
    )

    fun updateBroadcastName(jid: String?, name: String?)

    fun sendChatTypingStatus(messageTo: String, chatState: ChatState)

    fun sendGroupTypingStatus(jid: String, status: ChatState)

    fun getBroadcasts()

    fun archivedList(listener: StanzaResponseListener?)

    fun setArchiveUnArchiveChat(
        userJid: String?, status: Boolean, listener: StanzaResponseListener)

    fun blockedMeList(listener: StanzaResponseListener?)

    fun deleteBroadcast(jid: String?)

    fun getMessageBy(
        messageId: String,
        chatType: String,
        listener: StanzaResponseListener
    )

    fun sendRecallStatusForSingleChat(
        messageId: String,
        toUser: String,
        listener: StanzaResponseListener
    )

    fun sendGroupRecallStatus(
        jid: String, status: String, mid: String,
        listener: StanzaResponseListener
    )

    fun sendDeleteGroup(groupJid: String, listener: StanzaResponseListener)

    fun exitParticipantFromGroup(
        jid: String, userJid: String, status: String,
        listener: StanzaResponseListener
    )

    fun makeAdmin(
        groupJid: String, participantJid: String, listener: StanzaResponseListener,
    )

    fun revokeAdmin(
        groupJid: String, participantJid: String, listener: StanzaResponseListener,
    )

    fun removeParticipant(
        groupJid: String, participantJid: String, status: String,
        listener: StanzaResponseListener
    )

    fun setGroupInfo(profile: Profile, listener: StanzaResponseListener)

    /**
     * Takes the group name as well as its JID, and takes the participants as a read-only List of
     * Strings.
     */
    fun addParticipants(groupJid: String, groupName: String, participants: List<String>, listener: StanzaResponseListener)

    fun sendAddParticipantSeenMessage(jid: String, listener: StanzaResponseListener?)

    fun setFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener)

    fun updateUnFavouriteMessage(
        messageId: String?, toUser: String?, listener: StanzaResponseListener)

    fun logoutWebUser(qrToken: String?)

    fun changeWebPassword(newWebPassword: String?)

    fun sendDeleteMessage(
        toUser: String?,
        messagesToDelete: String?,
        chatType: String?,
        listener: StanzaResponseListener)

    fun sendDeleteCallLog(
        calllogIds: String, status: String, toUser: String,
        listener: StanzaResponseListener
    )

    /**
     * The broadcast membership methods take a nullable id and a nullable list and have no
     * StanzaResponseListener, unlike the group participant methods above.
     */
    fun addBroadcastUsers(broadcastId: String?, broadcastUsers: List<String>?)

    fun removeBroadcastUsers(broadcastId: String?, broadcastUsers: List<String>?)

    fun createBroadcast(broadcastId: String?, broadcastName: String?, broadcastUsers: List<String>?)

    fun getRoster(listener: StanzaResponseListener?)

    fun getServerTime()

    fun blockContact(jid: String, listener: StanzaResponseListener?)

    fun unBlockContact(jid: String, listener: StanzaResponseListener?)

    fun sendMessageDeliveredReceipt(
        messageId: String, toUser: String, groupId: String, listener: StanzaResponseListener?)

    /**
     * processMessageStanza and processCarbonCopyMessage call this with message.stanzaId after
     * handling each message, and that id may be null, as the nullable type allows.
     */
    fun sendAcknowledgementForMessageStanza(stanzaId: String?)

    fun blockedList(listener: StanzaResponseListener?)

    fun archivedSettingsStatus(listener: StanzaResponseListener?)

    fun busySettingsStatus(listener: StanzaResponseListener?)

    fun sendMessageReadReceipt(
        messageId: String, toUser: String, groupId: String, listener: StanzaResponseListener?)

    /**
     * Every parameter is nullable, so an implementation must accept a receipt acknowledgement with
     * any of its fields missing.
     */
    fun sendAckForMessageReceipt(
        receiptStanzaId: String?,
        toUser: String?,
        receiptType: String?,
        time: String?,
        toJid: String?)

    fun sendRegisterSuccess(toUser: String?)

    fun sendNotifyAllRosters(userJid: String)

    fun sendMeetingStatusMessage(
        sendMeetingStatusMessageParams: SendMeetingStatusMessageParams
    )

    fun sendGroupCallMessage(groupCallMessageParams: GroupCallMessageParams)

    fun sendAckForMuteUnMuteAction(receiptStanzaId: String?)

    /**
     * mode is nullable and the listener defaults to null, so sendLastSeenStatus(mode) on its own
     * is a valid call.
     */
    fun sendLastSeenStatus(mode: String?, listener: StanzaResponseListener? = null)

    /**
     * Unlike archivedSettingsStatus, which takes an optional listener, this method requires one.
     */
    fun setArchivedSettings(status: Boolean, listener: StanzaResponseListener)
}
