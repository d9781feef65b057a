/*
 * Invoking this reports a failed response to the callback, carrying a FlyException built from the
 * network-error string with code 805 and the map given at construction.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.getString
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

internal class NetworkErrorNotifierAlt(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
): () -> Unit {
    override fun invoke() {
        val exception = FlyException(
            getString(R.string.fly_network_error),
            805
        )
        callback.flyResponse(false, exception, map)
    }
}
