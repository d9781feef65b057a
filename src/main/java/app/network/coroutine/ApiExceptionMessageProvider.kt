/*
 * Function object that returns the localized API exception message from the network SDK's context
 * each time it is invoked.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flynetwork.FlyConfigNetworkSdk

/**
 * Provides the api exception message
 */
private class ApiExceptionMessageProvider constructor(private val sdk: FlyConfigNetworkSdk): () -> String {
    
    override fun invoke(): String {
        return sdk.context.getString(R.string.fly_error_api_exception)
    }
}
