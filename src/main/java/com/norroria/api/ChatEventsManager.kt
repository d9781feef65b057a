/*
 * Receives every chat-server callback this object is registered for (roster, profile, message,
 * receipt, group, broadcast, login, typing, mute, call, recent-chat and message-list events) and
 * turns each into local database writes plus a notification to an app-facing listener or a FlyCore
 * action. setupChatEventListeners points FlyXMPP, ChatManager and ChatConnectionManager at this
 * single object, so it has to run before these callbacks are expected here. Each listener kind
 * holds one registrant at a time: attach replaces it, and detach clears it when the caller's class
 * matches. Database work is mostly done on the calling thread, while UI notifications are posted
 * with runOnUiThread or launched in serviceScope on Main.immediate. Incoming call payloads become
 * an Intent for the call service, or, when a call is already busy, an ENGAGED reply plus a
 * missed-call log entry.
 */
package com.norroria.api

import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import android.app.ForegroundServiceTypeException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.annotation.RequiresApi

import com.norroria.R
import com.norroria.TAG
import com.norroria.emptyString
import com.norroria.emptyStringFE
import com.norroria.isPermissionAllowed
import com.norroria.runOnUiThread
import com.norroria.api.broadcast.BroadcastEvents
import com.norroria.api.broadcast.BroadcastManager
import com.norroria.api.chat.GroupEventsListener
import com.norroria.api.chat.LoginEventsListener
import com.norroria.api.chat.MessageEventsListener
import com.norroria.api.chat.MuteEventsListener
import com.norroria.api.chat.ProfileEventsListener
import com.norroria.api.chat.TypingEventListener
import com.norroria.api.contacts.ContactManager
import com.norroria.api.models.ChatListParams
import com.norroria.api.network.FlyNetwork
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.SocketIOClient
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.WebRtcUtils
import com.norroria.flycall.webrtc.models.IncomingCallIntentData
import com.norroria.flycommons.Constants
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.TypingStatus
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.CallMetaData
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.GroupUser
import com.norroria.flydatabase.model.Message
import com.norroria.flydatabase.model.MuteStatusModel
import com.norroria.flydatabase.model.Roster
import com.norroria.flydatabase.model.Vcard
import com.norroria.flynetwork.listener.ChatMessageListener
import com.norroria.flynetwork.listener.RecentChatListener
import com.norroria.flynetwork.model.messageChat.ChatMessageRequestModel
import com.norroria.flynetwork.model.messageChat.MessageListData
import com.norroria.flynetwork.model.recentChat.ChatListData
import com.norroria.models.DeliveryStatusData
import com.norroria.service.GroupOperations
import com.norroria.service.OfflineActionServiceHandler
import com.norroria.service.OutgoingMessageHandler
import com.norroria.service.ReceivedMessageHandler
import com.norroria.service.UserOperations
import org.jivesoftware.smack.packet.Presence
import com.norroria.utils.BroadcastUtils
import com.norroria.utils.CallMetaDataUtils
import com.norroria.utils.CommonUtils
import com.norroria.utils.IncomingCallData
import com.norroria.utils.MessageChatUtils
import com.norroria.utils.RecentChatUtils
import com.norroria.utils.Utils
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin
import com.norroria.xmpp.chat.iqresponse.ResponseMuteDetails
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.LoginListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TimeOffsetListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.ArchivedChatsListModel
import com.norroria.xmpp.chat.models.Broadcast
import com.norroria.xmpp.chat.models.GroupModel
import com.norroria.xmpp.chat.models.Participant
import com.norroria.xmpp.chat.models.Profile
import com.norroria.xmpp.chat.models.RecentChatProfiles
import com.norroria.xmpp.chat.utils.XmppUtils

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

object ChatEventsManager : RosterCallbackListener, MessageListener, GroupListener, BroadcastListener,
    LoginListener, TimeOffsetListener, TypingStatusListener, ChatConnectionListener,
    GroupCallListener, RecentChatListener, ChatMessageListener {
    /**
     * Readable from anywhere, but written from this object; setupMessageEventListener replaces it.
     * It receives message-status updates through notifyMessageStatusListener and is handed to
     * ReceivedMessageHandler for incoming one-to-one messages.
     */
    @JvmStatic
    var messageEventListener: MessageEventsListener? = null
        private set
    /**
     * Group, profile, mute and typing listeners are plain single slots. A new attach overwrites
     * the previous registrant, which then gets no further events.
     */
    internal var profileEventListener: ProfileEventsListener? = null
    internal var groupEventListener: GroupEventsListener? = null
    /**
     * Kept private; outside code reads it through loginEventsListener and sets it through
     * attachLoginEventsListener.
     */
    private var loginEventListener: LoginEventsListener? = null
    /**
     * The setter is private, so the typing slot changes here only through
     * attachTypingEventListener and detachTypingEventListener.
     */
    internal var typingEventListener: TypingEventListener? = null
        private set
    internal var muteEventListener: MuteEventsListener? = null
    /** Told of the user's broadcast lists as the server answers; a created list is kept by then. */
    @JvmStatic
    var broadcastEventsListener: BroadcastEvents? = null
    const val TAG = "ChatEventsManager"

    /**
     * Read-only views of the listener slots. Each returns null when nothing is attached, and
     * callers must handle that.
     */
    val groupEventsListener: GroupEventsListener? get() = groupEventListener
    internal val loginEventsListener: LoginEventsListener? get() = loginEventListener
    internal val muteEventsListener: MuteEventsListener? get() = muteEventListener
    val profileEventsListener: ProfileEventsListener? get() = profileEventListener

    /**
     * Every attach method overwrites its slot without keeping the old listener. When two screens
     * both attach, the last caller wins.
     */
    @JvmStatic
    fun attachGroupEventsListener(listener: GroupEventsListener) {
        groupEventListener = listener
        LogMessage.d(TAG, "attachGroupEventsListener called from class ${listener.javaClass.name}")
    }

    @JvmStatic
    fun attachLoginEventsListener(listener: LoginEventsListener) {
        loginEventListener = listener
        LogMessage.d(TAG, "attachLoginEventsListener called from class ${listener.javaClass.name}")
    }

    @JvmStatic
    fun attachMuteEventsListener(listener: MuteEventsListener) {
        muteEventListener = listener
        LogMessage.d(TAG, "attachMuteEventsListener called from class ${listener.javaClass.name}")
    }

    @JvmStatic
    fun attachProfileEventsListener(listener: ProfileEventsListener) {
        profileEventListener = listener
        LogMessage.d(TAG, "attachProfileEventsListener called from class ${listener.javaClass.name}")
    }

    @JvmStatic
    fun attachTypingEventListener(listener: TypingEventListener) {
        typingEventListener = listener
        LogMessage.d(TAG, "attachTypingEventListener called from class ${listener.javaClass.name}")
    }

    /**
     * Detach compares the stored listener's runtime class with the argument's class, not the
     * instance. Any object of the same class can therefore clear the slot, and an object of
     * another class leaves it in place and only logs an error.
     */
    @JvmStatic
    fun detachGroupEventsListener(listener: GroupEventsListener) {
        if (groupEventListener != null) {
            // The !! is covered by the null check just above, because these slots are written only
            // on the calling path here.
            if (groupEventListener!!.javaClass == listener.javaClass) {
                groupEventListener = null
                LogMessage.d(
                    TAG,
                    "detachGroupEventsListener called from class " + listener.javaClass.name
                )
            } else {
                LogMessage.e(
                    TAG,
                    "detachGroupEventsListener called from class which doesn't call attachProfileEventsListener"
                )
            }
        } else {
            LogMessage.e(TAG, "listener for detachGroupEventsListener is already null")
        }
    }

    /**
     * Follows the same class-match rule as detachGroupEventsListener, applied to the login slot.
     */
    @JvmStatic
    fun detachLoginEventsListener(listener: LoginEventsListener) {
        if (loginEventListener != null) {
            if (loginEventListener!!.javaClass == listener.javaClass) {
                loginEventListener = null
                LogMessage.d(
                    TAG,
                    "detachLoginEventsListener called from class " + listener.javaClass.name
                )
            } else {
                LogMessage.e(
                    TAG,
                    "detachLoginEventsListener called from class which doesn't call detachLoginEventsListener"
                )
            }
        } else {
            LogMessage.e(TAG, "listener for detachLoginEventsListener is already null")
        }
    }

    /**
     * Follows the same class-match rule as detachGroupEventsListener, applied to the mute slot.
     */
    @JvmStatic
    fun detachMuteEventsListener(listener: MuteEventsListener) {
        if (muteEventListener != null) {
            if (muteEventListener!!.javaClass == listener.javaClass) {
                muteEventListener = null
                LogMessage.d(
                    TAG,
                    "detachMuteEventsListener called from class " + listener.javaClass.name
                )
            } else {
                LogMessage.e(
                    TAG,
                    "detachMuteEventsListener called from class which doesn't call attachMuteEventsListener"
                )
            }
        } else {
            LogMessage.e(TAG, "listener for detachMuteEventsListener is already null")
        }
    }

    /**
     * Follows the same class-match rule as detachGroupEventsListener, applied to the profile slot.
     */
    @JvmStatic
    fun detachProfileEventsListener(listener: ProfileEventsListener) {
        if (profileEventListener != null) {
            if (profileEventListener!!.javaClass == listener.javaClass) {
                profileEventListener = null
                LogMessage.d(
                    TAG,
                    "detachProfileEventsListener called from class " + listener.javaClass.name
                )
            } else {
                LogMessage.e(
                    TAG,
                    "detachProfileEventsListener called from class which doesn't call attachProfileEventsListener"
                )
            }
        } else {
            LogMessage.e(TAG, "listener for RosterEventsListener is already null")
        }
    }

    /**
     * Follows the same class-match rule as detachGroupEventsListener, applied to the typing slot.
     */
    @JvmStatic
    fun detachTypingEventListener(listener: TypingEventListener) {
        if (typingEventListener != null) {
            if (typingEventListener!!.javaClass == listener.javaClass) {
                typingEventListener = null
                LogMessage.d(
                    TAG,
                    "detachTypingEventListener called from class " + listener.javaClass.name
                )
            } else {
                LogMessage.e(
                    TAG,
                    "detachTypingEventListener called from class which doesn't call detachTypingEventListener"
                )
            }
        } else {
            LogMessage.e(TAG, "listener for detachTypingEventListener is already null")
        }
    }

    /**
     * Unconditionally replaces the message listener. The parameter is non-null, so this call
     * cannot clear the slot.
     */
    @JvmStatic
    fun setupMessageEventListener(listener: MessageEventsListener) {
        messageEventListener = listener
    }

    /**
     * Registers this one object as the roster, message, typing, group, broadcast, login,
     * time-offset and group-call listener, and as a connection listener. The callbacks below are
     * delivered here once these registrations are in place.
     */
    fun setupChatEventListeners() {
        LogMessage.d(TAG, "#chat#group setupChatEventListeners")
        FlyXMPP.setRosterListener(this)
        FlyXMPP.setMessageListener(this)
        ChatManager.setTypingStatusListener(this)
        FlyXMPP.setGroupListener(this)
        FlyXMPP.setBroadcastListener(this)
        FlyXMPP.setLoginListener(this)
        FlyXMPP.setTimeOffsetListener(this)
        FlyXMPP.setGroupCallListener(this)
        ChatConnectionManager.addChatConnectionListener(this)
    }

    /**
     * Profile Related Events
     */
    override fun onAdminBlockedStatus(status: String?, jid: String?, type: String?) {
        LogMessage.v(TAG, "#onAdminBlockedStatus Jid => $jid Status => $status type => $type")
        // A missing or empty jid gives nothing to match against the current user or any local
        // chat, so the event is dropped.
        if (jid.isNullOrEmpty())
            return
        // Only the exact string "1" means blocked. Null, "0" or any other value is treated as
        // unblocked.
        val isBlocked = status == "1"
        // The current user's own account was blocked or unblocked, as opposed to another user or
        // group listed locally.
        if (Prefs.getUserJID() == jid) {
            // An unblock of the current user only informs the UI. The connection and preferences
            // stay as they are.
            if (!isBlocked) {
                runOnUiThread { FlyCore.onAdminBlockedUserOrDeletedByUser(jid, isBlocked) }
                return
            }
            // A block tears down the session only when a non-blank profile_name is stored. The
            // order is: drop any call and close the server connection, disconnect chat, clear SDK
            // preferences, then notify the UI. With a blank name the block is ignored here.
            if (!Prefs.getString("profile_name").isBlank()) {
                FlyCore.disconnectFromCallAndCloseServerConnection()
                ChatManager.disconnect()
                FlyCore.clearUserPreferenceFromChatSDK()
                runOnUiThread { FlyCore.onAdminBlockedUserOrDeletedByUser(jid, isBlocked) }
            }
        } else {
            // For another user or group, the recent-chat row (if any) and the roster are both
            // updated, so lists and chat screens agree before the UI is told.
            LogMessage.v(TAG, "#onAdminBlockedStatusDBUpdate Jid => $jid Status => $isBlocked type => $type")
            val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jid)
            if (recentChat != null) {
                recentChat.setAdminBlocked(isBlocked)
                recentChat.update()
            }
            FlyDatabaseManager.ROSTER.updateAdminBlockedUsers(jid, isBlocked)
            runOnUiThread { FlyCore.onAdminBlockedOtherUserOrDeletedChat(jid, type, isBlocked) }
        }
    }

    override fun onAllMessagesCleared() {
        LogMessage.v(TAG, "#chat #group onAllMessagesCleared")
        // getDatabaseManager may return null. The safe call then skips deletion, but the UI is
        // still told that all messages were cleared.
        FlyDatabaseManager.getDatabaseManager()?.deleteAllMessages()
        runOnUiThread { FlyCore.onAllMessagesClearedAction() }
    }

    override fun onArchiveOrUnArchiveChat(toUser: String?, archiveStatus: String?, statusType: String?) {
        LogMessage.v(TAG, "#chat #ArchiveUnArchiveChat jid => $toUser")
        // Only the exact string "1" archives. Any other value, including null, unarchives.
        val isArchived = archiveStatus == "1"
        val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(toUser)
        if (recentChat != null) {
            // Archiving also unpins the chat, because an archived chat is not kept pinned.
            // Unarchiving leaves the pin flag unchanged.
            if (isArchived) {
                recentChat.setArchive(true)
                recentChat.setIsPinned(false)
            } else {
                recentChat.setArchive(false)
            }
            recentChat.update()
            runOnUiThread { FlyCore.onUpdateArchiveAction(toUser.orEmpty(), isArchived) }
        } else {
            // With no recent-chat row, the event is acted on only for a known roster entry while
            // chat history is disabled. In that case the archive timestamp is written for an
            // archive and a different UI action (onUpdateArchivedChatAction) is posted either way.
            if (FlyDatabaseManager.ROSTER.isRosterAvailable(toUser) && !ChatManager.chatHistoryEnabled()) {
                if (isArchived) FlyDatabaseManager.RECENT_CHAT.updateAllArchivedChats(toUser, Utils.getCurrentTime())
                runOnUiThread { FlyCore.onUpdateArchivedChatAction(toUser.orEmpty(), isArchived) }
            }
        }
    }

    override fun onArchivedChatsListCallback(archivedChatsListModel: List<ArchivedChatsListModel>) {
        LogMessage.v(TAG, "#profile onArchivedChatsListCallback listSize  => $archivedChatsListModel")
        if (archivedChatsListModel.isNotEmpty()) {
            archivedChatsListModel.forEach {
                val jid = if (it.getArchivedChatType() == "normal")
                    "${it.getArchivedJid()}@mix.".plus(Constants.getDomain())
                else "${it.getArchivedJid()}@".plus(Constants.getDomain())
                // An archived chat with no roster gets a temporary roster row first, so later
                // lookups and the archive update below have a contact to attach to.
                if (FlyDatabaseManager.ROSTER.isRosterAvailable(jid).not()) {
                    // Whether the row is typed "groupchat" or "chat" depends on whether the built
                    // jid contains the text "@mix.xmpp".
                    if (jid.contains("@mix.xmpp")) {
                        UserOperations.insertTempRoster(jid, "groupchat")
                    } else {
                        UserOperations.insertTempRoster(jid, "chat")
                    }
                    // Profiles are fetched only while connected. Offline, the temporary roster
                    // stays unfilled until something else fetches it.
                    if (FlyXMPP.isConnected()) {
                        if (jid.contains("@mix.xmpp"))
                            GroupManager.getGroupProfile(jid, true, FlyCallback { _, _, _ -> })
                        else
                            FlyXMPP.getXMPPController().getProfile(jid, false, null)
                    }
                }
                // Runs for every entry, known or new, stamping the chat as archived at the current
                // time.
                FlyDatabaseManager.RECENT_CHAT.updateAllArchivedChats(jid, Utils.getCurrentTime())
            }
        }
    }

    override fun onArchivedSettings(archivedSettingsStatus: String, type: String) {
        LogMessage.v(TAG, "#ArchivedSettings  type => $type , Status => $archivedSettingsStatus")
        val isSettings = archivedSettingsStatus == "1"
        // Stored as a boolean preference. Only "1" enables it.
        Prefs.save("com.norroria.is_archived_settings_enabled", isSettings)
        runOnUiThread { FlyCore.onArchivedSettingsAction(isSettings) }
    }

    override fun onBlockContact(isError: Boolean, jid: String) {
        LogMessage.v(TAG, "#profile onBlockContact jid => $jid")
        // A failed block leaves local state alone. On success the blocked list is fetched again
        // from the server, and that reply (onBlockedUsersListCallback) rewrites the local block
        // flags.
        if (isError.not()) {
            FlyXMPP.getXMPPController().blockedList(null)
            launchInServiceScope { FlyCore.onBlockingUserAction(jid) }
        }
    }

    override fun onBlockedContactListCallback(blockedContacts: List<String>) {
        LogMessage.v(TAG, "#profile onBlockedContactListCallback listSize  => $blockedContacts")

        // Server entries are normalised to full jids with CommonUtils.getJidFromUser before they
        // are matched against roster rows.
        val validBlockedList = blockedContacts.mapTo(ArrayList()) {
            CommonUtils.getJidFromUser(it)
        }
        // The flag is reset for everyone and then set for the listed users. The list therefore
        // replaces earlier state, and an empty list clears every such flag.
        FlyDatabaseManager.ROSTER.apply {
            resetBlockUserContactList()
            updateBlockingUsersContactList(validBlockedList)
        }
        // The UI receives the raw server list, not the normalised jids.
        launchInServiceScope { FlyCore.onBlockedMeAction(blockedContacts) }
    }

    override fun onBlockedUsersListCallback(blockedUsersJid: List<String>) {
        LogMessage.v(TAG, "#profile onBlockedUsersListCallback listSize  => $blockedUsersJid")
        // The blocked-users list is authoritative. All blocked flags are cleared first, so an
        // empty list unblocks everyone locally.
        FlyDatabaseManager.ROSTER.resetBlockedContactList()
        for (jid in blockedUsersJid) {
            // Blocked users with no roster row get a temporary one, so that
            // updateBlockedContactList has a row to flag.
            if (FlyDatabaseManager.ROSTER.getRoster(jid) == null) {
                UserOperations.insertTempRoster(jid, "chat")
            }
        }
        FlyDatabaseManager.ROSTER.updateBlockedContactList(blockedUsersJid)
        launchInServiceScope { FlyCore.onBlockedUserListFetchedAction(blockedUsersJid) }
    }

    override fun onBusySettings(busySettingsStatus: String?, type: String?, busyMessage: String?) {
        LogMessage.v(TAG, "#BusySettings  type => $type , Status => $busySettingsStatus , BusyMessage=> $busyMessage")
        // Only "1" enables busy status. The enabled flag is saved even when no message text comes
        // with the event.
        val isBusyStatusEnabled = busySettingsStatus == "1"
        Prefs.save("com.norroria.is_busy_status_enabled", isBusyStatusEnabled)
        // A null message keeps the stored busy text. An empty string is still written.
        if (busyMessage != null) {
            FlyCore.updateBusyStatusMessageInDb(busyMessage)
        }
        runOnUiThread { FlyCore.onBusySettingsAction(isBusyStatusEnabled, busyMessage) }
    }

    override fun onConnectionFailed(e: FlyException) {
        LogMessage.v(TAG, "#chat onConnectionFailed")
        // Any connection failure leads to a network logout. The result callback is a no-op, so the
        // outcome is not checked here.
        FlyNetwork.logout(FlyCallback { _, _, _ -> })
    }

    override fun onDisconnected() {

    }

    override fun onRecentChatDeleted(jid: String, lastmsgId: String) {
        LogMessage.v(TAG, "#chat #group onRecentChatDeleted jid  => $jid")
        var fromUser = jid
        // Jids without the domain get "@" plus the domain appended. Example: "123" with domain D
        // becomes "123@D", and "123@D" is kept as is.
        if (fromUser.contains(Constants.getDomain()).not()) {
            fromUser += "@${Constants.getDomain()}"
        }
        val recentChat = FlyCore.getRecentChatOf(fromUser)
        if (recentChat != null) {
            val chatUser = fromUser
            // Local messages are wiped only when the stored last message id equals the one in the
            // event, or the event gives none. A newer message that arrived since the delete on the
            // server keeps the chat.
            if ((recentChat.lastMessageId == lastmsgId) || lastmsgId.isEmpty()) {
                FlyDatabaseManager.MESSAGE.unFavouriteAllMessagesOfUser(chatUser)
                FlyDatabaseManager.MESSAGE.deleteMessagesOfUser(chatUser)
                FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(chatUser)
                runOnUiThread { FlyCore.onChatClearedAction(chatUser) }
            }
        }
        // Posted whether or not anything was deleted locally, so the UI can drop the chat from its
        // list.
        runOnUiThread { FlyCore.onRecentChatDeletedAction(fromUser) }
    }

    override fun onMessagesCleared(jid: String, lastmsgId: String, isFavourite: String) {
        LogMessage.v(TAG, "#chat #group onMessagesCleared jid  => $jid")
        var chatId = jid
        // The chat id is resolved in user-jid form if messages exist under that form, and in
        // group-jid form otherwise. This covers events about both one-to-one and group chats.
        chatId = if (FlyDatabaseManager.MESSAGE.isJidExist(
                Utils.getJidFromUser(chatId)
            )?.isNotEmpty() == true
        ) Utils.getJidFromUser(chatId) else Utils.getJidFromGroupUser(chatId)
        var lastMessageSentTime = ""
        val lastMessage = FlyDatabaseManager.MESSAGE.getMessage(lastmsgId)
        if (lastMessage != null)
            lastMessageSentTime = lastMessage.msgTime
        // If the reference message is unknown locally or has no time, the whole chat is cleared
        // and the recent-chat preview emptied.
        if (lastMessageSentTime.isEmpty()) {
            FlyDatabaseManager.MESSAGE.deleteMessagesOfUser(chatId)
            FlyDatabaseManager.RECENT_CHAT.clearRecentChatMessage(chatId)
        } else {
            val recentChat = FlyCore.getRecentChatOf(chatId)
            if (recentChat?.lastMessageId != null) {
                // The preview is cleared only when the chat's last message is not newer than the
                // cut-off, compared as numbers. Example: cut-off 1000 and last message 900 clears
                // it, while a last message at 1200 keeps it.
                if (recentChat.lastMessageTime <= lastMessageSentTime.toLong()) {
                    FlyDatabaseManager.RECENT_CHAT.clearRecentChatMessage(chatId)
                }
            }
            // Removes messages up to the reference message's time, passing along the isFavourite
            // string.
            FlyDatabaseManager.MESSAGE.deleteMessagesBeforeTime(lastMessageSentTime, chatId, isFavourite)
        }
        runOnUiThread { FlyCore.onChatClearedAction(chatId) }
    }

    override fun onMessagesDeleted(messageIds: String, lastMessageId: String) {
        LogMessage.v(TAG, "#chat #group onMessagesDeleted onMessagesDeleted => $messageIds")
        val deletedMessageIds = ArrayList<String>()
        var chatJid = emptyString()
        if (messageIds.isNotEmpty()) {
            // Ids arrive comma-separated and possibly single-quoted. Example: "'a','b'" becomes
            // ["a", "b"].
            val messageIdList = TextUtils.split(messageIds, ",").map { it.replace("'", "") }
            // The chat is taken from the first id alone. If that message is not stored, chatJid
            // stays empty and the recent chat is not updated, even though the later ids are still
            // deleted.
            val firstMessage = FlyDatabaseManager.MESSAGE.getMessage(messageIdList[0])
            val chatUser: String = firstMessage?.chatUser ?: emptyStringFE()
            for (value in messageIdList) {
                FlyDatabaseManager.MESSAGE.deleteMessage(value)
                deletedMessageIds.add(value)
            }
            if (chatUser.isNotEmpty()) {
                chatJid = chatUser
                val lastMessage = if (lastMessageId.isNotEmpty())
                    FlyDatabaseManager.MESSAGE.getMessage(lastMessageId)
                else null
                val recentChat = FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(chatUser)
                // With archived settings off, a deletion in a chat brings it out of the archive.
                if (!FlyCore.isArchivedSettingsEnabled() && recentChat != null) {
                    recentChat.setArchive(false)
                }
                if (recentChat != null) {
                    // The preview points at the server's new last message. It becomes null when
                    // lastMessageId is empty or not stored, while msgTime changes only when that
                    // message is found.
                    recentChat.mid = lastMessage?.mid
                }
                if (lastMessage != null && recentChat != null) {
                    recentChat.msgTime = lastMessage.msgTime
                }
                if (recentChat != null) {
                    FlyDatabaseManager.RECENT_CHAT.updateRecentChat(recentChat)
                }
            }
        }
        runOnUiThread { FlyCore.onMessagesDeletedAction(deletedMessageIds, chatJid) }
    }

    override fun onMsgAcknowledgementReceived(msgId: String, type: String, sendTo: String, receivedFrom: String?, chatType: String) {
        LogMessage.v(TAG, "#chat#group onMsgAcknowledgementReceived() messageId: $msgId type: $type")
        CallLogger.speedTestLog("#MSG", "#chat#group onMsgAcknowledgementReceived() messageId: $msgId type: $type")
        when (type) {
            "acknowledge" -> {
                LogMessage.d(TAG, "#chat#group updateMessageAcknowledgementStatus() jId = $sendTo messageId = $msgId chatType = $chatType")
                val timeStamp = Utils.getCurrentTime()
                if ("chat" == chatType) {
                    FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(
                        sendTo,
                        msgId,
                        "A",
                        timeStamp
                    )
                } else {
                    FlyDatabaseManager.MESSAGE_STATUS.updateGroupMsgAckStatus(
                        msgId,
                        "A",
                        timeStamp
                    )
                }
                notifyMessageStatusListener(msgId)
                LogMessage.v(TAG, "#chat#group Inside sendPendingOfflineMessages() ")
                val sharedPreferenceManager = SharedPreferenceManager.instance
                // Offline messages are sent one at a time. When the acknowledged id is the one
                // stored as in flight and the session is authenticated, its queue entry and stored
                // id are cleared and the next offline message is sent.
                if (sharedPreferenceManager.getString("com.norroria.offline_message_id") == msgId &&
                    FlyXMPP.isConnectedAndAuthenticated()
                ) {
                    FlyDatabaseManager.MESSAGE.deleteOfflineMessage(msgId)
                    sharedPreferenceManager.storeString(
                        "com.norroria.offline_message_id",
                        null
                    )
                    LogMessage.d(TAG, " #chat#group sendOfflineMessages() is called from sendPendingOfflineMessages()")
                    OutgoingMessageHandler.sendOfflineMessages()
                }
            }

            "seen" -> {
                // A seen acknowledgement for a receipt this device sent removes its stored offline
                // receipt. Events whose sender contains the current user's jid are skipped.
                if (receivedFrom != null && !receivedFrom.contains(SharedPreferenceManager.instance.currentUserJid)) {
                    FlyDatabaseManager.OFFLINE_RECEIPTS.deleteOfflineReceiptEntry(msgId)
                }
            }

            "delivered" -> {
                // Delivered acknowledgements coming from the current user's own jid, or with no
                // sender, are ignored.
                if (receivedFrom == null || receivedFrom.contains(SharedPreferenceManager.instance.currentUserJid)) {
                    return
                }
                try {
                    // messageId as receiptId
                    val offlineReceipt = FlyDatabaseManager.OFFLINE_RECEIPTS
                        .getOfflineReceipt(msgId)
                    val message = FlyDatabaseManager.MESSAGE.getMessage(msgId)
                    // A read receipt is sent only when the local message status is "S" and the
                    // stored receipt has not had its seen receipt acknowledged. If no receipt row
                    // exists, the !! throws, the catch below logs it, and nothing is sent.
                    if (message?.status == "S" && !offlineReceipt?.doesSeenReceiptAcknowledged!!) {
                        // The row is marked and saved before the read receipt goes out, so a
                        // repeat of this acknowledgement sees the receipt as already handled.
                        offlineReceipt.setDoesReceivedReceiptAcknowledged(true)
                        FlyDatabaseManager.OFFLINE_RECEIPTS.insertOfflineReceipts(offlineReceipt)
                        FlyXMPP.getXMPPController().sendMessageReadReceipt(
                            msgId,
                            sendTo,
                            if ("groupchat" == message.chatType) Constants.getGroupId(
                                message.chatUser
                            ) else "",
                            null
                        )
                    }
                } catch (ex: NullPointerException) {
                    LogMessage.e(
                        "message_queue",
                        "sendReceivedReceiptAcknowledgedSeenReceipt exception $ex"
                    )
                }
            }

            else -> {
                LogMessage.e(TAG, "#chat#group onMsgAcknowledgementReceived - Unknown type")
            }
        }
    }

    override fun onMsgDeliveryOnWeb(jId: String, msgId: String, timestamp: String) {
        LogMessage.v(TAG, "#chat#group Delivery Receipt from web#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        CallLogger.speedTestLog("#MSG", "#chat#group Delivery Receipt from web#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        // A delivery seen from a web session updates the status directly. Unlike
        // onMsgDeliveryReceived, no local-existence check is made and no ack is sent.
        FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(jId, msgId, "D", timestamp)
        notifyMessageStatusListener(msgId)
    }

    override fun onMsgDeliveryReceived(jId: String, msgId: String, timestamp: String, stanzaId: String) {
        LogMessage.v(TAG, "#chat#group Delivery Receipt#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        CallLogger.speedTestLog("#MSG", "#chat#group Delivery Receipt#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        LogMessage.d("DELIVERYSTAUS", "#chat#group Delivery Receipt - onMsgDeliveryReceived ,Message id: $msgId")
        val message = FlyDatabaseManager.MESSAGE.getMessage(msgId)
        // The status is updated and the server acknowledged with the stanza id only when the
        // message is stored locally.
        if (message != null) {
            FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(jId, msgId, "D", timestamp)
            notifyMessageStatusListener(msgId)

            FlyXMPP.getXMPPController()
                .sendAckForMessageReceipt(
                    stanzaId,
                    Utils.getTrimmedPhoneNumber(jId),
                    "delivered",
                    timestamp,
                    jId
                )
        } else {
            LogMessage.e("DELIVERYSTAUS", "#chat#group Delivery Receipt - for status update ,Message not found in database for msgId: $msgId")
            // A receipt can arrive before its message is stored. It is parked by message id with
            // everything needed to apply it later, and no ack is sent for it now. A second receipt
            // for the same id overwrites the first.
            pendingDeliveryStatusMap[msgId] = DeliveryStatusData(jId, msgId, timestamp, stanzaId)
        }
    }

    override fun onMsgRecall(fromUser: String, msgId: String) {
        LogMessage.v(TAG, "#chat#group On recall::$msgId")

        // The ids use the same comma-separated, optionally quoted form as onMessagesDeleted. Ids
        // not stored locally are skipped.
        for (messageId in TextUtils.split(msgId, ",")) {
            val value = messageId.replace("'", "")
            val message = FlyDatabaseManager.MESSAGE.getMessage(value)
            if (message != null) {
                // Any upload or download for the message is cancelled before its content is
                // replaced with the recalled form.
                FlyMessenger.cancelMediaUploadOrDownload(value)
                val messageRecallIds = ArrayList<String>()
                messageRecallIds.add(value)
                FlyDatabaseManager.MESSAGE.updateRecallMessageContent(messageRecallIds)
                if (fromUser != Prefs.getUserJID()) {
                    LogMessage.d(TAG, "#chat#group recall notification: ")
                    val messageLocal = FlyDatabaseManager.MESSAGE.getMessage(value)
                    // The message stored under the id "M" plus the chat user is compared with the
                    // recalled message. A notification is created only when that message's time is
                    // not later than the recalled one. The compareTo works on strings, so it
                    // matches numeric order only when the times have the same number of digits.
                    val lastMessage = FlyDatabaseManager.MESSAGE.getMessage("M" + message.chatUser)
                    if (messageLocal != null && lastMessage != null) {
                        if (lastMessage.msgTime
                                .compareTo(message.msgTime) <= 0
                        ) {
                            ReceivedMessageHandler.createNotification(messageLocal)
                        }
                    }
                    // A recall from another user in an archived chat unarchives it. The callback
                    // result is ignored.
                    if (FlyCore.isUserArchived(message.chatUser)) {
                        FlyCore.updateArchiveUnArchiveChat(
                            message.chatUser,
                            false,
                            FlyCallback { _, _, _ -> }
                        )
                    }
                }
                notifyMessageStatusListener(value)
            }
        }

        // The UI receives the raw id string as sent, quotes included, and gets it even when no id
        // matched a stored message.
        runOnUiThread { FlyCore.onDeleteForEveryone(fromUser, msgId) }

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onMsgSeenOnWeb(jId: String, msgId: String, timestamp: String) {
        LogMessage.d(TAG, "#chat#Message Seen On Web#JabberId: ${jId}MessageId: $msgId")
        CallLogger.unReadLog("#chat#Message Seen On Web#JabberId: ${jId}MessageId: $msgId")
        // Each contact has its own mutex, so seen updates from web for one jid are applied one at
        // a time on the IO pool. Different jids run in parallel.
        val seenMutex = getSeenMutex(jId)
        serviceScope.launch {
            seenMutex.withLock {
                FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(
                    jId,
                    msgId,
                    "S",
                    timestamp
                )
                notifyMessageStatusListener(msgId)
            }
        }
    }

    override fun onMsgSeenReceived(jId: String, msgId: String, timestamp: String, stanzaId: String) {
        LogMessage.v(TAG, "#chat#group Seen Receipt#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        CallLogger.speedTestLog("#MSG", "#chat#group Seen Receipt#JabberId: ${jId}MessageId: ${msgId}Timestamp: $timestamp")
        // Unlike delivery receipts, a seen receipt is applied and acknowledged without checking
        // that the message is stored.
        FlyDatabaseManager.MESSAGE_STATUS.updateMessageStatus(jId, msgId, "S", timestamp)
        notifyMessageStatusListener(msgId)
        FlyXMPP.getXMPPController()
            .sendAckForMessageReceipt(
                stanzaId,
                Utils.getTrimmedPhoneNumber(jId),
                "seen",
                timestamp,
                jId
            )

    }


    override fun onNotifyUserRegister(fromUser: String) {
        val msgSender = FlyDatabaseManager.ROSTER.getRoster(fromUser)
        // A contact marked deleted comes back as unknown_contact, without a server fetch, only on
        // a non-trial licence with mobile-number or email login enabled.
        if (msgSender?.isActiveType == "deleted_contact" && !Prefs.getBoolean("is_trial_licence_key") && (ChatManager.isMobileNumberLoginEnabled() || ChatManager.isEmailLoginEnabled())) {
            msgSender.isActiveType = "unknown_contact"
            FlyDatabase.getDaoSession().rosterDao.update(msgSender)
            launchInServiceScope { FlyCore.onModifyContactsAction() }
        } else {
            // Otherwise the profile is fetched. The flag is true unless the sender is unknown or
            // deleted, and it is also true when there is no roster row: a null sender makes both
            // checks false.
            FlyXMPP.getXMPPController().getProfile(
                fromUser,
                !(msgSender?.isUnknownContact() == true || msgSender?.isActiveType == "deleted_contact"),
                null
            )
        }

    }

    override fun onProfileCallback(profile: Profile, isLiveUser: Boolean, listener: StanzaResponseListener?, isDeletedContact: Boolean) {
        LogMessage.v(TAG, "#profile onProfileCallback for: " + profile.jid + " isLiveUser: " + isLiveUser)
        // The profile is stored first, then further roster sync for the jid is switched off so it
        // is not fetched again. The requester is acknowledged before the UI is notified.
        UserOperations.updateUserProfile(profile, isLiveUser, isDeletedContact)
        FlyDatabaseManager.ROSTER.disableSyncForThisRoster(profile.jid)
        listener?.onSuccess()
        launchInServiceScope { FlyCore.onContactInfoFetchAction(profile) }
    }

    override fun onProfileDeleted(jid: String) {
        LogMessage.v(TAG, "#profile onProfileDeleted for jid: $jid")
        // Deleted Profile
        if (jid == Prefs.getUserJID()) {
            LogMessage.v(TAG, "#profile own profile deleted")
            FlyCore.disconnectFromCallAndCloseServerConnection()
            ChatManager.disconnect()
            WebLoginDataManager.webLoginDetailsCleared()
            FlyCore.clearAllLocalDataAndLogoutFromChatSDK()
            launchInServiceScope { FlyCore.onDeleteLogoutAction() }
        } else {
            // Another user's deletion only updates that contact locally.
            FlyCore.updateDeletedProfile(jid)
            launchInServiceScope { FlyCore.onContactDeleteAction(jid) }
        }
    }

    override fun onProfileListener(changeEventType: Boolean) {
        LogMessage.v(TAG, "#profile onProfileListener")
        launchInServiceScope { FlyCore.onContactSyncAction(changeEventType) }
    }

    override fun onProfileUpdated(userName: String, contact: Contact) {
        LogMessage.v(TAG, "#userprofile onProfileUpdated for: $userName")
        val currentJid = Prefs.getUserJID()
        // The name, nickname, mobile number and email arrive encrypted and are decrypted with the
        // contact's jid, in place on the passed object.
        contact.name = FlyUtils.decryptProfileString(contact.name, contact.jid)
        contact.nickName = FlyUtils.decryptProfileString(contact.nickName, contact.jid)
        contact.mobileNumber = FlyUtils.decryptProfileString(contact.mobileNumber, contact.jid)
        contact.email = FlyUtils.decryptProfileString(contact.email, contact.jid)

        // The current user's own update is not stored as a vCard or marked synced here. The UI is
        // still notified for both cases.
        if (userName != currentJid) {
            FlyDatabaseManager.VCARD.insertVCard(contact)
            UserOperations.disableRosterSync(contact.jid)
        }
        launchInServiceScope { FlyCore.onContactsStatusUpdateAction(userName, currentJid, contact) }

    }

    override fun onRecentChatListFetched(
        recentChats: List<ChatListData>,
        isNextSetofData: Boolean,
        flyCallback: FlyCallback,
        isFromRecentFilter: Boolean,
        chatListParams: ChatListParams?
    ) {
        RecentChatUtils.updateRecentChats(recentChats, isNextSetofData, flyCallback, isFromRecentFilter, chatListParams)
    }

    override fun onRecentChatProfileFetched(recentChatProfiles: List<RecentChatProfiles>) {
        LogMessage.d(TAG, "#userprofile onRecentChatProfileFetched: $recentChatProfiles")
        // Today's date, formatted yyyy-MM-dd in the device locale, is saved as profileSyncedDate.
        // onConnected passes it back when requesting recent-chat profiles.
        val c = Calendar.getInstance().time
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val syncedDate = df.format(c)
        SharedPreferenceManager.instance.storeString("profileSyncedDate", syncedDate)
        for (recentChatProfile in recentChatProfiles) {
            val username: String = recentChatProfile.username ?: emptyString()
            val jid = FlyUtils.getJid(username)
            // Profiles for jids without a roster row are skipped.
            val roster = FlyDatabaseManager.ROSTER.getRoster(jid) ?: continue
            val vCard = FlyDatabaseManager.VCARD.getVcard(jid)
            // Only one-to-one contacts that already have a vCard are refreshed. Groups and
            // contacts without a vCard are left alone.
            if (vCard != null && !roster.isGroupChat()) {
                // Missing fields become empty strings before decryption, so a null on the server
                // overwrites the stored value with whatever an empty input decrypts to.
                val serverUserName =
                    FlyUtils.decryptProfileString(recentChatProfile.nickName ?: emptyString(), username)
                val image = FlyUtils.decryptProfileString(recentChatProfile.image ?: emptyString(), username)
                val status = FlyUtils.decryptProfileString(recentChatProfile.status ?: emptyString(), username)
                val mobileNumber: String = FlyUtils.decryptProfileString(
                    recentChatProfile.mobileNumber ?: emptyString(),
                    username
                )
                val email = FlyUtils.decryptProfileString(
                    recentChatProfile.email ?: emptyString(),
                    username
                )
                val thumbImage: String = FlyUtils.decryptProfileString(
                    recentChatProfile.thumbImage ?: emptyString(),
                    username
                )

                vCard.setImage(image)
                vCard.status = status
                vCard.mobileNo = mobileNumber
                vCard.email = email
                vCard.serverUserName = serverUserName
                vCard.thumbImage = thumbImage
                FlyDatabaseManager.VCARD.insertVcardContact(vCard)
                // One UI notification is sent per updated contact, not one for the whole batch.
                launchInServiceScope { FlyCore.onRecentChatProfileFetchedAction(jid) }
            }
        }
    }

    override fun onRosterCallback(contacts: List<Contact>, listener: StanzaResponseListener?) {
        LogMessage.v(TAG, "#chat #profile #contacts onRosterCallback listSize => $contacts")
        // The contact list is stored before the requester is acknowledged and the UI asked to
        // refresh contacts.
        UserOperations.handleRosterCallback(contacts)
        listener?.onSuccess()
        launchInServiceScope { FlyCore.onContactSyncAction() }
    }

    override fun onSetOrUpdateFavouriteMessage(fromUser: String, msgId: String?, favouriteType: String) {
        LogMessage.v(
            TAG,
            "#chat #group onSetOrUpdateFavouriteMessage fromUserJid => $fromUser messageId => $msgId favouriteType => $favouriteType"
        )
        val messageIds = ArrayList<String>()
        // A null or empty id leaves the id list empty, which the set and update branches then
        // apply to nothing.
        if (msgId != null && !msgId.isEmpty()) {
            messageIds.add(msgId)
        }
        // "set_favourite_message" stars, "update_favourite_message" unstars, and
        // "delete_favourite_message" unstars everything. Other types change nothing but still
        // reach the notification below.
        when (favouriteType) {
            "set_favourite_message" -> FlyDatabaseManager.MESSAGE.updateMessageFavouriteOrUnFavouriteStatus(
                messageIds,
                true
            )

            "update_favourite_message" -> FlyDatabaseManager.MESSAGE.updateMessageFavouriteOrUnFavouriteStatus(
                messageIds,
                false
            )

            "delete_favourite_message" -> FlyDatabaseManager.MESSAGE.unStarAllMessage()
        }
        // Without an id, the UI is told that everything was unstarred. With one, only that
        // message's status listener fires.
        if (msgId == null || msgId.isEmpty()) {
            runOnUiThread { FlyCore.onUnstarredAllMessagesAction() }
        } else {
            notifyMessageStatusListener(msgId)
        }
    }

    override fun onUnBlockContact(isError: Boolean, jid: String) {
        LogMessage.v(TAG, "#profile onUnBlockContact jid => $jid")
        // Mirrors onBlockContact: on success the blocked list is fetched again and the UI told
        // about the unblock.
        if (isError.not()) {
            FlyXMPP.getXMPPController().blockedList(null)
            launchInServiceScope { FlyCore.onUnBlockUserAction(jid) }
        }
    }

    override fun onUserBlockedOrUnblocked(jid: String, type: String) {
        LogMessage.v(TAG, "#chat #profile onUserBlockedOrUnblocked jid => $jid")
        // The jid is normalised and given a temporary roster row if needed, so the blocked-me flag
        // has a row to land on.
        val fromUser = CommonUtils.getJidFromUser(jid)
        if (FlyDatabaseManager.ROSTER.isRosterAvailable(fromUser).not()) {
            UserOperations.insertTempRoster(fromUser, "chat")
        }
        // The type is matched case-insensitively against "block_user". Any other value means the
        // user unblocked the current user.
        val isBlockedContact = type.lowercase() == "block_user"
        FlyDatabaseManager.ROSTER.updateUserBlockedOrUnblockedMeStatus(fromUser, isBlockedContact)
        launchInServiceScope { FlyCore.onUserBlockedOrUnblockedMeAction(fromUser, isBlockedContact) }
    }

    override fun onUserSessionExists() {
        LogMessage.d(TAG, "onUserSessionExists")
    }

    /**
     * Group Related Events
     */

    @Synchronized
    override fun onGroupGetGroupsCallback(
        stanzaId: String,
        groupModels: List<GroupModel>,
        stanzaResponseListener: StanzaResponseListener?
    ) {
        // @Synchronized only serialises the code on this calling thread. Coroutines launched below
        // run after the object's lock is released.
        LogMessage.d(TAG, "#group onGroupGetGroupsCallback groupsListSize => ${groupModels.size}")
        for (groupModel in groupModels) {
            val groupId = groupModel.groupId
            // The id is rewritten in place to a full group jid, so the list later handed to the UI
            // carries jids, not bare ids.
            groupModel.groupId = FlyUtils.getGroupJid(groupId)
            // Only groups whose roster still needs sync are written locally. Already-synced groups
            // are passed to the UI unchanged apart from the jid rewrite.
            if (UserOperations.doesRosterNeedSync(groupModel.groupId)) {
                val groupDetails = Contact()
                groupDetails.nickName = groupModel.groupName
                groupDetails.name = groupModel.groupName
                groupDetails.image = groupModel.groupImage
                groupDetails.created_at = groupModel.groupCreatedTime
                groupDetails.jid = groupModel.groupId
                groupDetails.setIsAdminBlocked(groupModel.isAdminBlocked)
                // A new group's status is set to the app's fly_live string resource.
                groupDetails.status = ChatManager.getApplicationContext()
                    .getString(R.string.fly_live)
                // Empty access, message and history modes default to 0, and an empty channel
                // status defaults to 1.
                groupDetails.accessMode = Utils.returnZeroIfStringEmpty(groupModel.accessMode)
                groupDetails.messageMode = Utils.returnZeroIfStringEmpty(groupModel.messageMode)
                groupDetails.history = Utils.returnZeroIfStringEmpty(groupModel.history)
                groupDetails.description = groupModel.description
                groupDetails.customFeatures = groupModel.customFeatures
                groupDetails.channelStatus = Utils.returnOneIfStringEmpty(groupModel.channelStatus)
                groupDetails.inviteUri = groupModel.inviteUri
                FlyDatabaseManager.ROSTER.insertOrUpdateRoster(groupDetails, "groupchat", true)
                GroupOperations.insertGroupCreatedMessage(
                    groupModel.groupId,
                    groupModel.groupCreatedTime,
                    false
                )
                // Sync is switched off right after the insert, so a repeat of this callback skips
                // the group. The current user is recorded as a member with the server's
                // affiliation.
                FlyDatabaseManager.ROSTER.disableSyncForThisRoster(groupModel.groupId)
                FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(
                    groupModel.groupId,
                    Prefs.getUserJID(),
                    groupModel.groupAffiliation,
                    groupModel.groupItemId
                )
                // The participants-sync flag is raised before the fetch, so the participant reply
                // is treated as a full refresh for the group.
                GroupOperations.enableParticipantsSyncedNeeded(groupModel.groupId)
                FlyXMPP.getXMPPController().getParticipants(groupModel.groupId)
            }
        }
        // The UI is notified first and the stanza acknowledged after it, both on the main thread
        // once all groups are processed.
        serviceScope.launch(Dispatchers.Main.immediate) {
            FlyCore.onGroupListFetchedAction(groupModels)
            stanzaResponseListener?.onSuccess()
        }

    }

    @Synchronized
    override fun onGroupGetParticipants(
        groupJid: String,
        participants: List<Participant>,
        groupDetails: Contact?,
        stanzaResponseListener: StanzaResponseListener?
    ) {
        LogMessage.v(
            TAG,
            "#group onGroupGetParticipants groupJid => $groupJid membersListSize => ${participants.size}"
        )
        // The group's details and members are stored and the stanza acknowledged, then a profile
        // update is signalled.
        serviceScope.launch {
            GroupOperations.handleGetGroupParticipantsResponse(groupJid, participants, groupDetails, stanzaResponseListener)
            withContext(Dispatchers.Main.immediate) {
                groupEventListener?.onGroupProfileUpdated(groupJid)
            }
        }
    }

    override fun onGroupMessageReceived(
        messageId: String,
        sentFrom: String,
        chatMessage: org.jivesoftware.smack.packet.Message
    ) {
        LogMessage.v(TAG, "#group onGroupMessageReceived")
        // Converted as a live, non-carbon group message. The UI hears about it only when the
        // handler accepts it, for example as new rather than already stored.
        val message = ReceivedMessageHandler.convertGroupSmackMessage(
            messageId,
            sentFrom,
            false,
            false,
            chatMessage
        )
        if (ReceivedMessageHandler.handleReceivedMessage(message)) {
            runOnUiThread { FlyCore.onMessageReceived(message.mid) }
        }
    }

    @Synchronized
    override fun onGroupNewAdmin(
        stanzaId: String,
        groupJid: String,
        doneBy: String,
        newAdmin: Participant,
        timestamp: String
    ) {
        LogMessage.v(TAG, "#group onGroupNewAdmin::$groupJid")
        serviceScope.launch {
            // The matching runs on the IO scope. The listener is told on the main thread only
            // after the database write.
            makeParticipantAsAdmin(FlyDatabaseManager.GROUP_USER.getGroupUsers(groupJid), FlyUtils.getIdFromJid(newAdmin.jid), groupJid)
            withContext(Dispatchers.Main.immediate) {
                groupEventListener?.onNewGroupAdmin(groupJid, newAdmin.jid, doneBy)
            }
        }
    }

    @Synchronized
    override fun onGroupNewUser(
        stanzaId: String,
        groupJid: String,
        participants: List<Participant>,
        timestamp: String,
        sentFrom: String,
        contact: Contact?
    ) {
        LogMessage.v(
            TAG,
            "#group onGroupNewUser() groupJId => $groupJid SentFrom => $sentFrom Participant Added => ${participants.first().jid}stanza id: $stanzaId: timestamp=>$timestamp"
        )
        try {
            // For a group not yet synced, a temporary roster named after the first participant's
            // group name is created when none exists. Its profile is then fetched and the
            // group-created message inserted.
            if (UserOperations.doesRosterNeedSync(groupJid)) {
                if (FlyDatabaseManager.ROSTER.getRoster(groupJid) == null) {
                    UserOperations.insertTempRoster(
                        groupJid,
                        participants.first().groupName,
                        "groupchat"
                    )
                    GroupOperations.enableParticipantsSyncedNeeded(groupJid)
                }
                GroupManager.getGroupProfile(groupJid, true, FlyCallback { _, _, _ -> })
                GroupOperations.insertGroupCreatedMessage(groupJid, timestamp, true, sentFrom)
            }
            // The stanza id is used as the message id, so an addition that was already recorded is
            // not processed twice.
            if (FlyDatabaseManager.MESSAGE.isMessageExist(stanzaId).not()) {
                handleGroupNewUser(stanzaId, groupJid, timestamp, sentFrom, participants)
            }
        } catch (ex: Exception) {
            LogMessage.e(TAG, "Exception on GroupNewUser-->$ex")
        }

    }

    /**
     * The first participant is the added user, the second one the user who added them.
     */
    private fun handleGroupNewUser(
        stanzaId: String,
        groupJid: String,
        timestamp: String,
        sentFrom: String,
        participants: List<Participant>
    ) {
        val userJid = Prefs.getUserJID()
        // Read before onNewUserAddProcessing, so it reflects membership from before this event.
        val isUserOfGroup = FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupJid, userJid)
        val newParticipant = participants[0]
        val newParticipantJid = newParticipant.jid
        val sentUser = participants[1]
        val sentUserJid = sentUser.jid
        LogMessage.d(TAG, "#group onGroupNewUser() newParticipantJid: $newParticipantJid--sentUserJid: $sentUserJid--myJid:$userJid")
        GroupOperations.onNewUserAddProcessing(groupJid, newParticipant, sentUser, stanzaId, timestamp, sentFrom)
        // When the current user is the one added, the group's participants need a fresh sync. If
        // the current user also did the adding, the event is the creation of the group.
        if (newParticipantJid == userJid) {
            GroupOperations.enableParticipantsSyncedNeeded(groupJid)
            if (sentUserJid == newParticipantJid) {
                serviceScope.launch(Dispatchers.Main.immediate) { groupEventListener?.onGroupCreated(groupJid) }
            }
        }
        serviceScope.launch(Dispatchers.Main.immediate) {
            groupEventListener?.onNewMemberAddedToGroup(groupJid, newParticipantJid, sentUserJid)
        }
        // Added by someone else to a group the current user was not yet in, the stored system
        // message for this stanza is surfaced as a received message.
        if (sentUserJid != userJid && newParticipantJid == userJid && !isUserOfGroup) {
            val message = FlyDatabaseManager.MESSAGE.getMessage(stanzaId)
            serviceScope.launch(Dispatchers.Main.immediate) {
                message?.let { FlyCore.onMessageReceived(it.mid) }
            }
        }
        // Participants are fetched now only while connected. Otherwise the raised flag leaves the
        // fetch for later.
        if (FlyXMPP.isConnected() && GroupOperations.doesRosterNeedParticipantSync(groupJid) && newParticipantJid == userJid) {
            FlyXMPP.getXMPPController().getParticipants(groupJid)
        }
    }

    override fun onGroupParticipantAdded(groupJid: String, successMessage: String) {
        LogMessage.v(TAG, "#group onGroupParticipantAdded groupJid => $groupJid")
    }

    override fun onGroupParticipantRemoved(groupJid: String, successMessage: String) {
        LogMessage.v(TAG, "#group onGroupParticipantRemoved groupJid => $groupJid")
    }

    @Synchronized
    override fun onGroupProfileUpdated(
        stanzaId: String,
        groupId: String,
        updatedBy: String,
        timestamp: String,
        groupInfo: Contact
    ) {
        LogMessage.v(TAG, "#group onGroupProfileUpdated  groupJid => $groupId")
        // Writes the new group details and then notifies the listener. The other arguments are
        // only passed through the signature.
        serviceScope.launch {
            FlyDatabaseManager.ROSTER.insertOrUpdateRoster(groupInfo, "groupchat", true)
            withContext(Dispatchers.Main.immediate) {
                groupEventListener?.onGroupProfileUpdated(groupId)
            }
        }
    }

    @Synchronized
    override fun onGroupRemoveUser(
        stanzaId: String,
        groupId: String,
        participants: List<Participant>,
        timestamp: String,
        sentFrom: String,
        adminUser: String?
    ) {
        LogMessage.v(
            "GROUPUSERREMOVED",
            "#group onGroupRemoveUser groupjid  => $groupId removed user::${participants.first().jid}::participants list::${participants.size}"
        )
        // Participants are processed one after another in a single coroutine, so listener
        // callbacks keep the server's order.
        serviceScope.launch {
            for (participant in participants) {
                updateGroupRemoveUserDetails(groupId, sentFrom, participant)
            }
        }
    }

    override fun onGroupRevokeAdminAccess(
        stanzaId: String,
        groupJid: String,
        doneBy: String,
        removeAdmin: Participant,
        timestamp: String
    ) {
        LogMessage.v(TAG, "#group onGroupRevokeAdmin::$groupJid")
        // Only the listener is told here. This path does not change the stored admin affiliation.
        serviceScope.launch {
            withContext(Dispatchers.Main.immediate) {
                groupEventListener?.onAdminRevoked(groupJid, removeAdmin.jid, doneBy)
            }
        }
    }

    override fun onGroupTypingStatus(groupJid: String, groupUserJid: String, status: TypingStatus) {
        runOnUiThread { typingEventListener?.onGroupTypingStatus(groupJid, groupUserJid, status) }
    }

    override fun onGroupUpdated(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v(TAG, "#group onGroupUpdated groupJId => $jid")
        // Only the group currently being created, whose jid is saved under "group_creating", gets
        // its recent-chat preview refreshed from its last message.
        val groupCreatedJId = SharedPreferenceManager.instance.getString("group_creating")
        if (!TextUtils.isEmpty(jid) && jid == groupCreatedJId) {
            val lastMessage = FlyDatabaseManager.MESSAGE.getLastMessage(jid)
            if (lastMessage != null) {
                FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                    lastMessage.mid,
                    lastMessage.msgTime,
                    jid,
                    0
                )
            }
            // This listener call runs on the calling thread, unlike the other group callbacks,
            // which post to main.
            groupEventListener?.onGroupProfileUpdated(jid)
        }
        // The offline-action handler always hears the result, error or not, so any queued group
        // action can be completed or retried.
        offlineActionServiceHandler.onGroupUpdated(isError, jid)
    }

    override fun onGroupUserExit(groupJid: String, successMessage: String) {
        LogMessage.v(TAG, "#group onGroupUserExit groupJid => $groupJid")
    }

    override fun onSuperAdminDeleteGroup(response: ResponseDeleteGroupBySuperAdmin) {
        LogMessage.v(
            TAG,
            "#chat #group onSuperAdminDeleteGroup groupId=> ${response.deletedGroupId}"
        )
        serviceScope.launch {
            // An ongoing call in the deleted group is ended before the listener is told that the
            // group is gone.
            checkAndDisconnectDeletedGroupCall(response.deletedGroupId.orEmpty())
            withContext(Dispatchers.Main.immediate) {
                groupEventListener?.onGroupDeletedLocally(response.deletedGroupId.orEmpty())
            }
        }
    }

    override fun onChannelStatus(channelStatus: String, type: String, channelId: String) {
        LogMessage.v(TAG, "#channelStatus action=>$channelStatus, type=> $type, channelId=> $channelId")
        val groupJid = FlyUtils.getGroupJid(channelId)
        val roster = FlyDatabaseManager.ROSTER.getRoster(groupJid)
        LogMessage.d(TAG, "#channelStatus roster available status-->${roster != null}")
        if (roster != null) {
            // An empty status defaults to 1. Any other value is parsed as an integer.
            roster.setChannelStatus(if (channelStatus.isNotEmpty()) channelStatus.toInt() else 1)
            FlyDatabase.getDaoSession().rosterDao.update(roster)
            serviceScope.launch(Dispatchers.Main.immediate) {
                groupEventListener?.onGroupProfileUpdated(groupJid)
            }
        }
    }

    /**
     * Message Related Events
     */
    override fun onCarbonGroupMessageReceived(
        messageId: String,
        sentFrom: String,
        chatMessage: org.jivesoftware.smack.packet.Message
    ) {
        LogMessage.v(TAG, "#group onCarbonGroupMessageReceived")
        val message = ReceivedMessageHandler.convertGroupSmackMessage(
            messageId,
            sentFrom,
            true,
            true,
            chatMessage
        )
        // A carbon group message posts onMessageReceived when the handler returns false and the
        // message is either unedited or has its original stored. In every other case, including a
        // handler result of true, onMessageEdited is posted.
        if (!ReceivedMessageHandler.handleReceivedCarbonMessage(message, null, null) &&
            (!message.isEdited || message.isOriginalMessageAvailable)
        ) {
            runOnUiThread { FlyCore.onMessageReceived(message.mid) }
            return
        }
        runOnUiThread { FlyCore.onMessageEdited(message.mid) }

    }

    override fun onCarbonMessageReceived(
        chatMessage: org.jivesoftware.smack.packet.Message,
        isSender: Boolean,
        broadcastMessageId: String?,
        broadcastId: String?
    ) {
        LogMessage.v(TAG, "#chat onCarbonMessageReceived")
        // Carbons the current user sent from another device are converted as carbons and use the
        // same received/edited rule as group carbons. Carbons not sent by this user are handled as
        // ordinary incoming messages.
        if (isSender) {
            val message = ReceivedMessageHandler.convertSingleChatSmackMessage(
                chatMessage,
                true,
                isSender
            )
            if (!ReceivedMessageHandler.handleReceivedCarbonMessage(
                    message,
                    broadcastMessageId,
                    broadcastId
                ) && (!message.isEdited || message.isOriginalMessageAvailable)
            ) {
                runOnUiThread { FlyCore.onMessageReceived(message.mid) }
                return
            }
            runOnUiThread { FlyCore.onMessageEdited(message.mid) }
        } else {
            onMessageReceived(chatMessage)
        }
    }

    override fun onMessageReceived(chatMessage: org.jivesoftware.smack.packet.Message) {
        LogMessage.v(TAG, "#chat onMessageReceived")
        val message = ReceivedMessageHandler.convertSingleChatSmackMessage(
            chatMessage,
            false,
            false
        )
        // The message listener is passed in so the handler can report to it. The UI is told only
        // when the handler accepts the message.
        if (ReceivedMessageHandler.handleReceivedMessage(message, messageEventListener)) {
            runOnUiThread { FlyCore.onMessageReceived(message.mid) }
        }
    }

    override fun onChatTypingStatus(fromUserJid: String, status: TypingStatus) {
        runOnUiThread { typingEventListener?.onChatTypingStatus(fromUserJid, status) }
    }

    override fun onClearUnseenMessage(toUser: String?) {
        LogMessage.v(TAG, "#onClearUnseenMessage toUser => $toUser")
        // A null user is ignored. Otherwise the unseen count is cleared before the UI is told.
        if (toUser != null) {
            FlyDatabaseManager.RECENT_CHAT.clearUnseenMsg(toUser)
            runOnUiThread { FlyCore.onClearUnseenMessageAction(toUser) }
        }
    }

    override fun onFavouriteMessageListReceived(isError: Boolean, messageIds: String) {
    }

    override fun onDeleteAllConversation() {
        try {
            LogMessage.v(TAG, "#chat #group #settings onDeleteAllConversation")
            // Everything local is wiped. The admin user's profile and the broadcast lists are then
            // requested again from the server so those entries come back.
            FlyDatabaseManager.getDatabaseManager()?.deleteAll()
            val adminUserJid = SharedPreferenceManager.instance.getString("adminUser")
            ContactManager.getUnknownProfile(adminUserJid)
            BroadcastManager.getBroadcasts()
            runOnUiThread { FlyCore.onChatClearedAction() }
        } catch (e: Exception) {
            LogMessage.e(TAG, "Exception #deleteAll conversation--->$e")
        }
    }

    override fun onDeleteCallLog(deleteType: String, callLogId: String) {
        LogMessage.v(TAG, "#DeleteCallLog onDeleteCallLog calllogId  => $callLogId DeleteType  => $deleteType")
        var isClearAll = false
        val deletedCallLogIds = ArrayList<String>()
        try {
            // "clear_message" deletes the given ids, which may be comma-separated. Example: "a,b"
            // deletes two entries, while "a" takes the single-id path.
            if (deleteType == "clear_message") {
                if (callLogId.contains(",")) {
                    val callLogIds = callLogId.split(",").toMutableList()
                    CallLogRoomDatabaseManager.deleteCallLogEntry(callLogIds)
                    deletedCallLogIds.addAll(callLogIds)
                    LogMessage.v("CALL_LOG", "Call Log Deleted Success..")
                } else {
                    CallLogRoomDatabaseManager.deleteCallLog(callLogId)
                    deletedCallLogIds.add(callLogId)
                    LogMessage.v("CALL_LOG", "Call Log Deleted Success..")
                }
            } else if (deleteType == "clear_all") {
                isClearAll = true
                deletedCallLogIds.add(callLogId)
                val callLog = CallLogRoomDatabaseManager.getCallLog(callLogId)
                LogMessage.v(TAG, "#DeleteCallLog onDeleteCallLog Timestamp  => ${callLog?.callTime}")
                callLog?.callTime?.let { CallLogRoomDatabaseManager.deleteCallLogByTimestamp(it) }
                LogMessage.v("CALL_LOG", "Call Log Deleted Success..${callLog?.callTime}")
                CallLogManager.clearCallLogsSession()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posted even after an exception or an unknown delete type, with whatever ids were
        // collected, which may be none.
        runOnUiThread { FlyCore.onCallLogsDeletedAction(isClearAll, deletedCallLogIds) }
    }

    /**
     * Webrtc Related Events
     */
    override fun onCallMessageReceived(
        roomId: String?,
        groupId: String?,
        callMode: String?,
        callTime: String?,
        callType: String?,
        callStatus: String?,
        sessionStatus: String?,
        callerJid: String,
        isCarbon: Boolean,
        users: ArrayList<String>?,
        invitedUsers: ArrayList<String>?,
        callerName: String?,
        callMetaData: String?
    ) {
        CallLogger.callLog(TAG, " #callflow  SDK call received from xmpp sender---$callerJid----Current UserId---" + Prefs.getUserJID(), false)
        CallLogger.callLog(TAG, " #callflow  SDK call received from xmpp callMetaData:$callMetaData", false)
        // On Android 13 and above without notification permission, the call is dropped entirely,
        // with no log entry or service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            !ChatManager.getApplicationContext().isPermissionAllowed(
                "android.permission.POST_NOTIFICATIONS")) {
            Logger.d(TAG, " #avcall  handleIntent action:----->Notification Permission Denied")
            CallLogger.callLog(TAG, " #callflow  SDK received Notification Permission Denied---$callerJid----Current UserId---" + Prefs.getUserJID(), true)
            CallLogger.callTestingLog("SDK received call Notification Permission Denied---$callerJid----Current UserId---" + Prefs.getUserJID() + " call can't process", true)
            return
        }
        // While the current user's profile is blocked by an admin, incoming calls are ignored.
        if (FlyCore.getIsProfileBlockedByAdmin().not()) {
            // An unknown caller gets a temporary roster row, named when a caller name came with
            // the call, and a profile fetch while connected.
            if (FlyDatabaseManager.ROSTER.isRosterAvailable(callerJid).not()) {
                LogMessage.d(TAG, "onCallMessageReceived: roster not available::callerJid-$callerJid::callerName-$callerName")
                if (!callerName.isNullOrEmpty()) {
                    UserOperations.insertTempRoster(callerJid, callerName, "chat")
                } else {
                    UserOperations.insertTempRoster(callerJid, "chat")
                }

                if (FlyXMPP.isConnected()) {
                    FlyXMPP.getXMPPController().getProfile(callerJid, false, null)
                }
            }
            // Invited users are appended to the passed users list in place, so later steps and the
            // intent see one combined list.
            if (invitedUsers != null && users != null) {
                users.addAll(invitedUsers)
            }
            ensureRosterForJids(users)
            var callIntentData: IncomingCallData? = null
            // Without a session status no call data is built, and the method ends without starting
            // anything.
            if (sessionStatus != null) {
                callIntentData = IncomingCallData(
                    callStatus, roomId, groupId, callMode, callTime,
                    callType, callerJid, sessionStatus, isCarbon, users, callMetaData
                )
            }
            if (callIntentData != null) {
                LogMessage.d(TAG, "onCallMessageReceived called")
                val mediaCallIntent =
                    Intent(ChatManager.getApplicationContext(), ChatManager.getCallService())
                mediaCallIntent.putExtra("extra_action", "MEDIA_CALL_MESSAGE_RECEIVED")
                mediaCallIntent.putExtra("call_status_message", callIntentData.callStatus)
                mediaCallIntent.putExtra("room_id", callIntentData.roomId)
                mediaCallIntent.putExtra("group_id", callIntentData.groupId)
                mediaCallIntent.putExtra("call_mode", callIntentData.callMode)
                mediaCallIntent.putExtra("call_time", callIntentData.callTime)
                mediaCallIntent.putExtra("extra_call_type", callIntentData.callType)
                mediaCallIntent.putExtra("caller_id", callIntentData.callerJid)
                mediaCallIntent.putExtra(
                    "extra_session_status",
                    callIntentData.sessionStatus
                )
                mediaCallIntent.putExtra("extra_call_direction", "incoming_call")
                mediaCallIntent.putExtra("is_carbon", callIntentData.isCarbon)
                mediaCallIntent.putExtra("call_users", callIntentData.users)
                mediaCallIntent.putExtra("meta_data", callIntentData.callMetadata)

                // Marks that an incoming payload arrived while no outgoing payload had gone out
                // yet. Code reading this flag can then tell the two calls apart.
                if (CallManager.isOutgoingCallPayloadSent().not()) {
                    CallManager.setIsIncomingCallPayloadReceived(true)
                }
                CallLogger.callLog(TAG, " #callsametime  receives incoming call--> EXTRA_CALL_META_DATA" + callIntentData.callMetadata)
                CallLogger.callLog(TAG, " #callsametime  receives incoming call--> already incoming call is in progress->" + CallManager.isIncomingCallProcessing())
                CallLogger.callLog(TAG, " #callsametime  is ongoing call-->" + (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall()))
                CallLogger.callLog(TAG, " #callsametime  outgoing call make status-->" + CallManager.getOutgoingCallMakeStatus())
                CallLogger.callLog(TAG, " #callsametime  is callpayload  not sent :${!CallManager.isOutgoingCallPayloadSent()}" +
                        "::isoutgoing call::${GroupCallUtils.getCallDirection()}" +
                        ":: is valid to disconnect outgoing call for process incoming call::" +
                        "${(CallManager.getOutgoingCallMakeStatus() && !CallManager.isOutgoingCallPayloadSent() && !CallManager.isIncomingCallProcessing())}")

                // The current user is placing an outgoing call whose payload has not been sent,
                // and no incoming call is being processed. The intent's action is switched so the
                // service hangs up the outgoing attempt and takes this call.
                if (CallManager.getOutgoingCallMakeStatus() && !CallManager.isOutgoingCallPayloadSent() && !CallManager.isIncomingCallProcessing()) {
                    LogMessage.e(TAG, "incoming receives disconnecting.. outgoing call::-->")
                    mediaCallIntent.putExtra("extra_action", "hangup_out_going_call_process_incoming_call")
                    CallLogger.callLog(
                        TAG,
                        " #callsametime  incoming receives disconnecting.. outgoing call::-->"
                    )
                    try {
                        // The !! unwrapping throws for any missing field. The catch then logs it,
                        // and the processing flag stays unset.
                        CallManager.setIncomingCallIntentData(
                            IncomingCallIntentData(
                                callIntentData.callStatus!!,
                                callIntentData.roomId!!,
                                callIntentData.groupId!!,
                                callIntentData.callMode!!,
                                callIntentData.callTime!!,
                                callIntentData.callType!!,
                                callIntentData.callerJid!!,
                                callIntentData.sessionStatus!!,
                                callIntentData.isCarbon,
                                callIntentData.users!!,
                                callIntentData.callMetadata
                            )
                        )
                        LogMessage.e(TAG, "set incoming call process --->true")
                        CallManager.setIsIncomingCallProcessing(true)
                        // The processing flag is cleared by incomingCallResetRunnable after 5
                        // seconds. After this branch the code continues to the service start
                        // below.
                        incomingCallProcessHandler.postDelayed(incomingCallResetRunnable, 5000L)
                    } catch (e: Exception) {
                        LogMessage.e(
                            TAG,
                            "Exception while disconnectOutgoingCallAndProcessIncomingCall"
                        )
                        e.printStackTrace()
                    }
                } else if (((GroupCallUtils.getCallDirection() == "outgoing_call") && (GroupCallUtils.isOnGoingVideoCall() || GroupCallUtils.isOnGoingAudioCall()) && CallManager.isOutgoingCallPayloadSent()) ||
                    CallManager.isIncomingCallProcessing()
                ) {
                    LogMessage.e(TAG, "incoming receives going to send engage::")
                    // The engaged payload is also stored as an offline action, so it can be sent
                    // again if the live send below does not reach the caller.
                    FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(
                        GroupCallUtils.getLocalUserSocketId(),
                        callIntentData.roomId!!,
                        callIntentData.callType!!,
                        GroupCallUtils.getLocalUserJid(),
                        "com.contus.call.engage"
                    )
                    val callMetaDataArray =
                        callIntentData.callMetadata?.let { CallMetaDataUtils.convertMetaDataStringToArray(it) }

                    CallLogger.callLog(TAG, " #callsametime   SocketIOClient isConnected() :-->" + SocketIOClient.getInstance()?.isConnected())
                    // With the socket connected, ENGAGED is sent straight to the room with the
                    // call type, local jid and device. Otherwise WebRtcUtils sends it.
                    if (SocketIOClient.getInstance()?.isConnected() == true) {
                        //socket.io connect to server this time send engage directly from chat event
                        CallLogger.callLog(TAG, " #callsametime   sendEngagedPayload directly from chat event:-->")
                        val data = JSONObject()
                        data.put("callType", callIntentData.callType)
                        data.put("userJid", GroupCallUtils.getLocalUserJid())
                        data.put("callerDevice", "android")
                        callIntentData.roomId?.let {
                            SocketIOClient.getInstance()?.sendMessage(it, "ENGAGED", data, null)
                        }
                    } else {
                        CallLogger.callLog(TAG, " #callsametime   sendEngagedPayload from WebRtcUtils.:-->")
                        WebRtcUtils.sendEngagedPayload(
                            callIntentData.roomId,
                            GroupCallUtils.getLocalUserJid(),
                            callIntentData.callType
                        )
                    }
                    CallLogger.callLog(TAG, " #callsametime  incoming receives-> going to send engage::--> callMetaDataArray:${callMetaDataArray?.size}")

                    //create push notification
                    val userJidList =
                        ArrayList<String>().apply {
                            callIntentData.callerJid?.let { add(it) }
                            callIntentData.users?.let {
                                val usersExceptSelf = ArrayList<String>()
                                for (user in it) {
                                    if (user != GroupCallUtils.getLocalUserJid()) {
                                        usersExceptSelf.add(user)
                                    }
                                }
                                addAll(usersExceptSelf)
                            }
                        }
                    val callerId = callIntentData.callerJid
                    val callGroupId = callIntentData.groupId
                    val callModeValue = callIntentData.callMode
                    val callTypeValue = callIntentData.callType
                    val channelId = callIntentData.roomId

                    try {
                        Logger.d(TAG, " #avcall  createMissedCallNotification callMetaDataArray:$callMetaDataArray")
                        val user = callerId ?: ""
                        // A call whose caller is the current user gets no missed-call entry.
                        if (user == CallManager.getCurrentUserId()) {
                            // You can't call missed call notification from yourself
                            return
                        }
                        val callLog = CallLogRoomDatabaseManager.getCallLog(channelId!!)
                        // A log already marked for display means this room was handled, so no
                        // second missed-call notification is made.
                        if (callLog?.isDisplay == true) {
                            Logger.i(TAG, " #avcall  call log no need to show push::room id->$channelId")
                            CallLogger.callLog(TAG, " #avcall  call log no need to show push::room id->$channelId")
                            return
                        }
                        insertMissedCallLogAndNotify(
                            callGroupId,
                            userJidList,
                            callModeValue,
                            callTypeValue,
                            channelId,
                            user,
                            callMetaDataArray
                        )
                        return
                    } catch (e: Exception) {
                        Logger.v(TAG, e.toString())
                        return
                    }
                }
                // Started in a fresh Main scope, not serviceScope, so cancelling job does not stop
                // this launch.
                CoroutineScope(Dispatchers.Main).launch {
                    startForegroundServiceProcess(mediaCallIntent)
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun onBroadcastDeleteResponse(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v("broadcast deleted", "::$jid")
        // Both delete and update results go to the offline-action handler, which tracks queued
        // broadcast changes.
        offlineActionServiceHandler.onBroadcastDeleteResponse(isError, jid)
    }

    @Throws(JSONException::class)
    override fun onBroadcastUpdateResponse(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v("#broadcast broadcast updated", "::$jid")
        offlineActionServiceHandler.onBroadcastUpdateResponse(isError, jid)
    }

    override fun onBroadcastUsersAddResponse(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v("#broadcast broadcast user added", "::$jid")
    }

    override fun onBroadcastUsersRemoveResponse(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v("#broadcast broadcast user removed", "::$jid")
    }

    @Throws(JSONException::class)
    override fun onCreateBroadcastResponse(isError: Boolean, jid: String, successMessage: String) {
        LogMessage.v(TAG, "#broadcast broadcast created::$jid")
        offlineActionServiceHandler.onCreateBroadcastResponse(isError, jid)
        // The offline handler hears the result first, then the broadcast listener, if one is set.
        broadcastEventsListener?.onBroadcastCreated(isError, successMessage, jid)
    }

    override fun onGetBroadcastResponse(isError: Boolean, broadcasts: List<Broadcast>) {
        LogMessage.v(TAG, "#broadcast broadcasts list::$broadcasts")
        for (broadcast in broadcasts) {
            // Only named broadcasts that are not yet in the roster are inserted. Existing ones are
            // not updated from this list.
            if (!TextUtils.isEmpty(broadcast.name) && !FlyDatabaseManager.ROSTER.isRosterAvailable(broadcast.jid)) {
                BroadcastUtils.insertBroadcast(
                    ChatManager.getApplicationContext(), broadcast.jid, broadcast.name,
                    broadcast.participants
                )
            }
        }
    }

    override fun onLogOutCalled(socketIds: List<String>?, to: String?, deviceId: String?) {
        LogMessage.d(TAG, "onLogOutCalled-->socketId size:${socketIds?.size} --to: $to--->current deviceId:${Prefs.getDeviceId()}")
        // An event with no socket ids, a target and this device's id means this device itself was
        // logged out, and the same teardown as an admin block follows.
        if (socketIds.isNullOrEmpty() && to != null && deviceId == Prefs.getDeviceId()) {
            LogMessage.v(TAG, "#settings onLogOutCalled")
            FlyCore.disconnectFromCallAndCloseServerConnection()
            ChatManager.disconnect()
            FlyCore.clearUserPreferenceFromChatSDK()
            launchInServiceScope { FlyCore.onJustLoggedOutAction() }
        } else if (socketIds.isNullOrEmpty().not()) {
            LogMessage.d(TAG, "#onLogoutCalled socketIds cleared in db ")
            socketIds?.forEach { socketId ->
                WebLoginDataManager.webLoginDetailsCleared(socketId)
            }
            launchInServiceScope { FlyCore.onLogoutWebAction(socketIds) }
        } else {
            LogMessage.d(TAG, "onLogoutCalled return ")
        }
    }

    override fun onUserDeleteGroup(stanzaId: String?, groupJid: String?) {
        LogMessage.v(TAG, "#chat #group onUserDeleteGroup groupJid=> $groupJid")
        serviceScope.launch {
            // A null group jid does nothing.
            if (groupJid != null) {
                checkAndDisconnectDeletedGroupCall(groupJid)
                withContext(Dispatchers.Main.immediate) {
                    groupEventListener?.onGroupDeletedLocally(groupJid)
                }
            }
        }
    }

    override fun onCallInviteMessageReceived(
        roomId: String?,
        groupId: String?,
        callMode: String?,
        callTime: String?,
        callType: String?,
        callStatus: String?,
        sessionStatus: String?,
        callerJid: String?,
        isCarbon: Boolean,
        users: ArrayList<String>?,
        inviteUsers: ArrayList<String>?,
        callMetaData: String?
    ) {
        CallLogger.callLog(TAG, " #callflow  #incoming SDK onCallInviteMessageReceived----Current UserId---" + Prefs.getUserJID(), false)
        LogMessage.d(TAG, "onCallInviteMessageReceived called")
        // While the current user is blocked by an admin, invites are ignored. An unknown caller
        // gets a temporary roster row and, when connected, a profile fetch.
        if (FlyCore.getIsProfileBlockedByAdmin()) {
            return
        }
        if (!FlyDatabaseManager.ROSTER.isRosterAvailable(callerJid)) {
            LogMessage.d(TAG, "onCallInviteMessageReceived: roster not available$callerJid")
            callerJid?.let { UserOperations.insertTempRoster(it, "chat") }
            if (FlyXMPP.isConnected() && callerJid != null) {
                FlyXMPP.getXMPPController().getProfile(callerJid, false, null)
            }
        }
        // Every invited user gets a roster row before the service is started, so the call screen
        // can show them.
        ensureRosterForJids(inviteUsers)

        // Only the room, group, mode, type, caller, carbon flag and invited users are passed. The
        // service is started as a plain service, not in the foreground.
        val mediaCallIntent =
            Intent(ChatManager.getApplicationContext(), ChatManager.getCallService())
        mediaCallIntent.putExtra("extra_action", "ACTION_INVITE_CALL_MESSAGE_RECEIVED")
        mediaCallIntent.putExtra("room_id", roomId)
        mediaCallIntent.putExtra("group_id", groupId)
        mediaCallIntent.putExtra("call_mode", callMode)
        mediaCallIntent.putExtra("extra_call_type", callType)
        mediaCallIntent.putExtra("caller_id", callerJid)
        mediaCallIntent.putExtra("is_carbon", isCarbon)
        mediaCallIntent.putExtra("call_invite_users", inviteUsers)
        ChatManager.getApplicationContext().startService(mediaCallIntent)
    }

    fun startForegroundServiceProcess(intent: Intent) {
        try {
            // During an ongoing audio or video call the service is started normally. Otherwise it
            // is started in the foreground so the incoming call can run from the background.
            if (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall()) {
                CallLogger.callLog(TAG, " #callsametime  start service::-->")
                ChatManager.getApplicationContext().startService(intent)
            } else {
                CallLogger.callLog(TAG, " #callsametime  startForegroundService::-->")
                ChatManager.getApplicationContext().startForegroundService(intent)
            }
        } catch (e: ForegroundServiceStartNotAllowedException) {
            Logger.e(TAG, " #avcall   $e")
            CallLogger.callLog(TAG, "#ChatEventmanager #sendCallMessage ForegroundServiceStartNotAllowedException::$e")
        } catch (e: ForegroundServiceTypeException) {
            CallLogger.callLog(TAG, "#ChatEventmanager #sendCallMessage ForegroundServiceTypeException::$e")
            Logger.e(TAG, " #avcall   $e")
        } catch (e: BackgroundServiceStartNotAllowedException) {
            CallLogger.callLog(TAG, "#ChatEventmanager #sendCallMessage BackgroundServiceStartNotAllowedException::$e")
            Logger.e(TAG, " #avcall   $e")
        } catch (e: Exception) {
            CallLogger.callLog(TAG, "#ChatEventmanager #sendCallMessage Exception::$e")
            Logger.e(TAG, " #avcall   $e")
        }
    }

    private fun ensureRosterForJids(jids: ArrayList<String>?) {
        // A null list does nothing. Each unknown jid gets a temporary chat roster row and, while
        // connected, a profile fetch.
        jids?.forEach { memberJid ->
            if (!FlyDatabaseManager.ROSTER.isRosterAvailable(memberJid)) {
                LogMessage.d(TAG, "onCallMessageReceived: roster not available$memberJid")
                UserOperations.insertTempRoster(memberJid, "chat")
                if (FlyXMPP.isConnected()) {
                    FlyXMPP.getXMPPController().getProfile(memberJid, false, null)
                }

            }
        }
    }

    override fun onWebLogout(socketId: List<String>?) {
        // Called on the calling thread, unlike onWebPasswordChanged, which posts to the UI thread.
        loginEventListener?.onLogoutWeb(socketId?.toMutableList())
    }

    override fun onWebPasswordChanged(isError: Boolean) {
        runOnUiThread { loginEventListener?.onWebChatPasswordChanged(isError) }
    }


    /**
     * Others
     */
    override fun onReconnecting() {

    }

    override fun onConnected() {

        LogMessage.d(TAG, "#chat #group #userprofile sendOffline() is called from connected()")
        // Pending offline receipts, messages and actions are flushed first, in that order, as soon
        // as the connection is up.
        UserOperations.sendOfflineReceipts()
        OutgoingMessageHandler.sendOfflineMessages()
        offlineActionServiceHandler.sendOfflineActions()

        val sharedPreferenceManager = SharedPreferenceManager.instance
        // Blocked lists and recent-chat profiles are refreshed only after recent chats have been
        // fetched once, or when chat history is disabled.
        if (sharedPreferenceManager.getString("recentChatLastFetchedTimeStamp").isNotEmpty() || ChatManager.chatHistoryEnabled().not()) {
            LogMessage.d(TAG, "get blocked list called from connected()")
            FlyXMPP.getXMPPController().blockedList(null)
            FlyXMPP.getXMPPController().blockedMeList(null)
            // Passes the date stored by onRecentChatProfileFetched, so the server can limit the
            // reply to changes since that day.
            FlyXMPP.getXMPPController().getRecentChatProfiles(sharedPreferenceManager.getString("profileSyncedDate"), null)
        }

        // The mute details are requested on each connect until the "mute_status_api_success" flag
        // is saved as true.
        if (!Prefs.getBoolean("mute_status_api_success")) {
            FlyNetwork.getMuteChatUserDetails()
        }

    }

    override fun onMuteStatusReceived(responseMuteStatus: ResponseMuteDetails?, timeStamp: String, stanzaId: String, isCarbon: Boolean) {
        LogMessage.v(" #muteStatus ", "#mute #status #Xmpp onMuteStatusReceived isCarbon : $isCarbon stanzaId: $stanzaId")
        try {
            // A muteSettings value of "false" marks a per-chat mute change. Any other value is an
            // app-wide mute-setting change. A null response throws here, and the catch logs it.
            if (responseMuteStatus?.muteSettings!! == "false") {
                val muteStatusModelList = ArrayList<MuteStatusModel>()
                val muteStatusRemoveList = ArrayList<MuteStatusModel>()
                var isMuting = false
                // User ids come comma-separated and are trimmed. Example: "a, b" gives ["a", "b"].
                val userIdList = responseMuteStatus.userIds.split(",").map {
                    it.trim()
                }
                val validUserIdList = ArrayList<String>()
                userIdList.toCollection(validUserIdList)
                if (validUserIdList.isEmpty()) return
                val appOpenUserList = ArrayList<Roster>()
                for (jid in validUserIdList) {
                    val roster = FlyDatabaseManager.ROSTER.getRoster(jid)
                    // Only muteAction "1" mutes. The same value applies to every jid in the list.
                    isMuting = responseMuteStatus.muteAction.equals("1")
                    LogMessage.d(" #muteStatus ", "#mute #status #Xmpp existing roster mute:${roster?.isMute} mute action received status mute:$isMuting ")
                    // Chats with a roster row get the new mute flag and are reported to the
                    // listener. Chats without one still get their mute-status records updated.
                    if (roster != null) {
                        roster.isMute = isMuting
                        appOpenUserList.add(roster)
                    }
                    collectMuteStatusUpdates(responseMuteStatus, jid, roster, muteStatusModelList, muteStatusRemoveList, timeStamp)
                }
                FlyDatabaseManager.ROSTER.updateUserMuteOption(appOpenUserList)
                FlyDatabaseManager.MUTE_STATUS.apply {
                    insertMuteStatusList(muteStatusModelList)
                    deleteMuteStatusList(muteStatusRemoveList)
                }
                LogMessage.d(" #muteStatus ", "#mute #status #Xmpp roster update list size :${appOpenUserList.size}")

                //status state update
                runOnUiThread { muteEventListener?.onMuteUserMuteStatus(appOpenUserList, validUserIdList, isMuting) }
            } else {
                //mute status update
                val isMuting = responseMuteStatus?.muteAction == "1"
                ChatManager.updateMuteNotification(isMuting)
                runOnUiThread { muteEventListener?.onMuteSettingStatus(responseMuteStatus) }
            }
            // The server is acknowledged only after all local updates succeed. An exception
            // anywhere above skips the acknowledgement.
            FlyXMPP.getXMPPController().sendAckForMuteUnMuteAction(stanzaId)
        } catch (ex: Exception) {
            LogMessage.e(" #muteStatus ", "#mute #status #Xmpp onMuteStatusReceived exception $ex")
        }


    }

    private fun collectMuteStatusUpdates(
        muteStatus: ResponseMuteDetails?,
        jid: String,
        roster: Roster?,
        muteStatusModelList: ArrayList<MuteStatusModel>,
        muteStatusRemoveList: ArrayList<MuteStatusModel>,
        time: String
    ) {
        val muteStatusExist = FlyDatabaseManager.MUTE_STATUS.getMuteStatus(jid)
        // Muting a chat with no mute record adds a new one stamped with the event time. A chat
        // already muted keeps its original record and time.
        if (muteStatus?.muteAction.equals("1", false) && !muteStatusExist) {
            val muteStatusModel = MuteStatusModel()
            muteStatusModel.userJId = jid
            muteStatusModel.isGroupChat = roster?.isGroupChat() ?: false
            muteStatusModel.muteUpdateTime = time
            muteStatusModelList.add(muteStatusModel)
        } else {
            val lMuteStatusModel = FlyDatabaseManager.MUTE_STATUS.getMuteStatusModel(jid)
            // Unmuting removes an existing record. Unmuting a chat with no record does nothing.
            if (lMuteStatusModel != null && muteStatus?.muteAction.equals("0", false)) {
                muteStatusRemoveList.add(lMuteStatusModel)
            }
        }
    }

    override fun onChatMessageListFetched(recentChats: List<MessageListData>, totalRecord: Int, model: ChatMessageRequestModel, flyCallback: FlyCallback) {
        LogMessage.d("TAG", "#chat #fetchmsg onChatMessageListFetched")
        MessageChatUtils.updateChatMessage(recentChats, totalRecord, model, flyCallback)
    }

    override fun onRosterPresenceChanged(presence: Presence) {
        // The resource part is stripped so presence matches stored jids.
        val jid = XmppUtils.getJidWithoutResource(presence.from.toString())
        launchInServiceScope {
            val currentUserJid = Prefs.getUserJID()
            // The current user's own presence triggers a contact sync through onProfileListener,
            // not a status change.
            if (jid == currentUserJid) {
                onProfileListener(false)
                return@launchInServiceScope
            }

            val vCard: Vcard? = FlyDatabaseManager.VCARD.getVcard(jid)
            val isPresenceShare = vCard?.isPresenceShared ?: false
            // Status is changed only for contacts whose vCard allows presence sharing. A missing
            // vCard counts as not shared.
            if (!isPresenceShare) {
                LogMessage.d(
                    TAG,
                    "Presence status update failed,user prevent privacy: $isPresenceShare $jid"
                )
                return@launchInServiceScope
            }
            // Available presence shows "Online". Any other presence type shows "Last seen
            // recently". The block runs on the main dispatcher, so this write happens there.
            vCard?.status = if (presence.type.equals(Presence.Type.available)) "Online" else "Last seen recently"
            vCard?.userStatus = if (presence.type.equals(Presence.Type.available)) "Online" else "Last seen recently"
            vCard?.update()
            FlyCore.onContactsStatusUpdateAction(jid, currentUserJid)
        }
    }

    override fun onTimeOffsetCallback(serverTime: String, deviceTime: String) {
        LogMessage.d(TAG, "TIME_OFFSET: serverTime: $serverTime deviceTime: $deviceTime")
    }

    private fun launchInServiceScope(block: () -> Unit) {
        // Main.immediate runs the block at once when already on the main thread, and posts it
        // otherwise. Because the work is in serviceScope, cancelling job drops pending blocks.
        serviceScope.launch(Dispatchers.Main.immediate) {
            block()
        }
    }

    internal fun notifyMessageStatusListener(messageId: String) {
        // Always hops to the UI thread, so callers can report status from any thread.
        runOnUiThread { messageEventListener?.onMessageStatusUpdated(messageId) }
    }

    fun checkAndDisconnectDeletedGroupCall(groupJid: String) {
        // Only a call that belongs to the given group is ended.
        if (CallManager.isOnGoingCall() && CallManager.getGroupID() == groupJid) {
            FlyCore.disconnectFromCall()
        }
    }

    fun deleteMediaMessageFromStorage(messageIds: List<String>) {
        try {
            for (messageId in messageIds) {
                val message = FlyDatabaseManager.MESSAGE.getMessage(messageId)
                // Only media messages with a media body are handled. Any transfer is cancelled
                // before the local file is deleted, while the database row stays.
                if (message != null && message.isMediaMessage() && message.msgBody?.media != null) {
                    FlyMessenger.cancelMediaUploadOrDownload(messageId)
                    val localPath = message.msgBody.media.localPath
                    val file = File(localPath)
                    if (file.exists()) {
                        val delete = file.delete()
                        Log.d(ChatManager.TAG, "superAdmin delete the group -File deleted: $delete")
                    }
                }
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, "Exception on super admin deleteMediaMessageFromStorage ->$e")
        }
    }

    private fun getContext(): Context = ChatManager.getApplicationContext()

    internal fun isValidEditMessage(message: Message): Boolean =
        message.isEdited && message.isOriginalMessageAvailable

    /**
     * Marks the group user whose jid (without domain) equals [userId] as admin of [groupJid].
     */
    internal fun makeParticipantAsAdmin(groupUsers: List<GroupUser>, userId: String, groupJid: String) {
        for (groupUser in groupUsers) {
            // Matches on the part before "@". Example: a user id of "123" matches "123@D". Only
            // the first match is promoted with affiliation "o".
            if (groupUser.userJid.split("@")[0] == userId) {
                FlyDatabaseManager.GROUP_USER.makeParticipantAsAdmin(groupJid, groupUser.userJid, "o")
                break
            }
        }
    }

    internal suspend fun updateGroupRemoveUserDetails(groupJid: String, removedBy: String, participant: Participant) {
        // When the current user is the one removed, participant and roster sync for the group are
        // switched off, since the current user no longer receives its updates.
        if (participant.jid == Prefs.getUserJID()) {
            GroupOperations.disableParticipantsSyncedNeeded(groupJid)
            UserOperations.disableRosterSync(groupJid)
        }
        withContext(Dispatchers.Main.immediate) {
            groupEventListener?.onMemberRemovedFromGroup(groupJid, participant.jid, removedBy)
        }
    }

    /**
     * Holds delivery receipts that arrived before their message was stored, keyed by message id.
     * Insertion order is kept, and a repeated id replaces the earlier entry.
     */
    private val pendingDeliveryStatusMap = LinkedHashMap<String, DeliveryStatusData>()

    /**
     * Resolved from the SDK component on first use, so that component must be ready before the
     * first callback that needs the handler.
     */
    internal val offlineActionServiceHandler: OfflineActionServiceHandler by lazy {
        ChatManager.getSdkComponent().getOfflineActionServiceHandler()
    }

    /**
     * A SupervisorJob lets one failing coroutine end without cancelling its siblings in
     * serviceScope.
     */
    private val serviceJob = SupervisorJob()

    /**
     * Background work runs on the IO pool. UI-facing steps switch to Main.immediate within these
     * coroutines.
     */
    internal val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    /**
     * Exposes the scope's job, so cancelling it cancels every coroutine started in serviceScope.
     */
    val job: Job get() = serviceJob

    /**
     * Exposes this object as the chat-message and recent-chat listener, which Java callers can
     * read statically.
     */
    @JvmStatic
    val chatMessageListener: ChatMessageListener get() = this

    @JvmStatic
    val recentChatListener: RecentChatListener get() = this

    private val seenMutexes = ConcurrentHashMap<String, Mutex>()

    /**
     * Creates a mutex for a jid on first use. The ConcurrentMap getOrPut extension stores it with
     * putIfAbsent, so concurrent first calls end up sharing the stored mutex.
     */
    fun getSeenMutex(jid: String): Mutex =
        seenMutexes.getOrPut(jid) { Mutex() }


    const val EXTRA_CALL_ID = "call_id"
    const val EXTRA_SOCKET_ID = "socket_id"
    const val EXTRA_CALLER_DEVICE = "caller_device"
    /**
     * Runs on the main looper, so the reset below always executes on the main thread.
     */
    val incomingCallProcessHandler = Handler(Looper.getMainLooper())
    /**
     * Clears the processing flag set at 1393. Without this, a later incoming call would keep being
     * answered as ENGAGED.
     */
    private val incomingCallResetRunnable: Runnable = Runnable {
        LogMessage.e(TAG, "incoming call process runnable--->false")
        CallManager.setIsIncomingCallProcessing(false)
    }

    private fun insertMissedCallLogAndNotify(
        groupId: String?,
        userList: ArrayList<String>,
        callMode: String?,
        callType: String?,
        roomId: String,
        callerJid: String,
        callMetaData: Array<CallMetaData>?
    ) {
        Logger.d(TAG, " #callflow  notifyInsertMissedCallLog callMetaDataArray:$callMetaData")
        // Converts the metadata array into the form stored in the call log, then inserts the
        // missed call tagged "ANDROID".
        val missedCallMetadata = CallMetaDataUtils.convertMetaDataArray(callMetaData)
        Logger.d(TAG, " #callflow  notifyInsertMissedCallLog missedCallMetadata:$missedCallMetadata")
        CallLogUtils.insertMissedCallLog(
            callerJid, groupId, userList, callMode,
            callType, roomId, "ANDROID", missedCallMetadata
        )
        val missedCallListener = CallManager.getMissedCallListener()
        if (missedCallListener != null) {
            // Fewer than two users counts as a one-to-one call. Example: ["a"] is one-to-one,
            // while ["a", "b"] is a group call. No notification is made when no missed-call
            // listener is registered.
            val isOneToOneCall = userList.size < 2
            missedCallListener.onMissedCall(isOneToOneCall, callerJid, groupId, callType!!, userList, callMetaData)
        }
        Logger.i(TAG, " #avcall   missed call notification posted")
    }
}
