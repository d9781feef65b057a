/*
 * Sends message delivery parameters once a username is stored in Prefs. It passes the response to
 * updateDeliveryStatusResponse along with a new map copied from the delivery parameters and typed
 * with Any values.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk

suspend fun FlyNetworkSdk.sendDeliveryStatusCoroutine(
        deliveryParams: HashMap<String, String>,
        params: HashMap<String, Any>,
        callback: FlyCallback,
        callbackInterface: FlyNetworkCallbackInterface
) {
    try {
        // A null or empty stored username throws code 802 before the request, and the catch
        // reports it through apiCallException.
        if (Prefs.getString("username").isNullOrEmpty())
            throw FlyException(userNotRegisteredMessage, 802)
        val response = apiCalls.messageDelivery(deliveryParams)
        updateDeliveryStatusResponse(response, params, HashMap<String, Any>(deliveryParams), callback, callbackInterface)

    } catch (e: Exception) {
        LogMessage.d("FLyNetwork", "#apicall sendDeliveryStatus response Exception")
        apiCallException(e, params, callback)
    }
}
