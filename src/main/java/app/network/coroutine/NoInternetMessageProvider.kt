/*
 * Supplies the no-internet message as a () -> String function and reads the string resource from
 * sdk.context on each call.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flynetwork.FlyConfigNetworkSdk

/**
 * Provides the localized "No internet" message.
 */
class NoInternetMessageProvider(private val sdk: FlyConfigNetworkSdk) : () -> String {
    override fun invoke(): String = sdk.context.getString(R.string.fly_no_internet_toast_message)
}
