package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkSdk

/**
 * Checks the mobile number and token, sends them to the verify-token API, and leaves handling of
 * the response to the SDK. The tokenParams map serves as the request data and is also passed on to
 * verifyTokenResponse.
 */
class VerifyTokenCoroutine(val mobileNumber: String, val googleToken: String,private val sdk: FlyNetworkSdk,private val map: HashMap<String, Any>,private val callback: FlyCallback,){

    suspend operator fun invoke( ) {
     try {
     if (mobileNumber.isEmpty() || googleToken.isEmpty()){
         // The catch below handles this throw, so empty input reaches the callback through
         // apiCallException with code 803 and no request is made.
         throw FlyException("Unique Id or Token cannot be empty",803)
     }

     val tokenParams = HashMap<String,Any>()
     tokenParams["mobileNumber"] = mobileNumber
     tokenParams["googleToken"] = googleToken
     val response = sdk.apiCalls!!.verifyToken(tokenParams)
     sdk.verifyTokenResponse(response,map,tokenParams,callback)

 } catch (e: Exception) {
     LogMessage.d("FLyNetwork", "#apicall verifyToken response Exception")
     sdk.apiCallException(e,map,callback)
 }

    }
}
