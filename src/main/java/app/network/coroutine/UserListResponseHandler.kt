package app.network.coroutine

import com.norroria.FlyExtensions

import com.norroria.addData
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CommonDTO
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.userlist.UserListResponse
import retrofit2.Response

/**
 * Turns a user-list response into either a success or a failure report. The HTTP layer must
 * succeed with a body, and the body's own status must be 200. On success the body's data is added
 * to the caller's map, which goes to the network callback interface inside a CommonDTO.
 */
internal class UserListResponseHandler(
    private val sdk: FlyNetworkSdk,
    private val response: Response<UserListResponse>,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
    private val callbackInterface: FlyNetworkCallbackInterface
) {
    suspend operator fun invoke() {
        if (response.isSuccessful && response.body() != null) {
            val status = response.body()!!.status
            if (null != status && 200 == status) {
                LogMessage.d("FLyNetwork", "#apicall getUserList response Success")
                val userListResult = response.body()!!.data!!
                FlyExtensions.addData(map, userListResult)
                val dto = CommonDTO(map, callback)
                callbackInterface.getUserListSuccess(dto)
            } else {
                LogMessage.d("FLyNetwork", "#apicall getUserList failure response")
                // Here the HTTP request succeeded but the body reported another status. For
                // example, a body status of 401 is passed on as code 401 with the body's message
                // instead of the HTTP code.
                sdk.apiCallFailure(map, response.body()!!.status!!, response.body()!!.message!!, callback)
            }
        } else {
            LogMessage.d("FLyNetwork", "#apicall getUserList response failure")
            // Also covers a successful HTTP code with an empty body, which is reported with the
            // HTTP code and message.
            sdk.apiCallFailure(map, response.code(), response.message(), callback)
        }
    }
}
