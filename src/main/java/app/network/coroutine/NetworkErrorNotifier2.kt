/*
 * When invoked, reports a failure to the callback with a FlyException built from the
 * fly_network_error string and code 805, passing the stored map unchanged.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import com.norroria.getString

import java.util.HashMap

class NetworkErrorNotifier2(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        val flyException = FlyException(getString(R.string.fly_network_error), 805)
        callback.flyResponse(false, flyException, map)
    }

}
