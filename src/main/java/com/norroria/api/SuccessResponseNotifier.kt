/*
 * Delivers the stored response map to a FlyCallback as a success, with null as the second
 * argument.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback

import java.util.HashMap

class SuccessResponseNotifier(private val callback: FlyCallback, private val response: HashMap<String, Any?>) :
    () -> Unit {
    override fun invoke() {
        callback.flyResponse(true, null, response)
    }
}
