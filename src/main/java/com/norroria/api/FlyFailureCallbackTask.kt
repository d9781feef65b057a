/*
 * Delivers a failure result to the callback, with null data and the given map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class FlyFailureCallbackTask(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, null, map)
    }
}
