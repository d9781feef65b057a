/*
 * Calls the callback's flyResponse with true, a null second argument and the stored response map.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

import java.util.HashMap

class SuccessResponseAction(
    private val callback: FlyCallback,
    private val responseMap: HashMap<String, Any>
) : Function0<Unit> {
    override fun invoke() {
        callback.flyResponse(true, null, responseMap)
    }
}
