/*
 * Bridges Dart calls on the chat method channel to the chat SDK: onMethodCall looks the method
 * name up in a map built once per instance and runs the matching handler with the call and its
 * Result, or answers notImplemented for an unknown name. Engine attach wires the channel, the
 * event bridge and the call controller to the binding's messenger and records the binding and
 * context in PluginState, and engine detach undoes this in reverse order. Activity attach and
 * detach keep PluginState's weak activity and context references current. messageListQuery holds
 * the paging state the load methods read, and the companion converts Dart arguments into SDK
 * values.
 */
package flutter.bridge

import android.app.Activity
import app.avatar.CallController
import com.norroria.api.ChatType
import com.norroria.api.ChatManager
import com.norroria.api.ChatConnectionManager
import com.norroria.api.FlyCore
import com.norroria.api.FlyMessenger
import com.norroria.api.chat.TextMessage
import com.norroria.api.notification.PushNotificationManager
import com.norroria.backup.RestoreManager
import com.norroria.flycommons.FlyCallback
import com.norroria.api.chat.FetchMessageListQuery
import com.norroria.api.chat.FileMessage
import com.norroria.api.chat.FileMessageParams
import com.norroria.flycommons.models.MessageType
import com.norroria.flycommons.models.MetaData
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File
import java.lang.ref.WeakReference

/**
 * The plugin class. Attached to the host's engine, it answers the chat methods that Dart calls on
 * [CHANNEL], each by one handler picked by method name, and attaches [CallController] for the call
 * methods and [FlutterEventBridge] for the event streams.
 */
class ChatMethodHandler : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /** The message list opened by initializeMessageList; the paging methods read it. */
    var messageListQuery: FetchMessageListQuery? = null

    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine.
     */
    private var channel: MethodChannel? = null
    /**
     * Created with the plugin and handed each engine attach and detach in turn, so the call
     * methods follow this plugin's engine lifecycle.
     */
    private val callController = CallController()

    /**
     * Lookup is by exact, case-sensitive name. Entries are either handler objects built with this
     * plugin, so they can reach its members, or inline lambdas for short calls. loadNextMessages
     * and loadPreviousMessages answer error "500" while messageListQuery is still null instead of
     * calling the SDK.
     */
    private val methods: Map<String, (MethodCall, MethodChannel.Result) -> Unit> = mapOf<String, (MethodCall, MethodChannel.Result) -> Unit>(
        "buildChatSDK" to BuildChatSdkHandler(this),
        "initializeSDK" to InitializeSdkFunction(this),
        "isTrailLicence" to IsTrailLicenceHandler(this),
        "refreshAndGetAuthToken" to RefreshAuthTokenHandler(this),
        "getCurrentAuthToken" to CurrentAuthTokenHandler(this),
        "getJid" to GetJidHandler(this),
        "getGroupJid" to GetGroupJidHandler(this),
        "getJidFromPhoneNumber" to GetJidFromPhoneHandler(this),
        "getManifestMetaData" to GetManifestMetaDataFunction(this),
        "getMetaData" to GetMetaDataHandler(this),
        "handleReceivedMessage" to ReceivedMessageHandler2(this),
        "appLaunchedFromMissedCall" to AppLaunchedFromMissedCallFunction(this),
        "registerUser" to ::registerUser,
        "updateFcmToken" to { call, result ->
            val token = call.argument<String>("token") ?: ""
            // A missing token is passed on as "". DeviceTokenListener gets both the Result and the
            // token, so the answer to Dart comes from that listener, not from this lambda.
            PushNotificationManager.updateFcmToken(token, DeviceTokenListener(result, token))
        },
        // messages
        "sendTextMessage" to { call, result ->
            FlyMessenger.sendTextMessage(TextMessage().apply {
                // Absent string arguments become "" rather than null. The Result is answered by
                // TextMessageCallback once the SDK reports.
                toId = call.argument<String>("jid") ?: ""
                messageText = call.argument<String>("message") ?: ""
                replyMessageId = call.argument<String>("replyMessageId") ?: ""
                topicId = call.argument<String>("topicId") ?: ""
                // Unlike the fields above, mentions stay null when the argument is absent, and a
                // present list is copied into a new mutable list.
                mentionedUsersIds = call.argument<List<String>>("mentionedUsersIds")?.toMutableList()
            }, TextMessageCallback(result))
        },
        "sendMediaFileMessage" to SendMediaFileHandler(this),
        "sendVideoMessage" to SendVideoMessageHandler(this),
        "sendContactMessage" to SendContactMessageHandler(this),
        "sendLocationMessage" to SendLocationMessageHandler(this),
        "editTextMessage" to EditMessageHandler(this),
        "forwardMessages" to ForwardMessagesHandler(this),
        "forwardMessagesToMultipleUsers" to ForwardMessagesToMultipleUsersHandler(this),
        "deleteMessages" to DeleteMessagesHandler2(this),
        "deleteMessagesForMe" to DeleteMessagesHandler(this),
        "deleteMessagesForEveryone" to DeleteMessagesFunction(this),
        "getMessageOfId" to GetMessageOfIdHandler(this),
        "getMessageStatusOfASingleChatMessage" to MessageStatusHandler(this),
        "markAsReadDeleteUnreadSeparator" to MarkAsReadDeleteUnreadSeparatorHandler(this),
        "deleteUnreadMessageSeparatorOfAConversation" to DeleteUnreadSeparatorHandler(this),
        "sendTypingGoneStatus" to SendTypingGoneStatusHandler(this),
        "saveUnsentMessage" to SaveUnsentMessageFunction(this),
        "getUnsentMessageOf" to UnsentMessageHandler(this),
        "initializeMessageList" to InitializeMessageListHandler(this),
        "loadMessages" to LoadMessagesHandler(this),
        "hasNextMessages" to HasNextMessagesHandler(this),
        "hasPreviousMessages" to HasPreviousMessagesHandler(this),
        "loadNextMessages" to { _, result ->
            messageListQuery?.loadNextMessages(FlyResultCallback(10, result))
                ?: result.error("500", "Message List not Initialized", "")
        },
        "loadPreviousMessages" to { _, result ->
            messageListQuery?.loadPreviousMessages(FlyResultCallback(5, result))
                ?: result.error("500", "Message List not Initialized", "")
        },
        "getMediaMessages" to GetMediaMessagesHandler(this),
        "getDocsMessages" to GetDocsMessagesHandler(this),
        "getLinkMessages" to GetLinkMessagesHandler(this),
        "clearAllConversation" to ClearAllConversationHandler(this),
        "exportChatConversationToEmail" to ExportChatConversationToEmailHandler(this),
        // media
        "downloadMedia" to DownloadMediaHandler(this),
        "uploadMedia" to UploadMediaHandler(this),
        "updateMediaDownloadStatus" to UpdateMediaDownloadStatusHandler(this),
        "openMediaFile" to OpenMediaFileHandler(this),
        "getImagePath" to GetImagePathFunction(this),
        "getMediaEndpoint" to MediaEndpointHandler(this),
        "getMediaSetting" to GetMediaSettingFunction(this),
        "saveMediaSettings" to SaveMediaSettingsHandler(this),
        "setMediaAutoDownload" to MediaAutoDownloadHandler(this),
        "setMediaEncryption" to MediaEncryptionHandler(this),
        "isPrivateStorageEnable" to PrivateStorageHandler(this),
        // recent chats and topics
        "getRecentChatList" to GetRecentChatListHandler(this),
        "getRecentChatListIncludingArchived" to RecentChatListHandler(this),
        "getRecentChatOf" to GetRecentChatOfHandler(this),
        "recentChatPinnedCount" to RecentChatPinnedCountHandler(this),
        "markConversationAsUnread" to MarkConversationUnreadHandler(this),
        "updateChatMuteStatus" to ChatMuteStatusHandler(this),
        "updateChatMuteStatusList" to UpdateChatMuteStatusFunction(this),
        "createTopic" to CreateTopicHandler(this),
        "getTopicChatHistory" to TopicChatHistoryHandler(this),
        // profiles, contacts and settings
        "getProfileDetails" to GetProfileDetailsHandler(this),
        "getRegisteredUsers" to GetRegisteredUsersHandler(this),
        "getUnKnownUserProfiles" to GetUnknownUserProfilesHandler(this),
        "getMyProfileStatus" to GetMyProfileStatusHandler(this),
        "setMyProfileStatus" to SetMyProfileStatusHandler(this),
        "insertDefaultStatus" to InsertDefaultStatusHandler(this),
        "deleteProfileStatus" to DeleteProfileStatusHandler(this),
        "isBusyStatusEnabled" to IsBusyStatusHandler(this),
        "enableDisableHideLastSeen" to HideLastSeenHandler(this),
        "getUsersWhoBlockedMe" to BlockedUsersHandler(this),
        "unblockUser" to UnblockUserHandler(this),
        "reportUserOrMessages" to ReportUserOrMessagesFunction(this),
        "revokeContactSync" to RevokeContactSyncHandler(),
        "createContact" to CreateContactFunction(this),
        "loginWebChatViaQRCode" to LoginWebChatHandler(this),
        "getDefaultNotificationUri" to DefaultNotificationUriHandler(this),
        "getNotificationSound" to NotificationSoundFunction(this),
        "setNotificationVibration" to SetNotificationVibrationHandler(this),
        // groups
        "createGroup" to CreateGroupHandler(this),
        "createOfflineGroupInOnline" to CreateOfflineGroupHandler(this),
        "getGroupProfile" to GetGroupProfileHandler(this),
        "getGroupMembersList" to GetGroupMembersFunction(this),
        "getGroupMessageReadByList" to GetGroupMessageReadByListHandler(this),
        "isAdmin" to IsAdminHandler(this),
        "makeAdmin" to MakeAdminFunction(this),
        "removeMemberFromGroup" to RemoveMemberHandler(this),
        "updateGroupProfileImage" to UpdateGroupProfileImageHandler(this),
        "removeGroupProfileImage" to RemoveGroupProfileImageHandler(this),
        // backup
        "startBackup" to StartBackupHandler(this),
        "cancelBackup" to CancelBackupHandler(this),
        "restoreBackupFile" to { call, result ->
            RestoreManager.restoreData(File(call.argument<String>("filePath") ?: ""), RestoreStatusListener())
            // Answers true once restoreData returns; the restore's own progress and outcome go to
            // RestoreStatusListener, not to this Result. A missing filePath is passed as File("").
            result.success(true)
        }
    )

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The application context serves as the context until an activity attaches, after which
        // setActivity replaces it.
        PluginState.flutterBinding = binding
        PluginState.contextRef = WeakReference(binding.applicationContext)
        // Registering this object as the handler is what routes every call on CHANNEL to
        // onMethodCall.
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
        FlutterEventBridge.attach(binding.binaryMessenger)
        callController.onAttachedToEngine(binding)
    }

    /**
     * Tears down in the reverse order of onAttachedToEngine: call controller, event bridge, then
     * the channel. PluginState's binding and context are cleared last.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        callController.onDetachedFromEngine(binding)
        FlutterEventBridge.detach()
        // Unregistering before dropping the channel stops further calls from reaching this
        // handler.
        channel?.setMethodCallHandler(null)
        channel = null
        PluginState.flutterBinding = null
        PluginState.contextRef = null
    }

    /**
     * Both attach paths, including the re-attach after a configuration change, hand over the new
     * activity; both detach paths pass null.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        setActivity(binding.activity)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        setActivity(binding.activity)
    }

    /**
     * Between this and the re-attach, activityRef is null, so readers of it such as BackupCallback
     * drop their UI work.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        setActivity(null)
    }

    override fun onDetachedFromActivity() {
        setActivity(null)
    }

    /** While an activity is attached it is also the context the handlers start screens from. */
    private fun setActivity(activity: Activity?) {
        // Held weakly so this plugin does not keep a destroyed activity alive; readers must expect
        // get() to return null.
        PluginState.activityRef = activity?.let { WeakReference(it) }
        // With no activity, the context falls back to the engine binding's application context. If
        // the engine is also detached, both references end up null.
        val context = activity ?: PluginState.flutterBinding?.applicationContext
        PluginState.contextRef = context?.let { WeakReference(it) }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // A plain map lookup: "getJid" runs GetJidHandler, while an unregistered name such as
        // "getjid" gets notImplemented.
        val handler = methods[call.method]
        if (handler == null) {
            result.notImplemented()
        } else {
            // The handler is responsible for answering the Result, either here or later from an
            // SDK callback, and onMethodCall returns without waiting.
            handler(call, result)
        }
    }

    /**
     * Registers the user (FlyCore sends the licence key with it) and, once registered, connects to
     * the chat server; RegisterConnectionListener answers with the user identifier once connected,
     * at once when the SDK's own connect after registering was first.
     */
    private fun registerUser(call: MethodCall, result: MethodChannel.Result) {
        // Absent arguments become "" and are passed to FlyCore.registerUser as they are.
        val userIdentifier = call.argument<String>("userIdentifier") ?: ""
        val fcmToken = call.argument<String>("fcmToken") ?: ""
        FlyCore.registerUser(userIdentifier, fcmToken, FlyCallback { isSuccess, flyError, data ->
            if (isSuccess) {
                // the SDK's own register success may have connected already: answer whichever side connects
                val listener = RegisterConnectionListener(result, userIdentifier)
                // Registered before the check. If already connected, the listener is invoked
                // directly; otherwise connect() is started and the listener waits for the
                // connection event.
                ChatConnectionManager.addChatConnectionListener(listener)
                if (ChatManager.checkXmppConnectivity()) listener.onConnected() else ChatManager.connect()
            } else {
                // The message is the error's message or, when there is no error or it has no
                // message, data["message"]; if both are missing the message is null.
                result.error("500", flyError?.message ?: data["message"]?.toString(), null)
            }
        })
    }

    /** Mails the conversation with "jid" to the addresses in "recipients"; the mail app does the rest. */
    fun exportChatConversationToEmail(call: MethodCall, result: MethodChannel.Result) {
        val jid = call.argument<String>("jid")
        val recipients = call.argument<List<String>>("recipients") ?: emptyList()
        // Checks only that jid is present and non-empty; an empty recipients list is passed on as
        // is.
        if (jid.isNullOrEmpty()) {
            result.error("500", "JID is Empty", null)
            return
        }
        FlyCore.exportChatConversationToEmail(jid, recipients)
        // Answers true as soon as exportChatConversationToEmail returns, and nothing that happens
        // afterwards is reported.
        result.success(true)
    }

    companion object {
        /** The method channel of the chat methods. */
        const val CHANNEL = "contus.ixvodor/FlyChatMethods"

        /** "groupchat" is a group, "broadcast" a broadcast list, anything else a one-to-one chat. */
        @JvmStatic
        fun getChatType(chatType: String): ChatType = when (chatType) {
            "groupchat" -> ChatType.TYPE_GROUP_CHAT
            "broadcast" -> ChatType.TYPE_BROADCAST_CHAT
            else -> ChatType.TYPE_CHAT
        }

        /** Each entry's "key" and "value" become one metadata pair; entries without a key are skipped. */
        @JvmStatic
        fun toMetaDataList(metaData: List<Map<String, Any>>): List<MetaData> =
            metaData.mapNotNull { entry ->
                (entry["key"] as? String)?.let { MetaData(it, entry["value"]?.toString() ?: "") }
            }

        /**
         * Builds a media message from the arguments of sendMediaFileMessage: "jid", "messageType"
         * (image, video, audio or file), "filePath", "caption", "replyMessageId", "topicId", and
         * for an already uploaded file "fileUrl", "thumbImage" and "duration".
         */
        @JvmStatic
        fun toFileMessage(arguments: HashMap<*, *>): FileMessage {
            // Read before the message is built because both branches below use filePath; a missing
            // value becomes "".
            val filePath = arguments["filePath"] as? String ?: ""
            val fileUrl = arguments["fileUrl"] as? String ?: ""
            return FileMessage().apply {
                // The as? casts make an argument of the wrong type behave like a missing one, so
                // it falls back to "" rather than throwing.
                toId = arguments["jid"] as? String ?: ""
                topicId = arguments["topicId"] as? String ?: ""
                replyMessageId = arguments["replyMessageId"] as? String ?: ""
                // Matched after lowercasing, so "Image" and "IMAGE" both give IMAGE. Any other
                // value, or none, falls to FILE; for example, "document" becomes a file message.
                messageType = when ((arguments["messageType"] as? String)?.lowercase()) {
                    "image" -> MessageType.IMAGE
                    "video" -> MessageType.VIDEO
                    "audio" -> MessageType.AUDIO
                    else -> MessageType.FILE
                }
                fileMessage = FileMessageParams().apply {
                    caption = arguments["caption"] as? String ?: ""
                    // An empty or missing fileUrl sets only the File. A non-empty fileUrl instead
                    // sets the URL plus a name, local path and size taken from filePath, and
                    // leaves file unset.
                    if (fileUrl.isEmpty()) {
                        file = File(filePath)
                    } else {
                        this.fileUrl = fileUrl
                        fileName = File(filePath).name
                        localFilePath = filePath
                        // File.length() returns 0 for a path that does not exist, so a missing
                        // local copy yields size 0 rather than an error; with filePath "" the name
                        // is also "".
                        fileSize = File(filePath).length()
                        thumbImage = arguments["thumbImage"] as? String ?: ""
                        // Any numeric type from Dart is accepted: an Int 12 stays 12, and a Double
                        // 12.7 is truncated by toLong() to 12. A non-number or absent value gives
                        // 0.
                        duration = (arguments["duration"] as? Number)?.toLong() ?: 0L
                    }
                }
            }
        }
    }
}
