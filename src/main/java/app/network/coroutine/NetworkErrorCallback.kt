/*
 * A no-argument function object that reports failure to callback with a FlyException built from
 * the fly_network_error string and code 805, passing params through unchanged.
 */
package app.network.coroutine

import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException
import com.norroria.getString

class NetworkErrorCallback (
    private val callback: FlyCallback,
    private val params: HashMap<String, Any>
) :()->Unit {
    override fun invoke() {
        callback.flyResponse(
            false,
            FlyException(getString(R.string.fly_network_error), 805),
            params
        )
    }
}
