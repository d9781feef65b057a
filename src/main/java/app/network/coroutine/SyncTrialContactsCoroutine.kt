/*
 * Asks the server to sync trial contacts for a license key and username, then reports the result
 * to callback. Success depends on the HTTP status alone and the body is never read, so params gets
 * only a localized success message.
 */
package app.network.coroutine

import app.broadcast.delete.FlyResponseInvoker
import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk

suspend fun syncTrialContactsCoroutine(
    licenseKey: String,
    username: String,
    networkSdk: FlyNetworkSdk,
    params: HashMap<String, Any>,
    callback: FlyCallback
) = try {
    // The two values go into one string map under the fixed keys licenseKey and username.
    val syncMap = HashMap<String, String>()
    syncMap["licenseKey"] = licenseKey
    syncMap["username"] = username
    val response = networkSdk.apiCalls.syncTrialContacts(syncMap)
    if (response.isSuccessful) {
        LogMessage.d("FLyNetwork", "#apicall syncTrialContacts response Success")
        val message = networkSdk.context.getString(R.string.fly_sync_trial_contacts_api_success)
        FlyExtensions.addMessage(params, message)
        networkSdk.executeCodeInMainThread(
            FlyResponseInvoker(
                12,
                callback,
                params
            )
        )
    } else {
        LogMessage.d("FLyNetwork", "#apicall syncTrialContacts response failure")
        // Non-2xx replies pass on the HTTP code and reason phrase.
        networkSdk.apiCallFailure(params, response.code(), response.message(), callback)
    }
} catch (e: Exception){
    LogMessage.d("FLyNetwork", "#apicall syncTrialContacts response Exception")
    // Any exception thrown by the call or the steps after it is reported through apiCallException.
    networkSdk.apiCallException(e, params, callback)
}
