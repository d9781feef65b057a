/*
 * Resets the session once the config API replies: it closes connections, stores the new base URL
 * and trial flag, restarts the SDK and returns the merged params to the wrapped callback.
 */
package app.network

import com.norroria.R
import com.norroria.addParams
import com.norroria.getString
import com.norroria.api.ChatEventsManager
import com.norroria.api.ChatManager
import com.norroria.api.FlyCore
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyConfigNetworkSdk

class ConfigResponseCallback(
    private val baseUrl: String,
    private val trialLicence: Boolean,
    private val params: HashMap<String, Any>,
    private val networkSdk: FlyConfigNetworkSdk,
    private val callback: FlyCallback
) : FlyCallback {

    override fun flyResponse(
        status: Boolean,
        throwable: Throwable?,
        response: HashMap<String, Any>
    ) {
        // Teardown comes first: call and chat connections close, the call user id is blanked and
        // stored user preferences are cleared.
        try {
            FlyCore.disconnectFromCallAndCloseServerConnection()
            ChatManager.disconnect()
            // reset current user_id in flycall
            com.norroria.flycall.webrtc.api.CallManager.setCurrentUserId("")
            FlyCore.clearUserPreferenceFromChatSDK()

            // These are saved after the preference clear above, so they are the last values
            // written.
            Prefs.save(
                "com.norroria.base_url",
                baseUrl
            )
            Prefs.save(
                "is_trial_licence_key",
                trialLicence
            )
            // The same values are copied into params, which the caller receives on success.
            addParams(params, baseUrl, "com.norroria.base_url")
            addParams(params, trialLicence, "is_trial_licence_key")

            // Listeners hear the logout before the SDK restarts and the start screen opens.
            ChatEventsManager.profileEventsListener?.onLoggedOut()
            networkSdk.reinitializeSdk()
            FlyCore.redirectToStartActivity()
            callback.flyResponse(true, null, params)
        } catch (e: Exception) {
            LogMessage.e("FLyNetwork", "#api Exception While parsing details from config api response")
            e.printStackTrace()
            // On failure the caller still gets params, holding whatever was added before the
            // exception, plus error code 805.
            callback.flyResponse(
                false,
                FlyException(getString(R.string.fly_network_error), 805),
                params
            )
        }
    }
}
