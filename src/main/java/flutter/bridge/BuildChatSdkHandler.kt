/*
 * Configures and builds the chat SDK from one Flutter method call, then registers name and call
 * helpers on the chat, group and call managers. Arguments are read first, with fallbacks for the
 * flags. Some settings go straight to ChatManager and shared preferences, and the rest go on a
 * ChatSDK.Builder before build() runs. The helpers are set only after build(), and the call is
 * answered with true once the last step is done.
 */
package flutter.bridge

import app.callhelper.CallHelperFactory
import app.callname.CallNameHelper2
import com.norroria.ChatSDK
import com.norroria.GroupConfig
import com.norroria.api.ChatManager
import com.norroria.api.GroupManager
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class BuildChatSdkHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val baseUrl = call.argument<String>("domainBaseUrl")
        val folderName = call.argument<String>("storageFolderName")
        val licenseKey = call.argument<String>("licenseKey")
        val enableMobileNumberLogin = call.argument<Boolean>("enableMobileNumberLogin")
        // A missing isTrialLicenceKey counts as true, but it only reaches the builder when both
        // the base URL and the licence key are present below.
        val isTrialLicenceKey = call.argument<Boolean>("isTrialLicenceKey") ?: true
        val maximumRecentChatPin = call.argument<Int>("maximumRecentChatPin")
        val chatHistoryEnable: Boolean = call.argument<Boolean>("chatHistoryEnable") ?: false

        val ivKey: String? = call.argument<String?>("ivKey")
        val enableDebugLog = call.argument<Boolean>("enableDebugLog") ?: false
        // The Android call-kit UI stays on unless the caller sends false, and this flag is stored
        // in shared preferences rather than set on the builder.
        val enableAndroidCallKitUI = call.argument<Boolean>("enableAndroidCallKitUI") ?: true

        // This is set before the argument line is logged, so that log line already runs under the
        // requested debug setting.
        LogMessage.enableDebugLogging(enableDebugLog)
        // The licence key and the message IV key are kept out of the log
        val loggedArguments = (call.arguments as? Map<*, *>)?.filterKeys { it != "licenseKey" && it != "ivKey" } ?: call.arguments
        LogMessage.d("buildChatSDK", loggedArguments.toString())
        val value: HashMap<*, *>? = call.argument("groupConfig")
        val builder = ChatSDK.Builder()
        SharedPreferenceManager.instance.storeBoolean("ENABLE_ANDROID_CALL_KIT_UI", enableAndroidCallKitUI)
        // Default group configuration, replaced when the caller passes its own
        builder.setGroupConfiguration(
            GroupConfig.Builder().enableGroupCreation(true).setMaximumMembersInAGroup(200)
                .onlyAdminCanAddOrRemoveMembers(true).build()
        )
        // Each of enableGroup, maxMembersCount and adminOnlyAddRemoveAccess must be present with
        // that type, or its cast throws before the SDK is built.
        if (value != null) {
            builder.setGroupConfiguration(
                GroupConfig.Builder().enableGroupCreation(value["enableGroup"] as Boolean)
                    .setMaximumMembersInAGroup(value["maxMembersCount"] as Int)
                    .onlyAdminCanAddOrRemoveMembers(value["adminOnlyAddRemoveAccess"] as Boolean)
                    .build()
            )
        }
        LogMessage.d("enable chat history", chatHistoryEnable.toString())
        // Chat history, the IV key and mobile-number login go directly to ChatManager, not through
        // the builder, and only mobile-number login is applied after build().
        ChatManager.enableChatHistory(chatHistoryEnable)
        folderName?.let { builder.setMediaFolderName(folderName) }
        maximumRecentChatPin?.let { builder.setMaximumPinningForRecentChat(maximumRecentChatPin) }
        ivKey?.let { ChatManager.setMessageIVKey(ivKey) }
        // The base URL and licence key are set together or not at all: if either is null, neither
        // reaches the builder.
        if (baseUrl != null && licenseKey != null) {
            builder.apply {
                this.setDomainBaseUrl(baseUrl)
                    .setLicenseKey(licenseKey)
                    .setIsTrialLicenceKey(isTrialLicenceKey)
            }
        }
        // The helpers below are registered after build(), and each name helper gets its own
        // DisplayNameResolver instance.
        builder.build()
        enableMobileNumberLogin?.let { ChatManager.enableMobileNumberLogin(it) }
        GroupManager.setNameHelper(DisplayNameResolver())
        Logger.enableDebugLogging(enableDebugLog)
        CallManager.setCallHelper(CallHelperFactory(3))
        ChatManager.setNameHelper(DisplayNameResolver())
        CallManager.setCallNameHelper(CallNameHelper2(4))
        result.success(true)
    }
}
