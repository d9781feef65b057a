/*
 * Sends the device's push token, type and id to the server for a registered user, then hands the
 * response to updateFirebaseTokenResponse. A missing username raises a FlyException with code 802
 * before any request is made. Every exception goes to apiCallException.
 */
package app.network.coroutine

import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import java.util.HashMap

suspend fun firebaseTokenUpdateTask(
    flyNetworkSdk: FlyNetworkSdk,
    deviceToken: String,
    params: HashMap<String, Any>,
    flyCallback: FlyCallback
) {
    try {
        // The token can only be synced for a registered user
        if (Prefs.getString("username").isNullOrEmpty()) {
            throw FlyException(
                flyNetworkSdk.userNotRegisteredMessage,
                802
            )
        }
        val deviceType = FlyUtils.getDeviceType()
        LogMessage.d("FLyNetwork", "#apicall registerUser  deviceType =>  $deviceType ")
        val deviceId = SharedPreferenceManager.instance.getString("common_api_device_Id")

        val headerMap = HashMap<String, String>()
        headerMap["deviceToken"] = deviceToken
        headerMap["deviceType"] = deviceType
        headerMap["deviceId"] = deviceId

        // The headers are also put into params, so the response and error handlers can see what
        // was sent.
        params.addParams(headerMap)
        val response = flyNetworkSdk.apiCalls.updateFirebaseToken(headerMap)
        // The flag is saved once the call returns, whatever its status. A call that throws skips
        // it.
        Prefs.save("is_fcm_token_sync_needed",true)
        flyNetworkSdk.updateFirebaseTokenResponse(response, params, flyCallback)
    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall updateFirebaseToken response Exception")
        flyNetworkSdk.apiCallException(
            e,
            params,
            flyCallback
        )
    }
}
