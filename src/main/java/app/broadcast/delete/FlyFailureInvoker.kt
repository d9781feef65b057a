/*
 * Function object that reports a failure to the callback with the stored exception and response
 * map; every index value, including any outside 0 and 1, makes the same call.
 */
package app.broadcast.delete

import com.norroria.flycommons.FlyCallback

class FlyFailureInvoker(
    val flyCallback: FlyCallback,
    val exception: Exception,
    val responseData: java.util.HashMap<String, Any>,
    val index: Int
) : () -> Any? {
    override fun invoke() = when (index) {
        0 -> flyCallback.flyResponse(false, exception, responseData)
        1 -> flyCallback.flyResponse(false, exception, responseData)
        else -> flyCallback.flyResponse(false, exception, responseData)
    }
}
