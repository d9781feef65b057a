/*
 * Reports success with the given response data to the callback when it is run as a no-argument
 * function.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

internal class FlyResponseNotifier(
    private val callback: FlyCallback,
    private val responseData: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(true, null, responseData)
    }
}
