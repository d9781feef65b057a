/*
 * Configures the chat and call SDKs from Flutter arguments, then starts SDK initialization with
 * the license key. Settings are applied in this order: storage and login, logging switches,
 * history and private storage, the call kit flag, then the call and name helpers.
 */
package flutter.bridge

import app.callhelper.CallHelperFactory
import app.callname.CallNameHelper2
import com.norroria.api.ChatManager
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InitializeSdkFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Missing arguments default to an empty license key, chat history, debug logs and private
        // storage off, and the call kit UI on.
        val licenseKey = call.argument<String>("licenseKey") ?: ""
        val chatHistoryEnable = call.argument<Boolean>("chatHistoryEnable") ?: false
        val storageFolderName = call.argument<String>("storageFolderName")
        val enableMobileNumberLogin = call.argument<Boolean>("enableMobileNumberLogin")
        val enableDebugLog = call.argument<Boolean>("enableDebugLog") ?: false
        val enablePrivateStorage = call.argument<Boolean>("enablePrivateStorage") ?: false
        val enableAndroidCallKitUI = call.argument<Boolean>("enableAndroidCallKitUI") ?: true
        // The folder name and mobile-number login are set only when passed, so otherwise the SDK
        // keeps its own values.
        if (storageFolderName != null) ChatManager.setMediaFolderName(storageFolderName)
        if (enableMobileNumberLogin != null) ChatManager.enableMobileNumberLogin(enableMobileNumberLogin)
        // The single enableDebugLog flag drives five switches across the chat and call SDKs,
        // including call log export.
        LogMessage.enableDebugLogging(enableDebugLog)
        Logger.enableDebugLogging(enableDebugLog)
        CallManager.enableDebugLogs(enableDebugLog)
        ChatManager.enableChatHistory(chatHistoryEnable)
        ChatManager.enablePrivateStorage(enablePrivateStorage)
        CallManager.enableCallLogExport(enableDebugLog)
        ChatManager.enableDebugLogging(enableDebugLog)
        // The call kit choice is kept only in shared preferences under this key, not passed to any
        // SDK call here.
        SharedPreferenceManager.instance.storeBoolean("ENABLE_ANDROID_CALL_KIT_UI", enableAndroidCallKitUI)
        CallManager.setCallHelper(CallHelperFactory(3))
        ChatManager.setNameHelper(DisplayNameResolver())
        CallManager.setCallNameHelper(CallNameHelper2(4))
        // Initialization is requested only after every setting and helper above is applied;
        // ChatResponseCallback sends the reply.
        ChatManager.initializeSDK(licenseKey, ChatResponseCallback(handler, result, 2))
    }
}
