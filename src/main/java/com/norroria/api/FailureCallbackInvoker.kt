/*
 * Deferred callback that reports failure to the FlyCallback with no error, only the stored map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class FailureCallbackInvoker(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, null, map)
    }
}
