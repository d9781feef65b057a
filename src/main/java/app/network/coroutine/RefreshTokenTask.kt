/*
 * Requests a new auth token by sending the user name, an android type tag and a password field
 * chosen by a stored licence preference. Non-trial licences send the encrypted JSON of the
 * password plus the current timestamp, keyed from authTokenKey, while trial ones send the raw
 * password. A successful response with a body goes to updateToken. Otherwise the failure text is
 * added to messageMap and passed on, and an exception adds authTokenExceptionMessage and uses
 * NetworkErrorCallback instead.
 */
package app.network.coroutine

import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.RefreshAuthTokenRequest
import org.json.JSONObject

internal suspend fun FlyNetworkSdk.refreshToken(
    password : String, authTokenKey : String, userName : String, messageMap : HashMap<String, Any>,
    callback : FlyCallback
) {
    try {
        val jsonObject = JSONObject()
        jsonObject.put("password", password)
        // The timestamp makes the encrypted payload differ between calls, even for the same
        // password.
        jsonObject.put("currentTimestamp", System.currentTimeMillis())
        var userToken : String? = null
        // Trial licences send the plain password; others send the encrypted payload
        userToken =
            if (!Prefs.getBoolean("is_trial_licence_key")) FlyUtils.encryptString(
                jsonObject.toString(), FlyUtils.keyText(authTokenKey, 3)
            ) else password
        val request = RefreshAuthTokenRequest()
        request.username = userName
        request.password = userToken
        request.type = "android"
        val result = openApiCalls.refreshAuthToken(
            request
        )
        if (result.isSuccessful && result.body() != null) {
            LogMessage.d("FLyNetwork", "#apicall refresh auth token response success: ${result.body()!!.message}")
            updateToken(result, messageMap, callback)
            // Returning here keeps the failure path below from also running after updateToken.
            return
        }
        val errorMessage = result.body()?.message ?: result.message()
        LogMessage.d("FLyNetwork", "#apicall refresh auth token response failure: $errorMessage")
        // The failure text comes from the response body, or the HTTP message when there is none,
        // and is reported through NetworkErrorReporter on the main thread.
        messageMap.addMessage(errorMessage)
        executeCodeInMainThread(NetworkErrorReporter(callback, messageMap))
    } catch (e : Exception) {
        messageMap.addMessage(authTokenExceptionMessage)
        LogMessage.d("FLyNetwork", "#apicall refresh auth token response Exception: ${e.message}")
        executeCodeInMainThread(NetworkErrorCallback(callback, messageMap))
    }
}
