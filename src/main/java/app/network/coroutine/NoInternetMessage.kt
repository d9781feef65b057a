/*
 * Reads the no-internet toast text from the SDK's context each time it is invoked.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flynetwork.FlyNetworkSdk

internal class NoInternetMessage(private val sdk: FlyNetworkSdk) : () -> String {
    override fun invoke(): String = (sdk.context.getString(R.string.fly_no_internet_toast_message))
}
