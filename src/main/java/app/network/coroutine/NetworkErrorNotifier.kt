/*
 * When invoked, reports a network error: a FlyException with the network-error string and code 805
 * goes to the callback as a failure, along with the stored map.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.getString
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

internal class NetworkErrorNotifier(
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
