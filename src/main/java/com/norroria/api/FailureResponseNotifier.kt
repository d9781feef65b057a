/*
 * Delivers the stored response map to a FlyCallback as a failure, with null as the second
 * argument.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

import java.util.HashMap

class FailureResponseNotifier(private val callback: FlyCallback, private val response: HashMap<String, Any?>) :
    () -> Unit {
    override fun invoke() {
        callback.flyResponse(false, null, response)
    }
}
