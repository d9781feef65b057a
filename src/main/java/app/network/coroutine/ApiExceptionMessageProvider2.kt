/*
 * Supplies the API-exception message as a no-argument function, reading it from a string resource
 * through the SDK's context.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flynetwork.FlyNetworkSdk

internal class ApiExceptionMessageProvider2(
    private val sdk: FlyNetworkSdk
): () -> String {
    override fun invoke(): String {
        return sdk.context.getString(R.string.fly_error_api_exception)
    }
}
