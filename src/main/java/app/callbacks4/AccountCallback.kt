/*
 * Turns one account-related network result into follow-up work, with the integer mode fixed at
 * construction choosing the branch: account deletion, logout, handing a result to
 * RevokeContactSyncJob, or a profile image update. Any other mode goes to CallManager's meet-link
 * handler. Branches either call the wrapped callback directly or pass it on to a job or manager.
 * Because mode never changes, one instance serves one kind of request.
 */
package app.callbacks4

import com.norroria.FlyExtensions
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.api.LoggedOutNotifyJob
import com.norroria.api.LogoutHandler2
import com.norroria.api.RevokeContactSyncJob
import com.norroria.api.contacts.ContactManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.model.profile.Data
import coroutines.CoroutineLauncher
import dispatching.MainDispatcherHolder

class AccountCallback(@JvmField val mode: Int, @JvmField val callback: FlyCallback) : FlyCallback {

    override fun flyResponse(isSuccess: Boolean,exception: Throwable?, response: HashMap<String, Any>) {
        when (mode) {
            0 -> {
                if (isSuccess) {
                    LogMessage.d("FlyCore", "#Flycore deleteAccount success")
                    // On a successful deletion, chat and call connections are closed and local
                    // data is cleared before the caller is told, so the session is already torn
                    // down when the callback runs.
                    ChatManager.disconnect()
                    CallManager.closeServerConnection()
                    FlyCore.clearAllLocalDataAndLogoutFromChatSDK()
                    callback.flyResponse(true, exception, response)
                    // The logged-out notification job is launched only after the caller has been
                    // notified. It runs on the immediate main dispatcher in FlyCore's scope.
                    CoroutineLauncher.launch(
                        FlyCore.coroutineScope,
                        MainDispatcherHolder.dispatcher.immediate(),
                        null,
                        LoggedOutNotifyJob(null),
                        2
                    )
                } else {
                    LogMessage.d("FlyCore", "#Flycore deleteAccount failure")
                    callback.flyResponse(false, exception, response)
                }
            }
            1 -> {
                // Logout teardown runs whatever isSuccess says. The result arguments are ignored
                // here, and only the caller's callback is passed to LogoutHandler2.
                FlyCore.disconnectFromCallAndCloseServerConnection()
                ChatManager.disconnect()
                CallManager.setCurrentUserId("")
                FlyCore.clearUserPreferenceFromChatSDK()
                CoroutineLauncher.launch(
                    FlyCore.coroutineScope,
                    MainDispatcherHolder.dispatcher.immediate(),
                    null,
                    LogoutHandler2(callback, null),
                    2
                )
            }
            2 -> {
                // The revocation result is passed through unchanged, together with the caller's
                // callback.
                RevokeContactSyncJob.notifyRevokeResult(callback,isSuccess, exception, response)
            }
            3 ->{
                if (isSuccess) {
                    // The response must carry a Data payload, and a profile must already be stored
                    // in preferences. Both are forced, so either one missing throws.
                    val data = FlyExtensions.getData(response) as Data
                    val loadedProfile = ContactManager.getMyProfileFromPreference()
                    loadedProfile!!.setImage(data.fileToken)
                    // A null thumbnail token is replaced by an empty string, so the profile and
                    // the saved preference both get a non-null value.
                    if (data.fileTokenThumb == null) {
                        data.fileTokenThumb = ""
                    }
                    loadedProfile.setThumbImage(data.fileTokenThumb)
                    Prefs.save("profile_image", data.fileToken)
                    Prefs.save("profile_thumb_image", data.fileTokenThumb)
                    // The caller is not notified here on success. sendMyProfileData receives the
                    // callback and reports the final result.
                    ContactManager.sendMyProfileData(loadedProfile, callback)
                } else {
                    callback.flyResponse(false, exception, response)
                }
            }
            else -> {
                // Every mode other than 0 to 3, including negative ones, falls through to the
                // meet-link handler.
                CallManager.handleCreateMeetLinkResult(
                    callback,isSuccess,
                    exception, response
                )
            }
        }

    }
}
