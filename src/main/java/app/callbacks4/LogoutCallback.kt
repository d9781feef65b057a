/*
 * Completes four logout-related flows chosen by mode: resetting licence settings, logging out of
 * the chat SDK, ending a web login session, and reporting a contact-us info update. The first
 * constructor takes the mode explicitly, while the second always uses mode 3. responseMap is fixed
 * at construction and is where messages are added. In modes 0 and 3 it is also the map sent to the
 * caller in place of the incoming response.
 */
package app.callbacks4

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.FlyErrorCallbackTask
import com.norroria.api.FlySuccessCallbackTask
import com.norroria.api.ResourceMessageHelper
import com.norroria.api.WebLoginDataManager
import com.norroria.api.contacts.SuccessResponseCoroutine
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.launchSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.net.HttpURLConnection

class LogoutCallback : FlyCallback {

    @JvmField val mode: Int
    @JvmField val callback: FlyCallback
    @JvmField val responseMap: HashMap<String, Any>

    constructor(mode: Int, callback: FlyCallback, responseMap: HashMap<String, Any>) {
        this.mode = mode
        this.callback = callback
        this.responseMap = responseMap
    }

    constructor(responseMap: HashMap<String, Any>, callback: FlyCallback) {
        // No numbered branch matches mode 3, so it falls into the else branch, as any mode above 2
        // would.
        this.mode = 3
        this.callback = callback
        this.responseMap = responseMap
    }

    override fun flyResponse(isSuccess: Boolean,exception: Throwable?, response: HashMap<String, Any>) {
        when (mode) {
            0 -> {
                // The incoming result is ignored. The licence key and base URL are overwritten
                // with empty strings, the trial flag is set, and the caller always receives
                // failure with the map given at construction.
                Prefs.save("licenseKey", "")
                Prefs.save("com.norroria.base_url", "")
                Prefs.save("is_trial_licence_key", true)
                callback.flyResponse(false, null,responseMap)
            }
            1 -> {
                if (isSuccess){
                    LogMessage.v("FlyCore", "#chat #profile logoutOfChatSDK success")
                    // Both connections are closed and the user id and preferences are cleared
                    // before the caller is told of success.
                    ChatManager.disconnect()
                    CallManager.closeServerConnection()
                    CallManager.setCurrentUserId("")
                    FlyCore.clearUserPreferenceFromChatSDK()
                    callback.flyResponse(true, exception, response)
                }else {
                    LogMessage.v("FlyCore", "#chat #profile logoutOfChatSDK false")
                    // A failure must carry an exception, because its localized message is read
                    // with a non-null assertion and added to responseMap.
                    val exceptionMsg = exception!!.localizedMessage
                    FlyExtensions.addMessage(responseMap, exceptionMsg)
                    callback.flyResponse(false, exception, response)
                }
            }
            2 -> {
                if (isSuccess){
                    LogMessage.v("FlyCore", "#session logout success")
                    WebLoginDataManager.webLoginDetailsCleared()
                    // In this branch, results reach the caller on the UI thread through posted
                    // tasks rather than direct calls.
                    FlyExtensions.runOnUiThread(FlySuccessCallbackTask(callback, exception, response))
                }else{
                    LogMessage.v("FlyCore", "#session logout failure")
                    val exceptionMessage = exception!!.localizedMessage
                    // A null localized message is skipped rather than added.
                    if (null != exceptionMessage) {
                        FlyExtensions.addMessage(responseMap, exceptionMessage)
                    }
                    // An HTTP 204 reply still clears the stored web login details, even though the
                    // logout is reported as failed.
                    if (FlyExtensions.getHttpStatusCode(response) == HttpURLConnection.HTTP_NO_CONTENT){
                      WebLoginDataManager.webLoginDetailsCleared()
                    }
                    FlyExtensions.runOnUiThread(FlyErrorCallbackTask(callback, exception, response))
                }
            }
            else -> {
                if(isSuccess){
                    // On success, a localized success message is added to responseMap and the
                    // caller is answered from a coroutine on the main dispatcher.
                    ResourceMessageHelper.addMessageFromResource(
                        ChatManager.applicationContext,
                        R.string.fly_contact_us_info_update_success,
                        "ChatManager.applicationC\u2026t_us_info_update_success)",
                        responseMap
                    )
                    GlobalScope.launchSuspendLambda(
                        SuccessResponseCoroutine(callback, responseMap, null),
                        Dispatchers.Main
                    )
                }else{
                    // On failure, the caller is called synchronously with a FlyException carrying
                    // the localized failure text and code 801. The incoming exception and response
                    // are not used.
                    val exceptionMsg = ChatManager.applicationContext.getString(R.string.fly_contact_us_info_update_failed)
                    FlyExtensions.addMessage(responseMap, exceptionMsg)
                    callback.flyResponse(false, FlyException(exceptionMsg, 801),responseMap)
                }
            }
        }
    }
}
