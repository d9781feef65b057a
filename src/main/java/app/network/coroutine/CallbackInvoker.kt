/*
 * Wraps a FlyCallback and message map as a no-argument function that, when invoked, reports
 * success with the map whatever its kind value.
 */
package app.network.coroutine

import com.norroria.flycommons.FlyCallback

internal class CallbackInvoker(
    private val kind : Int,
    private val callback : FlyCallback,
    private val messageMap : HashMap<String, Any>
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 ->
                callback.flyResponse(true, null, messageMap)
            else ->
                callback.flyResponse(true, null, messageMap)
        }
    }
}
