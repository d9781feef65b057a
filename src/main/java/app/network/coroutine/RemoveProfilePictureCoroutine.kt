/*
 * Asks the server to remove the profile picture through deleteMessages, using a DeleteRequest
 * whose status is "profile". On success it clears the stored profile image prefs. Results go to
 * callback through sdk.executeCodeInMainThread, and exceptions go to sdk.apiCallException.
 */
package app.network.coroutine

import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.emptyStringFE
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.DefaultResponse
import com.norroria.flynetwork.model.DeleteRequest
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

class RemoveProfilePictureCoroutine(
    private val params: HashMap<String, Any>,
    private val sdk: FlyNetworkSdk,
    private val callback: FlyCallback
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val deleteImegs = DeleteRequest()
            deleteImegs.status = "profile"
            params.addParams(deleteImegs)
            val apiCall: Response<DefaultResponse> = sdk.apiCalls.deleteMessages(deleteImegs)
            // Success needs both an HTTP success and a body status of 200. A 2xx reply with
            // another body status takes the failure branch, and a null body throws at !! and lands
            // in the catch.
            if (apiCall.isSuccessful && apiCall.body()!!.status == 200) {
                LogMessage.d("FLyNetwork", "#apicall removeProfilePicture response success")
                params.addMessage(apiCall.body()!!.message!!)
                // The stored image values are cleared only after the server confirms, so a failed
                // call leaves them as they were.
                Prefs.save("profile_image", emptyStringFE())
                Prefs.save("profile_thumb_image", emptyStringFE())
                sdk.executeCodeInMainThread { callback.flyResponse(true, null, params) }
            } else {
                LogMessage.d("FLyNetwork", "#apicall removeProfilePicture response failure")
                // The message prefers the body's own text and falls back to the HTTP reason
                // phrase; the exception always carries the HTTP message and code.
                params.addMessage(apiCall.body()?.message ?: apiCall.message())
                sdk.executeCodeInMainThread {
                    callback.flyResponse(false, FlyException(apiCall.message(), apiCall.code()), params)
                }
            }
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall removeProfilePicture response Exception")
            sdk.apiCallException(e, params, callback)
        }
    }
}
