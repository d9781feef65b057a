package com.norroria.api

import com.norroria.flycommons.FlyCallback

/**
 * Wraps a success callback so it can be posted later; it always reports true with the given
 * exception (usually null) and map.
 */
class FlySuccessCallbackTask(
    private val callback: FlyCallback,
    private val exception: Throwable?,
    private val responseMap: HashMap<String, Any>
) : () -> Unit {
    override fun invoke() {
        callback.flyResponse(true, exception, responseMap)
    }
}
