/*
 * Requests one page of a user's list, filtered by the metadata key and value, and passes the raw
 * response to the SDK's user-list handler. Any exception from the request or the handler is
 * reported as code 500 with the SDK's API-exception message.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.MetaDataUserList
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk

internal class UserListFetchCoroutine(
    private val sdk: FlyNetworkSdk,
    private val userId: String,
    private val page: Int,
    private val pageSize: Int,
    private val metaData: MetaDataUserList,
    private val map: HashMap<String, Any>,
    private val callback: FlyCallback,
    private val callbackInterface: FlyNetworkCallbackInterface,
) {
    suspend operator fun invoke() {

       try {
           // The `!!` throws if apiCalls is null, and the catch below then turns that into the
           // same code-500 failure.
           val response = sdk.apiCalls!!.getUserList(userId, page, pageSize, metaData.key, metaData.value)
            sdk.userListResponse(map, callback, callbackInterface, response)

        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall getUserList response Exception")
           sdk.apiCallFailure(map, 500, sdk.apiExceptionMessage, callback)
        }

    }
}
