/*
 * Runs one contact sync request and reports the outcome both to liveEvent, as a Result.Error on
 * failure, and to the sdk, which receives the shared params map. invoke picks the endpoint and
 * handleResponse splits successful from failed HTTP replies. Any exception raised along the way
 * goes to sdk.apiCallException. params is changed in place, so the caller's map holds the reply's
 * status, message and request fields by the time the sdk reads it.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.api.ChatManager
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Result
import com.norroria.flycommons.SingleLiveEvent
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.contactsync.ContactSyncRequest
import com.norroria.flynetwork.model.contactsync.ContactSyncResponse
import com.norroria.getString
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope

class ContactSyncCoroutine(
    private val sdk: FlyNetworkSdk,
    private val request: ContactSyncRequest,
    private val params: HashMap<String, Any>,
    private val syncFlag: Boolean,
    private val networkCallback: FlyNetworkCallbackInterface,
    private val callback: FlyCallback,
    private val liveEvent: SingleLiveEvent<Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val apiCall: Response<ContactSyncResponse>
            // Both endpoints return the same response type, so handling after this point does not
            // depend on the login mode.
            if(ChatManager.isEmailLoginEnabled()) apiCall = sdk.apiCalls.contactSyncForEmailLogIn(request)
            else apiCall = sdk.apiCalls.contanctSync(request)
            handleResponse(apiCall)
        } catch (e: Exception) {
            LogMessage.d("FLyNetwork", "#apicall #contact contactSync response Exception")
            liveEvent.postValue(Result.Error(e))
            sdk.apiCallException(e, params, callback)
        }
    }

    private suspend fun handleResponse(apiCall: Response<ContactSyncResponse>){
        if(apiCall.isSuccessful){
            LogMessage.d("FLyNetwork", "#apicall #contact contactSync response success")
            // Status and message go into params before the status check, so
            // processcontactSyncResponse sees them even when the body status is not 200.
            params.addHttpStatusCode(apiCall.body()!!.status!!)
            params.addMessage(apiCall.body()!!.message!!)
            params.addParams(request)
            // a reply whose own status is not 200 ends the sync as failed, as a failed call does
            if (apiCall.body()!!.status != 200) liveEvent.postValue(Result.Error(FlyException(getString(R.string.fly_network_error), 805)))
            // Runs for every HTTP-successful reply; syncFlag and networkCallback are used only on
            // this path.
            sdk.processcontactSyncResponse(params, apiCall, syncFlag, networkCallback, callback)
        } else{
            LogMessage.d("FLyNetwork", "#apicall #contact contactSync response failure")
            // liveEvent gets the fixed error string and code 805, while apiCallFailure below
            // receives the real HTTP code and message.
            liveEvent.postValue(Result.Error(FlyException(getString(R.string.fly_network_error),
                805
            )))
            sdk.apiCallFailure(params, apiCall.code(), apiCall.message(), callback)
        }
    }
}
