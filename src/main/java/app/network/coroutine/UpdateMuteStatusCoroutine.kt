/*
 * Sends apiRequestModel to the mute-status API, but builds the callback's map from the separate
 * muteStatusRequestModel. Success requires an HTTP-successful response whose body status is 200,
 * and it reports true with a null error. Every other outcome reports false with a null error, so
 * the map is the only detail the callback receives.
 */
package app.network.coroutine

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.addMessage
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.muteUser.MuteStatusRequestModel
import com.norroria.flynetwork.model.muteUser.MuteUsersDetailsResponse
import retrofit2.Response

import java.util.HashMap

suspend fun FlyNetworkSdk.updateMuteStatusCoroutine(
    muteStatusRequestModel: MuteStatusRequestModel,
    apiRequestModel: MuteStatusRequestModel,
    callback: FlyCallback
) {
    // A fresh map is created on each call, so no entries carry over between calls.
    val map = HashMap<String, Any>()
    FlyExtensions.addData(map, muteStatusRequestModel)

    try {
        val response: Response<MuteUsersDetailsResponse> =
            apiCalls.updateMuteStatus(apiRequestModel)
        // A successful response with a null body makes !! throw, and it is then handled by the
        // catch below.
        if (response.isSuccessful && response.body()!!.status == 200) {
            LogMessage.d(" #muteStatus ", "#apicall updateMuteStatus response success")
            callback.flyResponse(true, null, map)
        } else {
            LogMessage.d(
                " #muteStatus ",
                "#apicall updateMuteStatus response failure : " + (response.body()?.message ?: "")
            )
            // A message is always added on this branch; it is the empty string when the body or
            // its message is null.
            FlyExtensions.addMessage(map, response.body()?.message ?: "")
            callback.flyResponse(false, null, map)
        }
    } catch (e: Exception) {
        LogMessage.d(
            " #muteStatus ", "#apicall updateMuteStatus response Exception : $e"
        )
        // The exception is only logged; unlike the failure branch, no message is added to the map.
        callback.flyResponse(false, null, map)
    }
}
