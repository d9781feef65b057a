/*
 * Reports failure to the callback with null data and the supplied map of details.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class FlyFailureResponseTask(
    private val callback: FlyCallback,
    private val map: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, null, map)
    }
}
