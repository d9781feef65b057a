/*
 * Calls the callback's flyResponse with false, a null second argument and the stored response map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

import java.util.HashMap

class FailureResponseAction(
    private val callback: FlyCallback,
    private val responseMap: HashMap<String, Any>
) : Function0<Unit> {
    override fun invoke() {
        callback.flyResponse(false, null, responseMap)
    }
}
