package com.norroria.api

import com.norroria.TAG
import android.app.Service
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.norroria.AppUtils
import com.norroria.ChatSDK
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.SdkLifecycleListener
import com.norroria.api.chat.ProfileEventsListener
import com.norroria.api.contacts.ContactManager
import com.norroria.api.models.ChatMessage
import com.norroria.api.utils.NameHelper
import com.norroria.di.components.SdkComponent
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.GroupCallDetails
import com.norroria.flycommons.Features
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.CallMetaData
import com.norroria.flycommons.models.MetaData
import com.norroria.flydatabase.DaoSession
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.Message
import com.norroria.flynetwork.di.NetworkComponent
import com.norroria.utils.ChatUtils
import com.norroria.utils.DeleteApiUtils
import com.norroria.utils.NetworkConnection
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.chat.listener.TypingStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.jivesoftware.smackx.chatstates.ChatState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

/**
 * The chat SDK's entry point. ChatSdkInitProvider calls [init] when the app process starts; the
 * app then builds ChatSDK, registers or logs in through FlyCore and the SDK [connect]s to the chat
 * server while the app is in the foreground. Settings chosen by the app (chat history, private
 * storage, media folder, IV keys, debug logs) are kept in the SDK preferences.
 */
object ChatManager {

    /**
     * The application context given to [init]. Java reads it as a static field.
     */
    @JvmStatic
    lateinit var applicationContext: Context
        @JvmName("applicationContextField") get

    @JvmStatic
    fun getApplicationContext(): Context = applicationContext

    /**
     * Holds the database, network and offline-action objects; created by [init] and rebuilt by
     * [initializeSdkComponent].
     */
    lateinit var sdkComponent: SdkComponent
        @JvmName("sdkComponentField") get
        private set

    @JvmStatic
    fun getSdkComponent(): SdkComponent = sdkComponent

    lateinit var networkComponent: NetworkComponent
        private set

    /**
     * Set while a disconnect runs; a connect waits for it to finish.
     */
    @JvmField
    val isDisconnecting = AtomicBoolean(false)

    /**
     * Set once NetworkConnection has registered its network callback, so it is registered once.
     */
    @JvmField
    val isregisterNetworkCallback = AtomicBoolean(false)

    /**
     * Network state as live data; null until [init].
     */
    var networkConnection: NetworkConnection? = null
        @JvmName("networkConnectionField") get
        private set

    @JvmStatic
    fun getNetworkConnection(): NetworkConnection? = networkConnection

    /**
     * Supplied by the app to add its tap action to the SDK's media upload/download notifications.
     */
    var mediaNotificationHelper: MediaNotificationHelper? = null
        @JvmName("mediaNotificationHelperField") get

    @JvmStatic
    fun getMediaNotificationHelper(): MediaNotificationHelper? = mediaNotificationHelper

    /**
     * Told when the server's feature flags change.
     */
    var availableFeaturesCallback: AvailableFeaturesCallback? = null

    /**
     * The app's screen for starting over after a forced logout.
     */
    var startActivity: Class<*>? = null

    /**
     * The app's PIN and biometric lock screens, shown when the app comes back with a lock set.
     */
    @JvmStatic
    var pinActivity: Class<*>? = null
    var biometricActivity: Class<*>? = null

    /**
     * Set while the app shows a screen it started for a result (picker, camera), so going to the
     * background then keeps the chat connection.
     */
    var activityStartedForResult = false

    /**
     * The conversation the user has open; messages for it raise no notification.
     */
    var onGoingChatUser: String = ""
        @JvmName("onGoingChatUserField") get

    @JvmStatic
    fun getOnGoingChatUser(): String = onGoingChatUser

    private var nameHelper: NameHelper? = null

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The chat server connection is handled by these coroutines, one at a time.
     */
    private val connectionScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Messages loaded into the open conversation: its jid and the time span read so far, for
     * marking them as read.
     */
    private val markAsReadDetails = HashMap<String, Pair<String, String>>()

    /**
     * Starts the SDK in the app process: preferences, database, network objects, the network
     * watcher, the app lifecycle observer and the chat event listeners.
     */
    @JvmStatic
    fun init(context: Context) {
        applicationContext = context.applicationContext ?: context
        FlyCommons.initialize(applicationContext)
        initializeSdkComponent()
        CallManager.init(applicationContext)
        networkConnection = NetworkConnection(applicationContext)
        ChatEventsManager.setupChatEventListeners()
        val lifecycleListener = SdkLifecycleListener()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
        } else {
            Handler(Looper.getMainLooper()).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
            }
        }
    }

    /**
     * Builds the network and SDK components again, as [init] does and as a licence change needs.
     */
    fun initializeSdkComponent() {
        networkComponent = NetworkComponent(applicationContext)
        sdkComponent = SdkComponent(applicationContext)
    }

    /**
     * Asks the licence server for this licence key's details; the result comes to the callback.
     */
    @JvmStatic
    fun initializeSDK(licenseKey: String, flyCallback: FlyCallback) {
        FlyCore.initializeSDK(licenseKey, flyCallback)
    }

    /**
     * Connects to the chat server when a user is logged in and the app is in the foreground,
     * after any running disconnect has finished.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(chatConnectionListener: ChatConnectionListener? = null) {
        connectionScope.launch {
            connectAfterDisconnectCoroutine(chatConnectionListener)
        }
    }

    /**
     * Closes the chat server connection; a connect started meanwhile waits for it.
     */
    @JvmStatic
    fun disconnect() {
        isDisconnecting.set(true)
        ChatConnectionManager.disconnectJob = connectionScope.launch {
            disconnectCoroutine()
        }
    }

    /**
     * Opens the call signalling connection once the user is registered.
     */
    @JvmStatic
    fun initCallServerConnection() {
        CallManager.makeServerConnection()
    }

    /**
     * Drops the chat connection object after a failed connect, so the next connect builds a new
     * one.
     */
    @JvmStatic
    fun clearXmppRoomObject() {
        FlyXMPP.disconnect()
        FlyXMPP.clearConnection()
    }

    @JvmStatic
    fun checkXmppConnectivity(): Boolean = FlyXMPP.isConnectedAndAuthenticated()

    @JvmStatic
    fun isInternetAvailable(): Boolean = AppUtils.isNetConnected(applicationContext)

    @JvmStatic
    fun getDaoSession(): DaoSession = FlyDatabase.getDaoSession()

    /**
     * The service that runs calls, for intents that start or stop it.
     */
    val callService: Class<out Service>
        @JvmName("callServiceField") get() = WebRtcCallService::class.java

    @JvmStatic
    fun getCallService(): Class<out Service> = callService

    /**
     * The authority of the app's FileProvider, for sharing exported chats and media.
     */
    val fileProviderAuthority: String
        @JvmName("fileProviderAuthorityField") get() = applicationContext.packageName + ".provider"

    @JvmStatic
    fun getFileProviderAuthority(): String = fileProviderAuthority


    @JvmStatic
    fun getBiometricActivty(): Class<*>? = biometricActivity

    fun isActivityStartedForResult(): Boolean = activityStartedForResult

    // ---- settings chosen by the app ----

    @JvmStatic
    fun setMediaFolderName(folderName: String) {
        Prefs.save("folder_name", folderName)
    }

    /**
     * The folder under the app's storage where sent and received media are kept.
     */
    val mediaFolderName: String
        @JvmName("mediaFolderNameField") get() = Prefs.getString("folder_name")

    @JvmStatic
    fun getMediaFolderName(): String = mediaFolderName

    @JvmStatic
    fun enableMobileNumberLogin(enable: Boolean) {
        Prefs.save("enable_mobile_number_login", enable)
    }

    @JvmStatic
    fun isMobileNumberLoginEnabled(): Boolean = Prefs.getBoolean("enable_mobile_number_login")

    @JvmStatic
    fun isEmailLoginEnabled(): Boolean = Prefs.getBoolean("email_login_enable")

    @JvmStatic
    fun enableChatHistory(enable: Boolean) {
        Prefs.save("chat_history_enable", enable)
    }

    @JvmStatic
    fun chatHistoryEnabled(): Boolean = Prefs.getBoolean("chat_history_enable")

    /**
     * Whether media go to the app's private storage instead of the shared media folders.
     */
    var isPrivateStorageEnable: Boolean
        @JvmName("isPrivateStorageEnableField") get() = Prefs.getBoolean("private_storage_enable")
        private set(value) = Prefs.save("private_storage_enable", value)

    @JvmStatic
    fun isPrivateStorageEnable(): Boolean = isPrivateStorageEnable

    @JvmStatic
    fun enablePrivateStorage(enable: Boolean) {
        isPrivateStorageEnable = enable
    }

    @JvmStatic
    fun enableDebugLogging(enable: Boolean) {
        Prefs.save("enable_debug_log", enable)
        FlyCommons.isDebugEnabled = enable
    }

    @JvmStatic
    fun setMediaEncryption(enable: Boolean) {
        Prefs.save("media_encryption", enable)
    }

    @JvmStatic
    fun setMessageIVKey(ivKey: String) {
        Prefs.save("i_vector", ivKey)
    }

    /**
     * Whether backups are written encrypted.
     */
    val backupFileEncryption: Boolean
        get() = Prefs.getBoolean("backup_file_encryption")

    @JvmStatic
    fun isTrialLicense(): Boolean = Prefs.getBoolean("is_trial_licence_key")

    @JvmStatic
    fun isTrailLicenceKey(): Boolean = isTrialLicense()

    val currentUserJid: String
        get() = Prefs.getUserJID()

    @JvmStatic
    fun getMaximumRecentPinChatCount(): Int = ChatSDK.getMaximumRecentPinChatCount()

    /**
     * Stores the screen width, which media messages use to size their previews.
     */
    @JvmStatic
    fun calculateAndStoreDeviceWidth() {
        Prefs.save("DEVICE_WIDTH", applicationContext.resources.displayMetrics.widthPixels)
    }

    @JvmStatic
    fun setNameHelper(helper: NameHelper) {
        nameHelper = helper
    }

    /**
     * The app's names for users; without one the SDK shows the profile name it has stored.
     */
    @JvmStatic
    fun getNameHelper(): NameHelper = nameHelper ?: NameHelper { jid ->
        ContactManager.getProfileDetails(jid)?.name ?: jid
    }

    /**
     * Who is told when the admin blocks or unblocks a user: the app's profile listener.
     */
    @JvmStatic
    fun getAdminBlockHelper(): ProfileEventsListener? = ChatEventsManager.profileEventsListener

    // ---- licence features ----

    /**
     * The feature flags the server sent with the configuration, as stored (encrypted) in the
     * database. Until the server has sent them every feature is off.
     */
    val availableFeatures: Features
        @JvmName("availableFeaturesField") get() = readAvailableFeatures()

    @JvmStatic
    fun getAvailableFeatures(): Features = availableFeatures

    private const val FEATURE_CONTENT_PREFIX = "featureContentfeatureContentfeatureContentfeatureContent:"

    private fun readAvailableFeatures(): Features {
        val stored = FlyDatabaseManager.AVAILABLE_FEATURE.getAvailableFeature()
        val licenseKey = Prefs.getString("licenseKey")
        if (stored.isEmpty() || licenseKey.length < 3) return Features()
        val secretKey = licenseKey.reversed().substring(IntRange(0, 2))
            .plus("!@#$#@!").plus(licenseKey.substring(IntRange(0, 2)))
        return try {
            val content = FlyUtils.decryptString(stored, secretKey)
            if (content.startsWith(FEATURE_CONTENT_PREFIX)) {
                FlyUtils.getGSONInstance().fromJson(content.removePrefix(FEATURE_CONTENT_PREFIX), Features::class.java)
            } else {
                Features()
            }
        } catch (e: Exception) {
            LogMessage.e(e)
            Features()
        }
    }

    /**
     * Whether the licence allows this feature; the SDK checks it before each such call.
     */
    @JvmStatic
    fun validateFeatureAvailability(feature: FeaturesList): Boolean {
        val features = availableFeatures
        return when (feature) {
            FeaturesList.GROUP_CHAT -> features.isGroupChatEnabled
            FeaturesList.GROUP_CALL -> features.isGroupCallEnabled
            FeaturesList.ONE_TO_ONE_CALL -> features.isOneToOneCallEnabled
            FeaturesList.CHAT_HISTORY -> features.isChatHistoryEnabled
            FeaturesList.BLOCK -> features.isBlockEnabled
            FeaturesList.REPORT -> features.isReportEnabled
            FeaturesList.DELETE_CHAT -> features.isDeleteChatEnabled
        }
    }

    // ---- mute and private chats ----

    /**
     * Stores whether the user muted all notifications.
     */
    @JvmStatic
    fun updateMuteNotification(isMuted: Boolean) {
        Prefs.save("user_notification_mute_settings", isMuted)
    }

    @JvmStatic
    fun isMuteSettingsEnabled(): Boolean = Prefs.getBoolean("user_notification_mute_settings")

    /**
     * Mutes or unmutes the given chats, locally and on the server.
     */
    @JvmStatic
    fun updateChatMuteStatus(jidList: List<String>, muteStatus: Boolean) {
        jidList.forEach { FlyCore.updateChatMuteStatus(it, muteStatus) }
    }

    @JvmStatic
    fun isMuted(jid: String): Boolean = FlyDatabaseManager.ROSTER.getRoster(jid)?.isMute ?: false

    /**
     * Whether the chat is locked (private); its messages raise no notification and stay out of
     * search.
     */
    @JvmStatic
    fun isPrivateChat(jid: String?): Boolean =
        jid != null && FlyDatabaseManager.RECENT_CHAT.getRecentChatOfUser(jid)?.isChatLocked == true

    /**
     * The JIDs of all locked chats.
     */
    @JvmStatic
    fun getPrivateChatList(): List<String> =
        FlyDatabaseManager.RECENT_CHAT.getRecentChats().filter { it.isChatLocked }.mapNotNull { it.jid }

    // ---- messages ----

    @JvmStatic
    fun setTypingStatusListener(typingStatusListener: TypingStatusListener) {
        FlyXMPP.setTypingStatusListener(typingStatusListener)
    }

    /**
     * Tells the other side the user stopped typing.
     */
    @JvmStatic
    fun sendTypingGoneStatus(toJid: String, chatType: ChatType) {
        if (!checkXmppConnectivity()) return
        if (chatType == ChatType.TYPE_GROUP_CHAT) {
            FlyXMPP.getXMPPController().sendGroupTypingStatus(toJid, ChatState.gone)
        } else {
            FlyXMPP.getXMPPController().sendChatTypingStatus(toJid, ChatState.gone)
        }
    }

    /**
     * Remembers which span of the conversation is on screen, for marking it as read.
     */
    @JvmStatic
    fun setMarkAsReadMessageIdAndJid(jid: String, fromTime: String, toTime: String) {
        markAsReadDetails[jid] = Pair(fromTime, toTime)
    }

    /**
     * Marks the conversation's received messages as read and tells the senders.
     */
    @JvmStatic
    fun markAsRead(jid: String) {
        FlyCore.markConversationAsRead(mutableListOf(jid))
    }

    /**
     * Hands a message the SDK created (group notifications) to the app's message listener.
     */
    @JvmStatic
    fun notifyMessageReceived(message: Message) {
        ChatEventsManager.messageEventListener?.onMessageReceived(FlyMessenger.convertMessageToChatMessageModel(message))
    }

    @JvmStatic
    fun getMediaMessages(jid: String): List<ChatMessage> =
        FlyMessenger.convertListOfMessagesToListOfChatMessages(FlyDatabaseManager.MESSAGE.getMediaMessages(jid))

    @JvmStatic
    fun getDocsMessages(jid: String): List<ChatMessage> =
        FlyMessenger.convertListOfMessagesToListOfChatMessages(FlyDatabaseManager.MESSAGE.getDocsMessages(jid))

    @JvmStatic
    fun getLinkMessages(jid: String): List<ChatMessage> =
        FlyMessenger.convertListOfMessagesToListOfChatMessages(FlyDatabaseManager.MESSAGE.getTextLinkMessages(jid))

    /**
     * Deletes messages on this device only; the server is told so they do not come back with the
     * history. Offline, the request waits in the offline actions.
     */
    @JvmStatic
    fun deleteMessagesForMe(
        toJid: String,
        messageIds: List<String>,
        chatType: ChatType,
        isMediaDelete: Boolean,
        listener: ChatActionListener
    ) {
        if (messageIds.isEmpty()) {
            listener.onResponse(false, FlyExtensions.getString(R.string.fly_error_message_id_empty))
            return
        }
        val ids = ArrayList(messageIds)
        val joinedIds = ids.joinToString(",")
        val type = chatType.toChatTypeString()
        if (checkXmppConnectivity()) {
            FlyXMPP.getXMPPController().sendDeleteMessage(toJid, joinedIds, type, object : com.norroria.xmpp.StanzaResponseListener {
                override fun onSuccess(`object`: Any?) {
                    LogMessage.d(TAG, "#chat deleteMessagesForMe acknowledged by the server")
                }

                override fun onFailure(message: String) {
                    FlyDatabaseManager.OFFLINE_ACTION.insertOfflineDeleteMessages(joinedIds, toJid, type, "com.contus.delete.messages")
                }
            })
        } else {
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineDeleteMessages(joinedIds, toJid, type, "com.contus.delete.messages")
        }
        if (isMediaDelete) {
            ids.forEach { FlyMessenger.cancelMediaUploadOrDownload(it) }
        }
        FlyDatabaseManager.MESSAGE.deleteMessages(ids)
        val jidRef = Ref.ObjectRef<String>()
        jidRef.element = toJid
        FlyExtensions.runOnUiThread(DeleteForMeNotifier(ids, jidRef))
        listener.onResponse(true, FlyExtensions.getString(R.string.fly_message_deleted_success))
    }

    /**
     * Recalls sent messages for everyone in the chat. Offline, or when the server refuses, the
     * recall waits in the offline actions.
     */
    @JvmStatic
    fun deleteMessagesForEveryone(
        toJid: String,
        messageIds: List<String>,
        chatType: ChatType,
        isMediaDelete: Boolean,
        listener: ChatActionListener
    ) {
        if (messageIds.isEmpty()) {
            listener.onResponse(false, FlyExtensions.getString(R.string.fly_error_message_id_empty))
            return
        }
        val fromJid = Prefs.getUserJID()
        val offlineHolder = Ref.ObjectRef<ArrayList<Pair<String?, Message>>>()
        offlineHolder.element = ArrayList()
        messageIds.forEach { id ->
            FlyDatabaseManager.MESSAGE.getMessage(id)?.let { offlineHolder.element.add(Pair(id, it)) }
        }
        val isGroup = chatType == ChatType.TYPE_GROUP_CHAT
        if (checkXmppConnectivity()) {
            messageIds.forEach { id ->
                if (isGroup) {
                    FlyXMPP.getXMPPController().sendGroupRecallStatus(toJid, "recall", id,
                        DeleteRecallGroupListener(id, messageIds, fromJid, toJid, offlineHolder))
                } else {
                    FlyXMPP.getXMPPController().sendRecallStatusForSingleChat(id, toJid,
                        DeleteRecallSingleListener(id, messageIds, fromJid, toJid, offlineHolder))
                }
            }
        } else {
            handleOfflineDeletedRecallMessage(messageIds, fromJid, toJid, offlineHolder.element, isGroup)
        }
        if (isMediaDelete) {
            messageIds.forEach { FlyMessenger.cancelMediaUploadOrDownload(it) }
            // the media is deleted on the server for everyone too
            val revoke = DeleteApiUtils().apply {
                setDeleteType(DeleteApiUtils.DeleteType.DELETE_FOR_EVERYONE)
                fileIds = DeleteApiUtils.fileIdsForDeletion(messageIds)
            }
            scope.launch {
                // a failed call (offline) is logged, as the for-me revoke does (RevokeMediaMessagesTask)
                try { revoke.revokeAccess(getSdkComponent().exposeApiCalls()) } catch (e: Exception) { LogMessage.e(e) }
            }
        }
        FlyDatabaseManager.MESSAGE.updateRecallMessageContent(messageIds.toMutableList())
        messageIds.forEach { FlyExtensions.runOnUiThread(DeleteForEveryoneNotifier(toJid, it)) }
        listener.onResponse(true, FlyExtensions.getString(R.string.fly_message_deleted_success))
    }

    /**
     * Keeps a recall the server did not take as an offline action, sent again when connected.
     */
    @JvmStatic
    fun handleOfflineDeletedRecallMessage(
        messageIds: List<String>,
        fromJid: String,
        toJid: String,
        offlineMessages: ArrayList<Pair<String?, Message>>,
        isGroupChat: Boolean
    ) {
        val recalledIds = offlineMessages.mapNotNull { it.first }.ifEmpty { messageIds }
        LogMessage.d(TAG, "#chat recall from $fromJid kept offline for ${recalledIds.size} messages")
        recalledIds.forEach { id ->
            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineRecallMessages(
                id, toJid,
                if (isGroupChat) "groupchat" else "chat",
                if (isGroupChat) "com.contus.grouprecall" else "com.contus.sendrecall"
            )
        }
    }

    /**
     * Forwards stored messages to one chat.
     */
    @JvmStatic
    fun forwardMessages(messageIds: List<String>, toJid: String, chatType: ChatType, listener: ChatActionListener) {
        val messages = messageIds.mapNotNull { FlyDatabaseManager.MESSAGE.getMessage(it) }
        if (messages.isEmpty()) {
            listener.onResponse(false, FlyExtensions.getString(R.string.fly_error_message_id_empty))
            return
        }
        ChatUtils.forwardMessages(messages, toJid, chatType.toChatTypeString(), applicationContext)
        listener.onResponse(true, FlyExtensions.getString(R.string.fly_message_forwarded_success))
    }

    /**
     * Forwards stored messages to several chats, each as a one-to-one or group chat by its roster
     * entry.
     */
    @JvmStatic
    fun forwardMessagesToMultipleUsers(messageIds: List<String>, jidList: List<String>, listener: ChatActionListener) {
        val messages = messageIds.mapNotNull { FlyDatabaseManager.MESSAGE.getMessage(it) }
        if (messages.isEmpty() || jidList.isEmpty()) {
            listener.onResponse(false, FlyExtensions.getString(R.string.fly_error_message_id_empty))
            return
        }
        jidList.forEach { jid ->
            val chatType = if (GroupManager.isValidGroupJid(jid)) "groupchat" else "chat"
            ChatUtils.forwardMessages(messages, jid, chatType, applicationContext)
        }
        listener.onResponse(true, FlyExtensions.getString(R.string.fly_message_forwarded_success))
    }

    /**
     * Deletes every conversation's messages, locally and on the server.
     */
    @JvmStatic
    fun clearAllConversation(listener: ChatActionListener) {
        scope.launch { ClearAllConversationTask.clearAllConversation(listener) }
    }

    /**
     * Deletes call log entries, or all of them.
     */
    @JvmStatic
    fun deleteCallLog(isDeleteAll: Boolean, roomIds: List<String>, listener: ChatActionListener) {
        val actionListener = object : CallLogManager.CallLogActionListener {
            override fun onActionSuccess() {
                listener.onResponse(true, FlyExtensions.getString(R.string.fly_call_log_deleted_success))
            }
        }
        if (isDeleteAll) {
            CallLogManager.clearCallLog(actionListener)
        } else {
            CallLogManager.deleteCallLog(roomIds, actionListener)
        }
    }

    /**
     * Sends a group call's state (calling, invites, end) to its members as a chat message.
     */
    @JvmStatic
    @JvmOverloads
    fun sendCallMessage(
        details: GroupCallDetails,
        users: List<String>,
        invitedUsers: List<String>,
        callMetaData: Array<CallMetaData> = arrayOf()
    ) {
        CallMessenger.sendCallMessage(details, users, invitedUsers, callMetaData)
    }

    @JvmStatic
    fun createTopic(topicName: String, metaData: List<MetaData>, flyCallback: FlyCallback) {
        FlyCore.createTopic(topicName, metaData, flyCallback)
    }

    @JvmStatic
    fun getMetaData(flyCallback: FlyCallback) {
        FlyCore.getMetaData(flyCallback)
    }

    private fun ChatType.toChatTypeString(): String = when (this) {
        ChatType.TYPE_GROUP_CHAT -> "groupchat"
        ChatType.TYPE_BROADCAST_CHAT -> "broadcast"
        ChatType.TYPE_CHAT -> "chat"
    }
}
