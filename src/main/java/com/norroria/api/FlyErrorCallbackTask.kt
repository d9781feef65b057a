/*
 * Delivers a stored failure and its response map to a callback when invoked as a function.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class FlyErrorCallbackTask(
    private val callback: FlyCallback,
    private val exception: Throwable,
    private val responseMap: HashMap<String, Any>
): () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, exception, responseMap)
    }
}
