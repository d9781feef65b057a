/*
 * Fetches configuration from the server for a registered user and hands the response to the SDK's
 * update handler. Every failure, including an unregistered user, goes to the SDK's exception
 * handler with the same params and callback.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.exception.FlyException
import com.norroria.flynetwork.FlyNetworkCallbackInterface
import com.norroria.flynetwork.FlyNetworkSdk
import com.norroria.flynetwork.model.register.RegisterConfigResponse
import retrofit2.Response

/**
 * Fetches SDK configuration settings from the server.
 *
 * Requires user to be registered before making the call.
 *
 */

suspend fun configurationFetch(flyNetworkSdk: FlyNetworkSdk, params: HashMap<String, Any>, callback: FlyCallback, flyNetworkCallbackInterface: FlyNetworkCallbackInterface) {
    try {
        val userName = Prefs.getString("username")
        // A missing or empty stored username throws a FlyException with code 802, which the catch
        // below routes to apiCallException instead of calling the server.
        if (userName.isNullOrEmpty()) {
            throw FlyException(
                flyNetworkSdk.userNotRegisteredMessage,
                802
            )
        }

        val configDetailsResponse = flyNetworkSdk.apiCalls!!.config()
        @Suppress("UNCHECKED_CAST")
        flyNetworkSdk.updateConfigResponse(configDetailsResponse as Response<RegisterConfigResponse>, params, callback, flyNetworkCallbackInterface)
    } catch (exception: Exception) {
        LogMessage.d("FLyNetwork", "#apicall getConfigurationSettings  response Exception: ${exception}")
        flyNetworkSdk.apiCallException(exception, params, callback)
    }
}
