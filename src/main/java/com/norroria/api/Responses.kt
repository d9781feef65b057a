package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.exception.FlyException

// The answers a group/stanza listener hands to the caller's FlyCallback once an XMPP request is
// done. The listeners call them on the main dispatcher.

/**
 * Reports success with the result map as it was filled.
 */
internal fun SuccessResponse(callback: FlyCallback, data: HashMap<String, Any>) {
    callback.flyResponse(true, null, data)
}

/**
 * Reports success; a given value is also put in the map as its params entry.
 */
internal fun SuccessWithParamsResponse(callback: FlyCallback, data: HashMap<String, Any>, params: Any? = null) {
    if (params != null) FlyExtensions.addParams(data, params)
    callback.flyResponse(true, null, data)
}

/**
 * Reports success although the request returned nothing; the server's message is in the map.
 */
internal fun SuccessNullResponse(callback: FlyCallback, data: HashMap<String, Any>) {
    callback.flyResponse(true, null, data)
}

/**
 * Reports the server's failure message as a FlyException with code 801.
 */
internal fun FailureResponse(callback: FlyCallback, message: String, data: HashMap<String, Any>) {
    callback.flyResponse(false, FlyException(message, 801), data)
}

/**
 * Reports an error reply the same way as [FailureResponse].
 */
internal fun ErrorResponse(callback: FlyCallback, message: String, data: HashMap<String, Any>) {
    callback.flyResponse(false, FlyException(message, 801), data)
}
