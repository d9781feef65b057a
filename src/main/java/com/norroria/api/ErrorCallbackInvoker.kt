/*
 * Deferred callback that reports failure to the FlyCallback, passing the stored error and map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class ErrorCallbackInvoker(
    private val callback: FlyCallback,
    private val error: Throwable,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, error, map)
    }
}
