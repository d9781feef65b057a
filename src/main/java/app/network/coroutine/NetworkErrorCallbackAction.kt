/*
 * Function object that reports a failed response to the stored callback, with a FlyException
 * holding the localized network error text and code 805.
 */
package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

private class NetworkErrorCallbackAction(val callback: FlyCallback,val params: HashMap<String, Any?>) : () -> Unit {
    override fun invoke() {
        val flyException =
            FlyException(
                FlyExtensions.getString(R.string.fly_network_error),
                805
            )
        callback.flyResponse(false, flyException, params)
    }
}
