/*
 * Forwards media messages to the server and reports the result through the callback on the main
 * thread. Only the request list of the pair is sent, while the whole pair is stored in params. A
 * body status of 200 runs FlyResponseInvoker, and any other status runs ApiFailureReporter. An
 * HTTP error goes to apiCallFailure, and an exception goes to apiCallException.
 */
package app.network.coroutine

import com.norroria.flycommons.models.ForwardMessage
import com.norroria.flynetwork.model.ForwardRequest
import app.broadcast.delete.FlyResponseInvoker
import com.norroria.addData
import com.norroria.addHttpStatusCode
import com.norroria.addMessage
import com.norroria.addParams
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.forward.ForwardRequestModel
import java.util.HashMap

suspend fun forwardMediaMessageTask(
    flyNetworkSdk: FlyNetworkSdk,
    forwardMessages: Pair<List<ForwardMessage>, List<ForwardRequest>>,
    params: HashMap<String, Any>,
    flyCallback: FlyCallback
){
    try {
        // The ForwardMessage list in the first half of the pair is not part of the request.
        val forwardRequestModel = ForwardRequestModel(medias = forwardMessages.second)
        val response = flyNetworkSdk.apiCalls.forwardMessages(forwardRequestModel)
        if(response.isSuccessful){
            LogMessage.d("FLyNetwork", "#apicall forwardMediaMessage response success")
            // The body is read with !! several times. A null body throws, and the catch block
            // handles it.
            params.addHttpStatusCode(response.body()!!.status.toInt())
            params.addMessage(response.body()!!.message)
            params.addParams(forwardMessages)
            if(200 == response.body()!!.status.toInt()){
                params.addData(response.body()!!)
                flyNetworkSdk.executeCodeInMainThread(
                    FlyResponseInvoker(
                        11,
                        flyCallback,
                        params
                    )
                )
            }else{
                // The server message is added again here, with the same value already put in
                // params above.
                params.addMessage(response.body()!!.message)
                flyNetworkSdk.executeCodeInMainThread(
                    ApiFailureReporter(
                        flyCallback,
                        response,
                        params,
                        6
                    )
                )

            }
        }else{
            LogMessage.d("FLyNetwork", "#apicall forwardMediaMessage response failure")
            // Here the HTTP code and reason phrase are reported, not a body status.
            flyNetworkSdk.apiCallFailure(
                params,
                response.code(),
                response.message(),
                flyCallback
            )
        }
    }catch (e:Exception){
        LogMessage.d("FLyNetwork", "#apicall forwardMediaMessage response Exception")
        flyNetworkSdk.apiCallException(
            e,
            params,
            flyCallback
        )
    }
}
