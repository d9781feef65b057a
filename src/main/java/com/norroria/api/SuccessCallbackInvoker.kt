/*
 * Deferred callback that reports success to the FlyCallback with no error and the stored map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class SuccessCallbackInvoker(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(true, null, map)
    }
}
