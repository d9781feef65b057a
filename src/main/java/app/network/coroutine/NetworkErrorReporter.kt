/*
 * Reports a failure to the callback using the localized network-error string and code 805, passing
 * map through unchanged; being a () -> Unit, it can be queued and run later.
 */
package app.network.coroutine

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import java.util.HashMap

/**
 * Reports a network error to `callback`.
 */

internal class NetworkErrorReporter(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>,
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, FlyException(FlyExtensions.getString(R.string.fly_network_error), 805), map)
    }
}
