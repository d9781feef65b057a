/*
 * Callable that reports success to the callback with no error, passing the given params through.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

class SuccessResponseLambda(
    private val callback: FlyCallback,
    private val params: HashMap<String, Any>
) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        callback.flyResponse(true, null, params)
    }
}
